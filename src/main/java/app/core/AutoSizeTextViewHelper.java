/*
 * Adapts ContentHolder callbacks to an AppCompatTextView: the selected position becomes the
 * first-baseline-to-top height and the count becomes the last-baseline-to-bottom height.
 */
package app.core;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizeTextViewHelper extends ContentHolder {
    public final AppCompatTextView textView;

    public AutoSizeTextViewHelper(AppCompatTextView view) {
        super(13, view);
        this.textView = view;
    }

    @Override
    public final void onPageSelected(int position) {
        textView.setFirstBaselineToTopHeight(position);
    }

    @Override
    public final void onCountChanged(int count) {
        textView.setLastBaselineToBottomHeight(count);
    }
}
