package app.core;

import android.content.Intent;
import android.net.Uri;

import com.ixtetro.app.ui.ContactActivity;

// ContactActivity contact-row taps. Dial → ACTION_DIAL tel:; WhatsApp → open wa.me URL (or pass through if already a URL); email → ACTION_SENDTO mailto:; anything else → open the raw URL.

public final class ContactActionRunnable implements Runnable {

    public final int action;
    public final ContactActivity activity;
    public final String value;

    public ContactActionRunnable(ContactActivity activity, String value, int action) {
        this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override public final void run() {
        String str = this.value;
        ContactActivity contactActivity = this.activity;
        switch (action) {
            // Call
            case 0:
                int i = ContactActivity.DEFAULT_STATE2;
                Intent intent = new Intent("android.intent.action.DIAL");
                // The value is appended unchanged. DIAL only fills in the dialer and places no
                // call.
                intent.setData(Uri.parse("tel:" + str));
                contactActivity.startActivity(intent);
                return;
            // WhatsApp
            case 1:
                int i2 = ContactActivity.DEFAULT_STATE2;
                contactActivity.openUrl(!str.startsWith("http") ? StringFormatter.concat("https://wa.me/", str.replaceAll("[^0-9]", "")) : str);
                return;
            // Email
            case 2:
                int i3 = ContactActivity.DEFAULT_STATE2;
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                // The value is appended unchanged after "mailto:".
                intent2.setData(Uri.parse("mailto:" + str));
                contactActivity.startActivity(intent2);
                return;
            // Actions 3, 4 and any other value all open the raw value as a URL.
            case 3:
                int i4 = ContactActivity.DEFAULT_STATE2;
                contactActivity.openUrl(str);
                return;
            case 4:
                int i5 = ContactActivity.DEFAULT_STATE2;
                contactActivity.openUrl(str);
                return;
            default:
                int i6 = ContactActivity.DEFAULT_STATE2;
                contactActivity.openUrl(str);
        }
    }
}
