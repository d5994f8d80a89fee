/*
 * Preference container set to initial order 1, given three preferences in a fixed sequence.
 */
package app.core;

public final class SettingsScreen extends PreferenceContainer {

    public SettingsScreen() {
        setInitialOrder(1);
        addPreference(new PreferenceItem(2));
        addPreference(new PreferenceEntry());
        addPreference(new PreferenceItem(1));
    }
}
