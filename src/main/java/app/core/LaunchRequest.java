/*
 * Starts an activity-result request for one registered key: it looks up the key's request code in
 * the registry's keyToCode map, records the key in pendingKeys and asks the registry to perform
 * the launch with the stored contract and the caller's input. A key with no code makes launch fail
 * with IllegalStateException, so registration must come first. unregister hands the key back to
 * the registry through releaseKey.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Launcher bound to one registry key and contract. Both mode branches of launch run identical
 * steps, so mode does not change launch behaviour.
 */
public final class LaunchRequest extends ResultLauncher {
    public final int mode;
    public final ActivityResultRegistry registry;
    public final String key;
    /**
     * Contract passed to doLaunch on each launch and named in the error message when the key has
     * no request code.
     */
    public final ActivityResultContract contract;

    public LaunchRequest(ActivityResultRegistry registry, String key, ActivityResultContract contract, int mode) {
        this.mode = mode;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResultRegistry activityResultRegistry = this.registry;
                LinkedHashMap linkedHashMap = activityResultRegistry.keyToCode;
                String str = this.key;
                Object num = linkedHashMap.get(str);
                ActivityResultContract activityResultContract = this.contract;
                if (num != null) {
                    // The code is stored as an untyped map value and is read back through Number.
                    int intValue = ((Number) num).intValue();
                    ArrayList arrayList = activityResultRegistry.pendingKeys;
                    // The key is marked pending before doLaunch, so it is already recorded while
                    // the launch runs.
                    arrayList.add(str);
                    try {
                        activityResultRegistry.doLaunch(intValue, activityResultContract, obj);
                        return;
                    } catch (Exception e) {
                        // If doLaunch throws, the key is taken back out of pendingKeys before the
                        // exception is rethrown, so a failed launch leaves no pending entry.
                        arrayList.remove(str);
                        throw e;
                    }
                } else {
                    // Reached when the key has no request code, for example when launch is called
                    // before registration.
                    throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                }
            default:
                ActivityResultRegistry activityResultRegistry2 = this.registry;
                LinkedHashMap linkedHashMap2 = activityResultRegistry2.keyToCode;
                String str2 = this.key;
                Object num2 = linkedHashMap2.get(str2);
                ActivityResultContract activityResultContract2 = this.contract;
                if (num2 != null) {
                    int intValue2 = ((Number) num2).intValue();
                    ArrayList arrayList2 = activityResultRegistry2.pendingKeys;
                    arrayList2.add(str2);
                    try {
                        activityResultRegistry2.doLaunch(intValue2, activityResultContract2, obj);
                        return;
                    } catch (Exception e) {
                        arrayList2.remove(str2);
                        throw e;
                    }
                } else {
                    throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                }
        }
    }

    public void unregister() {
        this.registry.releaseKey(this.key);
    }
}
