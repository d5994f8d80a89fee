/*
 * Takes the page name from the page extra, defaulting to terms when it is absent, and sets the
 * icon and title for privacy or for anything else. It then hides the body, shows the progress bar,
 * requests the page text, and hands the answer with this activity to ContentHolder.
 */
package com.ixtetro.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtetro.app.databinding.ActivityContentBinding;
import com.ralvitec.jo.R;

import app.core.RetrofitClient;
import app.core.ContentHolder;

/** One text page from the server (extra "page": "terms" or "privacy"), under its icon and title. */
public class ContentActivity extends BaseActivity {
    public ActivityContentBinding binding;
    public ProgressBar loadingBar;
    public TextView bodyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingBar = binding.contentLoading;
        bodyView = binding.contentBody;
        binding.btnBack.setOnClickListener(v -> finish());
        String page = getIntent().getStringExtra("page");
        if (page == null) page = "terms";
        // Any value other than privacy gets the terms icon and title but is still requested under
        // its own name.
        boolean privacy = "privacy".equals(page);
        binding.contentIcon.setText(privacy ? "🔒" : "📜");
        binding.contentTitle.setText(privacy ? R.string.privacy_policy : R.string.terms_title);
        binding.contentSubtitle.setText(getString(R.string.app_name));
        // The body stays hidden and the bar stays visible when onCreate returns; both wait for the
        // answer.
        bodyView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        RetrofitClient.getService().getContent(page).enqueue(new ContentHolder(24, this));
    }
}
