/*
 * Shows a PopupMenu anchored to a view, and creates it at most once per instance.
 */
package app.core;

import android.view.View;
import android.widget.PopupMenu;

/** appcompat's MenuPopupHelper: a popup shown at its anchor view. */
public class MenuPopup {
    public View anchorView;
    private PopupMenu popup;

    public boolean tryShow() {
        // Once a popup exists, later calls report success without showing another one; without an
        // anchor nothing can show.
        if (popup != null) return true;
        if (anchorView == null) return false;
        showPopup(0, 0, false, false);
        return true;
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        popup = new PopupMenu(anchorView.getContext(), anchorView);
        popup.show();
    }
}
