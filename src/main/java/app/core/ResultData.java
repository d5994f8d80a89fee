package app.core;

/** The result a ResultListener gets (marker). */
public interface ResultData {
}
