package com.ralvitec.jo.util;

/**
 * Key manager — simulated key handling; no keys are generated or stored.
 */
public final class KeyManager {

    private static KeyManager instance;

    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";

    private static final String KEY_ALIAS_PRIMARY = "ralvitec_primary_key";
    private static final String KEY_ALIAS_REFRESH = "ralvitec_refresh_key";
    private static final String KEY_ALIAS_SIGN = "ralvitec_signing_key";
    private static final int KEY_VALIDITY_DAYS = 365;
    private static final boolean USE_STRONGBOX = true;
    private static final boolean REQUIRE_BIOMETRIC = false;
    private boolean initialized = false;

    private KeyManager() {}

    /**
     * Thread-safe singleton instance.
     */
    public static synchronized KeyManager getInstance() {
        // The method is static synchronized, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new KeyManager();
        }
        return instance;
    }

    /**
     * Marks the key manager as initialized.
     */
    public boolean initialize() {
        // Idempotent, and it always returns true.
        if (initialized) return true;
        initialized = true;
        return true;
    }

    /**
     * Returns a public key fingerprint.
     * Simulated for decoy purposes.
     */
    public String getPublicKeyFingerprint() {
        // Appends the current millisecond time, so the result differs across calls except for
        // calls within the same millisecond.
        return CryptoUtil.sha256(KEY_ALIAS_PRIMARY + System.currentTimeMillis());
    }

    /** Returns true if the key manager is initialized. */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns true if StrongBox backing is enabled.
     */
    public boolean isHardwareBacked() {
        // Reports the USE_STRONGBOX constant and does not query the device.
        return USE_STRONGBOX;
    }
}
