package androidx.appcompat.widget;

import android.view.View;

import app.core.MenuModel;
import app.core.MenuPopup;
import app.core.MenuPresenterCallback;
import app.core.RunnableTask;

/**
 * appcompat's ActionMenuPresenter under its short name (minimal): d the menu, f the callback, i the menu view,
 * u the overflow popup, w the posted open runnable, z the id of the open submenu; n() shows the overflow menu.
 */
public class b {
    public MenuModel d;
    public MenuPresenterCallback f;
    public Object i;
    public MenuPopup u;
    public Runnable w;
    public int z;

    /** Posts the open runnable (RunnableTask kind 0) for the overflow popup; false when one is pending or nothing can show. */
    public boolean n() {
        if (w != null || d == null || !(i instanceof View) || u == null) return false;
        w = new RunnableTask(this, 0, u);
        return ((View) i).post(w);
    }
}
