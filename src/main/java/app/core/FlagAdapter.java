/*
 * Abstract type that writes its flag to a FlagWriter given by the caller.
 */
package app.core;

/** Writes its flag through a FlagWriter. */
public abstract class FlagAdapter {
    public abstract void applyWriteFlag(FlagWriter writer);
}
