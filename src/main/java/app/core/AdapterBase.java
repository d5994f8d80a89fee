package app.core;

/** Base of the placeholder adapter (marker). */
public abstract class AdapterBase {
}
