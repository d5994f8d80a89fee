/*
 * Result type whose only behavior is printing itself as "Failed".
 */
package app.core;

public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
