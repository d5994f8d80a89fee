/*
 * Checks and requests fine-location permission and location providers for a host activity, and
 * shows at most one explanatory dialog at a time. The same two fields also serve unrelated
 * helpers. host is cast to a BaseActivity, BottomSheetBehavior, Handler or ApiResponseCallback
 * depending on the method. locationDialogShown acts as the dialog guard, a busy flag and a
 * fallback answer. ensureLocationEnabled requests the permission, shows a provider dialog or
 * returns true, and onPermissionResult continues that flow for request code 7010. The constructor
 * used must give host the type that the called methods cast to.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ViewUtils.RelativePadding;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Handles location permission requests and dialogs.
 */
public final class LocationPermissionHelper implements InsetsListener {
    /**
     * Declared as Object and cast in each method, so calling a method whose cast doesn't match the
     * host throws ClassCastException.
     */
    public final Object host;
    /**
     * showLocationDialog sets it to block further dialogs. runOrPost sets it around slot.reset,
     * applyBottomSheetInsets reads it before storing the gesture inset, and isRightToLeftText
     * returns it when undecided.
     */
    public boolean locationDialogShown;

    public LocationPermissionHelper(Object host, boolean locationDialogShown) {
        this.host = host;
        this.locationDialogShown = locationDialogShown;
    }

    public LocationPermissionHelper(BaseActivity activity) {
        this.locationDialogShown = false;
        this.host = activity;
    }

    /**
     * Returns true only when fine location is granted and at least one provider is on. Each false
     * path also starts the next step: either a permission request or the provider dialog.
     */
    public boolean ensureLocationEnabled() {
        BaseActivity activity = (BaseActivity) this.host;
        boolean hasPermission = Toaster.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            requestLocationPermission();
            return false;
        }

