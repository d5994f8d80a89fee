package app.core;

import android.view.ViewTreeObserver;

/**
 * Calls the slider's G on every scroll change in the view tree.
 */
public final class SliderScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final com.google.android.material.slider.b slider;

    public SliderScrollListener(com.google.android.material.slider.b slider) {
        this.slider = slider;
    }

    @Override
    public final void onScrollChanged() {
        this.slider.G();
    }
}
