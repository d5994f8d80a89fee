package app.core;

/** A plain preference entry of a settings screen. */
public final class PreferenceEntry {
}
