/*
 * FlagAdapter whose write step always writes flag 8 with a null second argument.
 */
package app.core;

public final class WriteFlagAdapter extends FlagAdapter {
    @Override 
    public void applyWriteFlag(FlagWriter writer) {
        writer.writeFlag(8, null);
    }
}
