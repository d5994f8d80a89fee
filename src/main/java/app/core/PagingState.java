package app.core;

/**
 * Mutable holder whose fields are set directly, with no checks.
 */
public final class PagingState {
    public Bitmap2 owner;
    public int position;
    public int count;
    public int offset;
    public int limit;
}
