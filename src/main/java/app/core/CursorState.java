/*
 * Plain mutable state of a cursor adapter; the fields stay false and null until something sets
 * them.
 */
package app.core;

import android.database.Cursor;

/** cursoradapter's CursorAdapter state: its cursor, whether it requeries on change and whether the data is valid. */
public abstract class CursorState {
    public boolean autoRequery;
    public Cursor cursor;
    public boolean dataValid;
}
