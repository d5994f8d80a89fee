/*
 * Keeps request codes in insertion order and leaves the actual launch to subclasses.
 */
package app.core;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** activity's ActivityResultRegistry: request codes by key, the keys being launched, the launch and the key's release. */
public abstract class ActivityResultRegistry {
    public final LinkedHashMap<String, Integer> keyToCode = new LinkedHashMap<>();
    public final ArrayList<String> pendingKeys = new ArrayList<>();

    public abstract void doLaunch(int requestCode, ActivityResultContract contract, Object input);

    public void releaseKey(String key) {
        // A key still waiting for its result keeps its code; only keys missing from pendingKeys
        // are forgotten.
        if (!pendingKeys.contains(key)) keyToCode.remove(key);
    }
}
