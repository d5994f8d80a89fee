/*
 * A minimal RecyclerView holder that keeps only the inflated item view.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one onboarding slide of {@link MultiTypeListAdapter}'s mode 3; the slides bind no child views. */
public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public OnboardingViewHolder(View itemView) {
        super(itemView);
    }
}
