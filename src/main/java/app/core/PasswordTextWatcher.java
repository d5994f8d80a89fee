/*
 * Reacts to edits in the registration form's two password fields. After every change, both kinds
 * ask RegisterActivity to recheck whether the fields match. Only kind 0 also rates the typed
 * password and shows the rating in a coloured label, which is hidden while the field is empty.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ixtetro.app.ui.RegisterActivity;
import com.ralvitec.jo.R;

/** The registration's password (kind 0, which also rates its strength) and confirmation (kind 1) fields. */
public final class PasswordTextWatcher implements TextWatcher {
    public final RegisterActivity activity;
    public final int kind;

    public PasswordTextWatcher(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) showStrength(s.toString());
        RegisterActivity.updatePasswordMatchState(activity);
    }

    /** Weak under 8 characters; then one point each for letters, digits and other characters. */
    private void showStrength(String password) {
        TextView view = activity.findViewById(R.id.tvPasswordStrength);
        view.setVisibility(password.isEmpty() ? View.GONE : View.VISIBLE);
        // Each regex must match the whole string, hence the leading and trailing .*. For example,
        // "abcd1234" is 8 long with letters and digits, so it scores 2 (medium). "abc!" is under 8
        // characters, so it scores 0 whatever it contains.
        int score = password.length() < 8 ? 0
                : (password.matches(".*\\p{L}.*") ? 1 : 0) + (password.matches(".*\\d.*") ? 1 : 0)
                + (password.matches(".*[^\\p{L}\\d].*") ? 1 : 0);
        int text = score <= 1 ? R.string.password_weak : score == 2 ? R.string.password_medium : R.string.password_strong;
        int color = score <= 1 ? R.color.danger : score == 2 ? R.color.gold : R.color.success;
        view.setText(text);
        view.setTextColor(activity.getResources().getColor(color));
    }
}
