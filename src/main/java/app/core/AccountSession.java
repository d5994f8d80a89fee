package app.core;

import android.accounts.Account;

/**
 * A plain holder with no logic; each field stays null until set.
 */
public final class AccountSession {
    public Account account;
    public CompactSet extras;
    public String authToken;
    public String refreshToken;
}
