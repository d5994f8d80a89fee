package com.google.android.material.slider;

/** Material's BaseSlider under its short name (minimal): G() places its value labels again after a scroll. */
public abstract class b {
    public abstract void G();
}
