package app.core;

/** The error a ResultListener gets (marker). */
public interface ErrorInfo {
}
