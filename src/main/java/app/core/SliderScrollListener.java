package app.core;

import android.view.ViewTreeObserver;

/**
 * Calls the slider's updateLabels on every scroll change in the view tree.
 */
public final class SliderScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final LabeledSlider slider;

    public SliderScrollListener(LabeledSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void onScrollChanged() {
        this.slider.updateLabels();
    }
}
