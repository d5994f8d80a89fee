/*
 * A Runnable that turns one contact value into an outside action on a ContactActivity when it
 * runs; the integer action code is fixed at construction.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import com.ixtetro.app.ui.ContactActivity;

// ContactActivity contact-row taps. Dial → ACTION_DIAL tel:; WhatsApp → open wa.me URL (or pass through if already a URL); email → ACTION_SENDTO mailto:; anything else → open the raw URL.

public final class ContactActionRunnable implements Runnable {

    /**
     * Code 0 dials, 1 opens WhatsApp and 2 opens email. Codes 3 and 4, and any other value, pass
     * the value unchanged to openUrl.
     */
    public final int action;
    public final ContactActivity activity;
    public final String value;

    public ContactActionRunnable(ContactActivity activity, String value, int action) {
        this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override public final void run() {
        ContactActivity contactActivity = this.activity;
        switch (action) {
            // Call
            case 0:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The value is appended after the scheme exactly as given, with no encoding.
                intent.setData(Uri.parse("tel:" + value));
                contactActivity.startActivity(intent);
                return;
            // WhatsApp
            case 1:
                contactActivity.openUrl(!value.startsWith("http") ? StringFormatter.concat("https://wa.me/", value.replaceAll("[^0-9]", "")) : value);
                return;
            // Email
            case 2:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + value));
                contactActivity.startActivity(emailIntent);
                return;
            // Cases 3 and 4 do exactly what the default branch does.
            case 3:
                contactActivity.openUrl(value);
                return;
            case 4:
                contactActivity.openUrl(value);
                return;
            default:
                contactActivity.openUrl(value);
        }
    }
}
