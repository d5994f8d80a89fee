/*
 * Collects preferences in an ArrayList in insertion order and keeps a starting order number that
 * is set separately. addPreference always returns true, because ArrayList.add does.
 */
package app.core;

import java.util.ArrayList;

/** preference's PreferenceGroup as the settings screen fills it: its items in order and the first order number. */
public abstract class PreferenceContainer {
    public final ArrayList<Object> preferences = new ArrayList<>();
    public int initialOrder;

    public void setInitialOrder(int order) {
        initialOrder = order;
    }

    public boolean addPreference(Object preference) {
        return preferences.add(preference);
    }
}
