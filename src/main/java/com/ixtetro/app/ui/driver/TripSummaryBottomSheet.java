/*
 * Shows a completed trip's final figures in a bottom sheet that cannot be cancelled by tapping
 * outside. The sheet opens expanded at 90% of the screen height and finishes its host activity
 * when dismissed. The Trip is read from the serializable "trip" argument in onCreate.
 * onViewCreated dismisses the sheet at once if the trip is missing. Otherwise it fills each row,
 * preferring actual values over estimates and falling back to the estimate when the actual is
 * null.
 */
package com.ixtetro.app.ui.driver;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.Trip;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import app.core.SwitchingRunnable;

/**
 * Bottom Sheet للرحلة المكتملة.
 * يعرض: أجرة نهائية + مسافة + مدة + عمولة + كود الرحلة.
 */
public class TripSummaryBottomSheet extends BottomSheetDialogFragment {

    public SwitchingRunnable stateHolder;
    public Trip trip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDarkTheme);
        if (getArguments() != null)
            trip = (Trip) getArguments().getSerializable("trip");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_trip_summary, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The sheet's container view inside the Material dialog window; its behavior and
            // height are adjusted here.
            View bs = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
            if (bs != null) {
                BottomSheetBehavior<View> b = BottomSheetBehavior.from(bs);
                // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet
                // instead of stopping at the collapsed height.
                b.setState(BottomSheetBehavior.STATE_EXPANDED);
                b.setSkipCollapsed(true);

                android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
                // Fixed at 90% of the screen height; a 2000 px tall display gives a 1800 px sheet.
                int height = (int)(dm.heightPixels * 0.9);
                bs.getLayoutParams().height = height;
                bs.requestLayout();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismissing here also reaches onDismiss, so a missing trip closes the host activity too.
        if (trip == null) { dismiss(); return; }

        TextView     tvAmount      = view.findViewById(R.id.tvAmount);
        TextView     tvDistance    = view.findViewById(R.id.tvDistance);
        TextView     tvDuration   = view.findViewById(R.id.tvDuration);
        LinearLayout rowCommission = view.findViewById(R.id.rowCommission);
        View         dividerComm   = view.findViewById(R.id.dividerCommission);
        TextView     tvCommission  = view.findViewById(R.id.tvCommission);
        LinearLayout rowTripCode   = view.findViewById(R.id.rowTripCode);
        TextView     tvTripCode    = view.findViewById(R.id.tvTripCode);
        MaterialButton btnOk       = view.findViewById(R.id.btnOk);

        // أجرة نهائية
        double amount = trip.finalAmount != null ? trip.finalAmount
                : (trip.actualFare != null ? trip.actualFare : trip.estimatedFare);
        // The fare comes from finalAmount, then actualFare, then estimatedFare, shown with three
        // decimals: 4.5 becomes "4.500". Locale.US keeps a dot separator whatever the device
        // language.
        tvAmount.setText(String.format(Locale.US, "%.3f", amount));

        // مسافة فعلية
        double dist = trip.actualDistanceKm != null ? trip.actualDistanceKm : trip.estimatedDistanceKm;
        // One decimal followed by the km_unit string; 12.345 becomes "12.3".
        tvDistance.setText(String.format(Locale.US, "%.1f %s", dist, getString(R.string.km_unit)));

        // مدة فعلية
        int dur = trip.actualDurationMin != null ? trip.actualDurationMin : trip.estimatedDurationMin;
        tvDuration.setText(dur + " " + getString(R.string.minute));

        // عمولة
        if (trip.commissionAmount != null && trip.commissionAmount > 0) {
            // Made visible only for a positive commission, shown as a deduction: 0.25 becomes "-
            // 0.250" followed by the jod string.
            rowCommission.setVisibility(View.VISIBLE);
            dividerComm.setVisibility(View.VISIBLE);
            tvCommission.setText(String.format(Locale.US, "- %.3f %s",
                    trip.commissionAmount, getString(R.string.jod)));
        }

        // كود الرحلة
        if (trip.tripCode != null && !trip.tripCode.isEmpty()) {
            // A null or empty trip code leaves this row untouched.
            rowTripCode.setVisibility(View.VISIBLE);
            tvTripCode.setText(trip.tripCode);
        }

        // OK is the only way out once the sheet is not cancelable; it leads to onDismiss, which
        // finishes the activity.
        btnOk.setOnClickListener(v -> dismiss());
        
        // منع الإغلاق بالنقر خارجاً
        setCancelable(false);
    }

    /** The summary is the trip screen's last step: closing it closes the screen. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Guarded because the fragment may no longer be attached when the dialog is dismissed.
        if (getActivity() != null) getActivity().finish();
    }
}
