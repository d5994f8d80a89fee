/*
 * Content observer that re-runs a shared cursor's query on change when auto-requery is on, and
 * records in the same holder whether the requery succeeded.
 */
package app.core;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorRequeryObserver extends ContentObserver {
    public final CursorState cursorHolder;

    public CursorRequeryObserver(CursorState cursorState) {
        // A Handler built with no looper binds to the calling thread's looper, so this must be
        // built on a thread that has one.
        super(new Handler());
        this.cursorHolder = cursorState;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CursorState holder = this.cursorHolder;
        if (holder.autoRequery) {
            Cursor cursor = holder.cursor;
            // A null or closed cursor is skipped, and dataValid keeps its previous value.
            if (cursor != null && !cursor.isClosed()) {
                holder.dataValid = holder.cursor.requery();
            }
        }
    }
}
