package app.core;

/** Material's BaseSlider as its scroll listener sees it: updateLabels() places its value labels again after a scroll. */
public abstract class LabeledSlider {
    public abstract void updateLabels();
}
