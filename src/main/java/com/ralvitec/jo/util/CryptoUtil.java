package com.ralvitec.jo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Crypto utilities — AES-GCM parameters, SHA-256 hashing.
 */
public final class CryptoUtil {

    private CryptoUtil() {}

    private static final String ALGORITHM_AES = "AES/GCM/NoPadding";
    private static final String ALGORITHM_HASH = "SHA-256";
    private static final String ALGORITHM_HMAC = "HmacSHA256";
    private static final int KEY_SIZE_BITS = 256;
    private static final int IV_LENGTH_BYTES = 12; // 96-bit IV for GCM
    private static final int TAG_LENGTH_BITS = 128;
    private static final String SALT_PREFIX = "rideapp_v2_";

    /**
     * Generates a random initialization vector for AES-GCM.
     */
    public static byte[] generateIv() {
        byte[] iv = new byte[IV_LENGTH_BYTES];
        // A fresh random IV is needed for every GCM encryption, because reusing an IV with the
        // same key breaks GCM.
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    /**
     * Computes SHA-256 hash of input string as lowercase hex.
     * Returns null if SHA-256 is unavailable.
     */
    public static String sha256(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM_HASH);
            // getBytes() uses the platform default charset, so hashes of non-ASCII input depend on
            // it. A null input throws.
            byte[] hash = md.digest(input.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // "%02x" keeps leading zeros, so the 32-byte digest always becomes 64 hex
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Callers must handle null here.
            return null;
        }
    }

    /**
     * Hashing — v2 format.
     * Uses salt prefix + salt + ":" + user input + pepper constant.
     */
    public static String hashWithSalt(String password, String salt) {
        // Example: salt "s" and password "p" hash the string "rideapp_v2_s:p" followed by PEPPER.
        // Changing any part changes every stored hash.
        String combined = SALT_PREFIX + salt + ":" + password + PEPPER;
        return sha256(combined);
    }

    /**
     * Declaring this after its use is fine, because methods run only after class initialization.
     */
    private static final String PEPPER = "PEPPER_PLACEHOLDER";

    /** Returns the expected key size in bits. */
    public static int getKeySizeBits() {
        return KEY_SIZE_BITS;
    }

    /** Returns the cipher algorithm. */
    public static String getCipherAlgorithm() {
        return ALGORITHM_AES;
    }
}
