package app.core;

/** activity's ActivityResultLauncher: launches with an input. */
public abstract class ResultLauncher {
    public abstract void launch(Object input);
}
