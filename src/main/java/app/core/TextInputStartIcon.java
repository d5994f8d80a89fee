/*
 * A horizontal strip placed at the start of a TextInputLayout, holding an optional start icon
 * button followed by an optional prefix text view. The constructor reads styled attributes to set
 * up the icon's tint, drawable, description, size and scale type, and the prefix's appearance and
 * text. setStartIconDrawable drives icon visibility through setStartIconVisible, which recomputes
 * the prefix padding and then the strip's own visibility. onMeasure repeats the padding step. The
 * strip stays GONE unless the icon is visible or a non-empty, unhidden prefix exists, and each
 * visibility pass asks the layout to update its dummy drawables.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.ralvitec.jo.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.TextFieldAccess;

public final class TextInputStartIcon extends LinearLayout {

    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixTextView;
    /**
     * Null when the prefix attribute text was empty; updateVisibility treats null as no prefix.
     */
    public CharSequence prefixText;
    /**
     * When true the prefix stays GONE even with text set. Nothing in the constructor sets it, so
     * it starts false.
     */
    public boolean prefixHidden;

    /**
     * Passed to the tooltip and clickable helpers. The constructor and setStartIconDrawable(null)
     * both reset it to null.
     */
    public View.OnLongClickListener startIconLongClickListener;

    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * Starts at 0, so any attribute size other than 0 changes the icon's minimum width and height.
     */
    public int startIconSize;
    public ImageView.ScaleType startIconScaleType;

    public TextInputStartIcon(TextInputLayout textInputLayout, TintTypedArray attr) {
        super(textInputLayout.getContext());

        this.textInputLayout = textInputLayout;
        // The strip starts hidden until updateVisibility finds an icon or prefix to show.
        setVisibility(GONE);

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        startIconView =
                (CheckableImageButton)
                        LayoutInflater.from(getContext())
                                .inflate(R.layout.design_text_input_start_icon, this, false);
        prefixTextView = new AppCompatTextView(getContext());

        // When isFontScaleAtLeast1_3 holds, the icon's end margin becomes 0. getTotalWidth adds
        // that margin, so at such scales it adds nothing.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            MarginLayoutParams lp = (MarginLayoutParams) startIconView.getLayoutParams();
            lp.setMarginEnd(0);
        }
        // Clears click and long-click handling before attributes are applied, in the same steps as
        // the null branch of setStartIconDrawable. The listener read here is still its default
        // null.
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        TextFieldAccess.setIconClickable(startIconView, longClickListener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        TextFieldAccess.setIconClickable(startIconView, null);
        // Attributes are read by their styleable indices.
        TypedArray typedArray = (TypedArray) attr.getWrappedTypeArray();
        // Tint list and mode are read before the drawable attribute, so applyIconTint, called from
        // setStartIconDrawable, already sees them. Without the attributes both stay null.
        if (typedArray.hasValue(70)) {
            startIconTintList =
                    MaterialResources.getColorStateList(
                            getContext(),
                            attr,
                            70);
        }
        if (typedArray.hasValue(71)) {
            startIconTintMode =
                    ViewUtils.parseTintMode(
                            typedArray.getInt(71, -1),
                            null);
        }
        // Description and checkable flag are read only when a drawable attribute exists. Setting a
        // non-null drawable also makes the icon visible.
        if (typedArray.hasValue(67)) {
            setStartIconDrawable(attr.getDrawable(67));
            if (typedArray.hasValue(66)) {
                setStartIconContentDescription(
                        typedArray.getText(66));
            }
            // Checkable defaults to true when the attribute is absent.
            startIconView.setCheckable(typedArray.getBoolean(65, true));
        }
        // Falls back to the minimum touch target size. For example, a missing attribute yields
        // mtrl_min_touch_target_size pixels, which differs from the initial 0 and so becomes the
        // icon's minimum width and height.
        final int dimensionPixelSize =
                typedArray.getDimensionPixelSize(
                        68,
                        getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        // A negative size is rejected before any field or view changes.
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // Only a changed size touches the view, so an explicit 0 leaves the icon's minimum size as
        // inflated.
        if (dimensionPixelSize != startIconSize) {
            startIconSize = dimensionPixelSize;
            startIconView.setMinimumWidth(dimensionPixelSize);
            startIconView.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(69)) {
            int scaleType = typedArray.getInt(69, -1);
            startIconScaleType = TextFieldAccess.convertScaleType(scaleType);
            startIconView.setScaleType(startIconScaleType);
        }

        prefixTextView.setVisibility(View.GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A polite live region lets accessibility services announce changes to the prefix text
        // without interrupting.
        prefixTextView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        prefixTextView.setTextAppearance(typedArray.getResourceId(61, 0));
        if (typedArray.hasValue(62)) {
            prefixTextView.setTextColor(attr.getColorStateList(62));
        }
        // Empty text is stored as null so the prefix is hidden, while the view itself still
        // receives the raw text.
        CharSequence text = typedArray.getText(60);
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        prefixTextView.setText(text);
        // Decides the first visibility of the strip and the prefix from the icon state and the
        // prefixText just set.
        updateVisibility();

        addView(startIconView);
        addView(prefixTextView);
        startIconView.setOnFocusableChangedListener(new SwitchingRunnable(10, this));
    }

    /**
     * Width taken before the input text: the icon's measured width plus its end margin when
     * visible, plus this view's start padding and the prefix's start padding. For example, icon
     * 48, margin 4, paddings 0 and 16 give 68. Before a measure pass the icon width reads as 0.
     */
    public final int getTotalWidth() {
        int iconWidth = 0;
        if (startIconView.getVisibility() == VISIBLE) {
            iconWidth =
                    startIconView.getMeasuredWidth()
                            + ((MarginLayoutParams) startIconView.getLayoutParams())
                                    .getMarginEnd();
        }
        return iconWidth + getPaddingStart() + prefixTextView.getPaddingStart();
    }

    /**
     * The comparison is by reference, so an equal but distinct CharSequence still re-applies the
     * description and tooltip.
     */
    public final void setStartIconContentDescription(CharSequence contentDescription) {
        if (startIconView.getContentDescription() != contentDescription) {
            startIconView.setContentDescription(contentDescription);
            TextFieldAccess.updateIconTooltip(
                    startIconView,
                    startIconLongClickListener,
                    contentDescription);
        }
    }

    /**
     * A non-null drawable is tinted, shown, and has its drawable state refreshed against the tint
     * list. Null hides the icon, drops its click and long-click handling, and clears the
     * description. The tint fields are left untouched in both branches.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            TextFieldAccess.applyIconTint(
                    textInputLayout,
                    startIconView,
                    startIconTintList,
                    startIconTintMode);
            setStartIconVisible(true);
            TextFieldAccess.refreshIconDrawableState(
                    textInputLayout,
                    startIconView,
                    startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener longClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            TextFieldAccess.setIconClickable(startIconView, longClickListener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            TextFieldAccess.setIconClickable(startIconView, null);
            // Clear the content description.
            setStartIconContentDescription(null);
        }
    }

    /**
     * Does nothing when the icon already has the requested visibility, so repeated calls cost
     * nothing.
     */
    public final void setStartIconVisible(boolean visible) {
        if (startIconView.getVisibility() == VISIBLE != visible) {
            // A focused icon hands focus to the EditText before it becomes GONE, so focus does not
            // stay on a hidden view.
            if (!visible && startIconView.hasFocus()) {
                final EditText editText = textInputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Prefix padding depends on icon visibility, so it is recomputed before the strip's
            // visibility is decided.
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Lines the prefix up with the EditText. Start padding is 0 next to a visible icon, otherwise
     * the EditText's start padding. Top and bottom copy its compound padding, and the end is a
     * fixed dimension. With no EditText nothing changes.
     */
    public final void updatePrefixPadding() {
        final EditText editText = textInputLayout.getEditText();
        if (editText == null) {
            return;
        }
        int targetPrefixPaddingStart = startIconView.getVisibility() == View.VISIBLE ? 0
                : editText.getPaddingStart();
        int targetPrefixPaddingTop = editText.getCompoundPaddingTop();
        int targetPrefixPaddingEnd =
                getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int targetPrefixPaddingBottom = editText.getCompoundPaddingBottom();
        prefixTextView.setPaddingRelative(
                targetPrefixPaddingStart,
                targetPrefixPaddingTop,
                targetPrefixPaddingEnd,
                targetPrefixPaddingBottom);
    }

    public final void updateVisibility() {
        // Example: prefixText "kg" not hidden gives a VISIBLE prefix, so the strip is VISIBLE even
        // with the icon GONE.
        final int prefixVisibility = (prefixText == null || prefixHidden) ? View.GONE : View.VISIBLE;
        int newVisibility = (startIconView.getVisibility() == View.VISIBLE || (prefixVisibility == View.VISIBLE)) ? VISIBLE : GONE;
        setVisibility(newVisibility);
        prefixTextView.setVisibility(prefixVisibility);
        TextFieldAccess.updateDummyDrawables(textInputLayout);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is refreshed on each measure so it follows the EditText's current padding rather
        // than only the values at construction.
        updatePrefixPadding();
    }
}