        boolean gpsEnabled = isGpsOrNetworkEnabled();
        if (!gpsEnabled) {
            showLocationDialog(activity.getString(R.string.gps_off_title), activity.getString(R.string.gps_off_msg), activity.getString(R.string.enable_location), new ActivityRunnable(this, 3));
            return false;
        }
        return true;
    }

    /**
     * Check whether a permission request dialog is showing.
     */
    public boolean isDialogShowing() {
        return this.locationDialogShown;
    }

    /** Whether fine location is granted. */
    public boolean isGranted() {
        return Toaster.checkSelfPermission((BaseActivity) host, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each provider is queried in its own try, so an exception from one leaves it false without
     * hiding the other. A missing LocationManager counts as disabled.
     */
    public boolean isGpsOrNetworkEnabled() {
        LocationManager lm = (LocationManager) ((BaseActivity) host).getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        boolean gps = false, net = false;
        try {
            gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            net = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        return gps || net;
    }

    /**
     * Scans text from index 0 up to length for the first character with a strong direction. For
     * example, " abc" skips the space and stops at 'a', which is left-to-right, so the result is
     * false. A Hebrew letter gives true. "123" has only weak characters, stays undecided and
     * returns the flag.
     */
    public boolean isRightToLeftText(int length, CharSequence text) {
        // length must lie within 0..text.length(); length 5 with a three-character text throws.
        if (text == null || length < 0 || text.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        // host is cast to ApiResponseCallback here, and a null host skips the scan and returns the
        // flag.
        if ((ApiResponseCallback) host == null) {
            return isDialogShowing();
        }
        // 0: right-to-left found, 1: left-to-right found, 2: not decided yet
        int state = 2;
        for (int i = 0; i < length && state == 2; i++) {
            byte directionality = Character.getDirectionality(text.charAt(i));
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    state = 0;
                    continue;
                }
                // 14 and 15 are the left-to-right embedding and override and end in state 1, while
                // 16 and 17 are the right-to-left ones. Any other class keeps the loop scanning,
                // because the loop runs only while state is 2.
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        state = 0;
                        continue;
                    default:
                        state = 2;
                        continue;
                }
            }
            state = 1;
        }
        return state != 0 ? (state != 1 ? isDialogShowing() : false) : true;
    }

    /**
     * Only 7010, the code that requestLocationPermission uses, is handled. When the permission is
     * granted, the provider check runs; when it is denied, the denied dialog appears with a retry
     * button.
     */
    public void onPermissionResult(int requestCode) {
        if (requestCode == 7010) {
            BaseActivity activity = (BaseActivity) this.host;
            boolean granted = Toaster.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                boolean gpsEnabled = isGpsOrNetworkEnabled();
                if (!gpsEnabled) {
                    showLocationDialog(activity.getString(R.string.gps_off_title), activity.getString(R.string.gps_off_msg), activity.getString(R.string.enable_location), new ActivityRunnable(this, 3));
                }
            } else {
                showLocationDialog(activity.getString(R.string.perm_location_title), activity.getString(R.string.perm_location_denied_msg), activity.getString(R.string.retry), new ActivityRunnable(this, 2));
            }
        }
    }

    @Override
    public WindowInsetsHolder applyBottomSheetInsets(View view, WindowInsetsHolder windowInsetsCompat, RelativePadding relativePadding) {
        WindowInsetsCompat insets = windowInsetsCompat.insets;
        Insets systemBars = insets.getInsets(519);
        Insets gestureInsets = insets.getInsets(32);

        Reflect.set(host, "insetTop", systemBars.top);

        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingLeft = view.getPaddingLeft(), paddingRight = view.getPaddingRight(), paddingBottom = view.getPaddingBottom();

        BottomSheetBehavior behavior = ((BottomSheetBehavior) host);
        if ((boolean) Reflect.get(behavior, "paddingBottomSystemWindowInsets")) {
            Reflect.set(behavior, "insetBottom", windowInsetsCompat.systemWindowInsetBottom());
            // insetBottom is stored first and then read back, so the padding equals
            // relativePadding.bottom plus the bottom system-window inset.
            paddingBottom = relativePadding.bottom + (int) Reflect.get(behavior, "insetBottom");
        }
        if ((boolean) Reflect.get(behavior, "paddingLeftSystemWindowInsets")) {
            paddingLeft = (isRtl ? relativePadding.end : relativePadding.start) + systemBars.left;
        }
        if ((boolean) Reflect.get(behavior, "paddingRightSystemWindowInsets")) {
            paddingRight = (isRtl ? relativePadding.start : relativePadding.end) + systemBars.right;
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;

        // Margins are assigned only when they differ, and setLayoutParams runs only if one of them
        // changed, so an unchanged inset doesn't request a new layout.
        if ((boolean) Reflect.get(behavior, "marginLeftSystemWindowInsets") && marginLayoutParams.leftMargin != systemBars.left) {
            marginLayoutParams.leftMargin = systemBars.left;
            marginsChanged = true;
        }

        if ((boolean) Reflect.get(behavior, "marginRightSystemWindowInsets") && marginLayoutParams.rightMargin != systemBars.right) {
            marginLayoutParams.rightMargin = systemBars.right;
            marginsChanged = true;
        }

        if ((boolean) Reflect.get(behavior, "marginTopSystemWindowInsets") && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top;
            marginsChanged = true;

        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }


        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);


        if (locationDialogShown) {
            Reflect.set(behavior, "gestureInsetBottom", gestureInsets.bottom);
        }

        // updatePeekHeight runs with false when the bottom padding follows the insets or when the
        // gesture inset was just stored.
        if ((boolean) Reflect.get(behavior, "paddingBottomSystemWindowInsets") || locationDialogShown) {
            Reflect.call(behavior, "updatePeekHeight", false);
        }


        return windowInsetsCompat;
    }

    /**
     * Needs a Handler host, such as the one the no-argument constructor builds. If the flag is
     * already set, as on a nested call during reset, or z is true, the slot is sent to the Handler
     * as message 1. Otherwise reset runs at once with the flag set. If reset throws, the flag
     * stays true and later calls post.
     */
    public synchronized void runOrPost(ProviderSlot slot, boolean z) {
        if (this.locationDialogShown || z) {
            ((Handler) this.host).obtainMessage(1, slot).sendToTarget();
            return;
        }
        this.locationDialogShown = true;
        slot.reset();
        this.locationDialogShown = false;
    }

    /**
     * The first call only records asked_location and shows the system prompt for fine and coarse
     * location with code 7010. Later calls show the rationale dialog when the platform says to
     * explain, and the denied dialog with the open-settings label otherwise.
     */
    public void requestLocationPermission() {
        BaseActivity activity = (BaseActivity) this.host;
        boolean shouldExplain = Toaster.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean asked = activity.getSharedPreferences("ralvitec_gate", Context.MODE_PRIVATE).getBoolean("asked_location", false);
        if (!asked) {
            activity.getSharedPreferences("ralvitec_gate", Context.MODE_PRIVATE).edit().putBoolean("asked_location", true).apply();
            Toaster.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 7010);
        } else if (shouldExplain) {
            showLocationDialog(activity.getString(R.string.perm_location_title), activity.getString(R.string.perm_location_rationale_msg), activity.getString(R.string.grant_permission), new ActivityRunnable(this, 0));
        } else {
            showLocationDialog(activity.getString(R.string.perm_location_title), activity.getString(R.string.perm_location_denied_msg), activity.getString(R.string.open_app_settings), new ActivityRunnable(this, 1));
        }
    }

    /**
     * Does nothing while the activity is finishing or another dialog is marked as shown. The
     * dialog can't be cancelled, and its positive button runs action through DialogClickHandler.
     */
    public void showLocationDialog(String title, String message, String positiveLabel, Runnable action) {
        BaseActivity activity = (BaseActivity) this.host;
        if (activity.isFinishing() || locationDialogShown) return;
        locationDialogShown = true;

        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.message = message;
        params.cancelable = false;
        builder.setPositiveButton(positiveLabel, new DialogClickHandler(this, 1, action));
        params.dismissListener = new DialogDismissListener(this);

        builder.show();
    }

    /**
     * Builds a main-looper Handler with MessageCallback(1) as host for runOrPost; the flag starts
     * false.
     */
    public LocationPermissionHelper() {
        host = new Handler(Looper.getMainLooper(), new MessageCallback(1));
    }
    public LocationPermissionHelper(ApiResponseCallback apiResponseCallback, boolean z) {
        this.host = apiResponseCallback;
        this.locationDialogShown = z;
    }
}
