package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One onboarding slide. */
public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public OnboardingViewHolder(View view) {
        super(view);
    }
}
