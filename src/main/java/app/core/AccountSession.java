/*
 * Mutable holder for an account, a set of extras, and its auth and refresh tokens.
 */
package app.core;

import android.accounts.Account;

import androidx.collection.ArraySet;

public final class AccountSession {
    public Account account;
    public ArraySet extras;
    public String authToken;
    public String refreshToken;
}
