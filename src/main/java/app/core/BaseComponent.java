package app.core;

/** Base of the common components (marker). */
public abstract class BaseComponent {
}
