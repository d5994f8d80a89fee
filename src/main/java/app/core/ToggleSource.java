package app.core;

/** What a Toggleable comes from (marker). */
public interface ToggleSource {
}
