package app.core;

/** Base of the appcompat holder classes (marker). */
public abstract class BaseHolder {
}
