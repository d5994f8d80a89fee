/*
 * Requests the support contact data when created and hands the answer, together with this
 * activity, to ContentHolder. Cards are built in code by addContactCard and appended to
 * contactContainer. Each card carries an action that runs on tap; openUrl is there for opening
 * links. getTrimmedValue reads one field from the answer map. The progress bar and the container
 * are public fields, so code outside this class can reach them.
 */
package com.ixtetro.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtetro.app.databinding.ActivityContactBinding;
import com.ralvitec.jo.R;

import java.util.Map;

import app.core.RetrofitClient;
import app.core.ContentHolder;
import app.core.Toaster;

/** The support's contact details as cards (phone, WhatsApp, email, social pages); a tap opens each. */
public class ContactActivity extends BaseActivity {
    public static int DEFAULT_STATE2;

    public ActivityContactBinding binding;
    public ProgressBar loadingBar;
    public ViewGroup contactContainer;

    /** The trimmed text of a contact field, "" when it is missing. */
    public static String getTrimmedValue(String key, Map<String, Object> data) {
        // Values of other types are turned into text, so a Double 7.0 becomes "7.0" rather than
        // "7". The map itself must not be null.
        Object value = data.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingBar = binding.contactLoading;
        contactContainer = binding.contactList;
        binding.btnBack.setOnClickListener(v -> finish());
        // The request is asynchronous, so onCreate returns before any card exists.
        RetrofitClient.getService().getContact().enqueue(new ContentHolder(23, this));
    }

    /** One card: the emoji, the label over the value; a tap runs the card's action. */
    public void addContactCard(String emoji, String label, String value, Runnable action) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setBackgroundResource(R.drawable.bg_row_card);
        card.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        // These params carry the 10dp gap under each card and are passed to addView along with the
        // card below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dpToPx(10);
        TextView icon = new TextView(this);
        icon.setText(emoji);
        // Text sizes are in sp and follow the user's font scale, while paddings and margins go
        // through dpToPx.
        icon.setTextSize(24);
        icon.setPadding(0, 0, dpToPx(14), 0);
        card.addView(icon);
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setTextColor(getResources().getColor(R.color.text_muted));
        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setTextSize(16);
        // Phones, addresses and links read left to right, also in Arabic.
        valueView.setTextDirection(View.TEXT_DIRECTION_LTR);
        valueView.setTextColor(getResources().getColor(R.color.text_primary));
        texts.addView(labelView);
        texts.addView(valueView);
        card.addView(texts);
        // The card holds the action and runs it on the main thread at every tap.
        card.setOnClickListener(v -> action.run());
        // Cards are appended in call order, so the order of the calls sets the order on screen.
        contactContainer.addView(card, params);
    }

    public int dpToPx(int dp) {
        // For example, 14 dp at density 2.75 is 38.5, which Math.round turns into 39 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http") ? url : "https://" + url)));
        } catch (ActivityNotFoundException e) {
            // No app can handle the view intent, so a generic error toast is shown instead of the
            // activity failing to start.
            Toaster.show(this, getString(R.string.error_unexpected));
        }
    }
}
