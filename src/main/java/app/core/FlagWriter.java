/*
 * Receiver of a flag number and its value.
 */
package app.core;

/** Takes a flag and its value. */
public interface FlagWriter {
    void writeFlag(int flag, Object value);
}
