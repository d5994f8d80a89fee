package app.core;

/** core's commit-content listener of an input connection (marker; SwitchingRunnable.createInputConnection serves it). */
public interface TextViewValueExtractor {
}
