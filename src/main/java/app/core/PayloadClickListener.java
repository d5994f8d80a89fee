/*
 * Sends one click to one of six actions chosen by clickType. target is the screen or adapter to
 * act on and payload carries the data. Types 0 to 2 open the dialer with a phone number. Type 3
 * starts trip tracking for a chosen destination and closes the destination screen, type 4 shows an
 * earnings trip's breakdown in a sheet, and any other value builds a support request dialog for a
 * trip. A target or payload of the wrong type fails with ClassCastException only when clicked, so
 * whoever creates the listener must pair them correctly.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.PlaceSuggestion;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.driver.AgentsActivity;
import com.ixtetro.app.ui.driver.EarningsActivity;
import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Click listener whose action is chosen by clickType. target and payload are cast to whatever that
 * case expects, and any type above 4 opens the trip support dialog.
 */
public final class PayloadClickListener implements View.OnClickListener {
    /**
     * Fixes both the action and the runtime types that target and payload must have; each branch
     * below shows its pair.
     */
    public final int clickType;
    /**
     * Depending on clickType, this is an AgentsActivity, BookingsAdapter, MultiTypeListAdapter,
     * EarningsActivity or TripViewHolder.
     */
    public final Object target;
    /**
     * Depending on clickType, this is a phone number String, a PlaceSuggestion, a Map of trip
     * fields or a Trip.
     */
    public final Object payload;

    /**
     * The arguments come in the order target, type, payload, which differs from the field order,
     * so callers must follow this sequence.
     */
    public PayloadClickListener(Object target, int clickType, Object payload) {
        this.clickType = clickType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                AgentsActivity act = (AgentsActivity) target;
                String phone = (String) payload;
                // ACTION_DIAL only opens the dialer with the number filled in. No call is placed.
                act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            }
            case 1: {
                String phone = (String) payload;
                // A null number makes the click do nothing.
                if (phone != null) {
                    BookingsAdapter adapter = (BookingsAdapter) target;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    adapter.host.startActivity(intent);
                }
                break;
            }
            case 2: {
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) target;
                String phone = (String) payload;
                if (phone != null) {
                    // The adapter's host is cast to the carpooling bookings screen, so type 2 only
                    // works for adapters hosted there.
                    CarpoolingPassengerBookingsActivity act = (CarpoolingPassengerBookingsActivity) adapter.host;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    act.startActivity(intent);
                }
                break;
            }
            case 3: {
                // Here the adapter's host is a SwitchingRunnable whose own target is the
                // destination screen, so it takes two casts to reach the activity.
                SwitchingRunnable host = (SwitchingRunnable) ((MultiTypeListAdapter) target).host;
                PlaceSuggestion item = (PlaceSuggestion) payload;
                DestinationActivity act = (DestinationActivity) host.target;
                Intent intent = new Intent(act, TripTrackingActivity.class);
                intent.putExtra("dropoff_lat", item.lat);
                intent.putExtra("dropoff_lng", item.lng);
                // displayName is preferred, and name is used when it is null.
                intent.putExtra("dropoff_address", item.displayName != null ? item.displayName : item.name);
                // Pickup extras are sent only when a pickup latitude is known. The longitude is
                // not checked separately.
                if (act.pickupLatitude != null) {
                    intent.putExtra("pickup_lat", act.pickupLatitude);
                    intent.putExtra("pickup_lng", act.pickupLongitude);
                }
                intent.putExtra("mode", "request");
                act.startActivity(intent);
                // Finishing removes this screen, so going back from tracking skips it.
                act.finish();
                break;
            }
            case 4: {
                EarningsActivity act = (EarningsActivity) target;
                // A raw map of trip fields; every value below is read through safeString or
                // safeDouble.
                Map map = (Map) payload;
                // Edge-to-edge follows the theme attribute (read by the dialog itself) and defaults to false.
                SheetDialog dialog = new SheetDialog(act, 0);
                LinearLayout layout = new LinearLayout(act);
                layout.setOrientation(LinearLayout.VERTICAL);
                // Padding and background are raw pixel and ARGB values. The support dialog further
                // down converts its sizes with dpToPx instead.
                layout.setPadding(48, 48, 48, 48);
                layout.setBackgroundColor(0xFF1A1A2E);
                // Rows appear in the order they are added, so this sequence is the order shown in
                // the sheet.
                act.addTripRow(layout, "🧾 رحلة", EarningsActivity.safeString(map.get("trip_code")));
                // String.format uses the default locale, so digits and decimal separators follow
                // the device. Distances show 2 decimals and amounts 3.
                act.addTripRow(layout, "📏 مسافة تقديرية", String.format("%.2f كم", EarningsActivity.safeDouble(map.get("estimated_distance_km"))));
                act.addTripRow(layout, "📏 مسافة فعلية", String.format("%.2f كم", EarningsActivity.safeDouble(map.get("actual_distance_km"))));
                act.addTripRow(layout, "💰 سعر تقديري", String.format("%.3f د.أ", EarningsActivity.safeDouble(map.get("estimated_fare"))));
                act.addTripRow(layout, "💰 سعر فعلي", String.format("%.3f د.أ", EarningsActivity.safeDouble(map.get("actual_fare"))));
                String start = EarningsActivity.safeString(map.get("started_at"));
                String end = EarningsActivity.safeString(map.get("ended_at"));
                String duration = "-";
                // Empty or malformed times leave duration as "-". For example, 10:00:00 to
                // 10:25:50 is 1,550,000 ms, which integer division turns into 25 minutes.
                try {
                    // Locale.US keeps parsing independent of the device locale, and both times
                    // must follow this exact pattern.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    java.util.Date startDate = sdf.parse(start);
                    java.util.Date endDate = sdf.parse(end);
                    duration = ((endDate.getTime() - startDate.getTime()) / 60000) + " دقيقة";
                } catch (Exception ignored) {}
                act.addTripRow(layout, "⏱ مدة الرحلة", duration);
                act.addTripRow(layout, "🎁 خصم", String.format("%.3f د.أ", EarningsActivity.safeDouble(map.get("discount_amount"))));
                act.addTripRow(layout, "✅ بعد الخصم", String.format("%.3f د.أ", EarningsActivity.safeDouble(map.get("final_amount"))));
                // The rate is rounded to a whole number with a literal percent sign, so 15.0 shows
                // as "15%".
                act.addTripRow(layout, "📊 عمولة", String.format("%.0f%% — %.3f د.أ", EarningsActivity.safeDouble(map.get("commission_rate")), EarningsActivity.safeDouble(map.get("commission_amount"))));
                dialog.setContentView(layout);
                dialog.show();
                break;
            }
            default: {
                // The default branch expects a TripViewHolder whose adapter's host is the trip
                // history screen.
                TripViewHolder holder = (TripViewHolder) target;
                Trip trip = (Trip) payload;
                TripHistoryActivity act = (TripHistoryActivity) holder.adapter.host;
                String[] priorities = {act.getString(R.string.priority_urgent), act.getString(R.string.priority_normal), act.getString(R.string.priority_low)};
                // values runs parallel to priorities: spinner position i maps to values[i].
                String[] values = {"urgent", "normal", "low"};
                LinearLayout layout = new LinearLayout(act);
                layout.setOrientation(LinearLayout.VERTICAL);
                // 20 dp converted to pixels for the screen's density; it is used as the padding on
                // all four sides.
                int p = act.dpToPx(20);
                layout.setPadding(p, p, p, p);
                TextView label = new TextView(act);
                label.setText(R.string.support_priority);
                label.setTextColor(act.getResources().getColor(R.color.text_secondary));
                label.setTextSize(13);
                layout.addView(label);
                Spinner spinner = new Spinner(act);
                // The platform's stock spinner row and dropdown row layouts display the three
                // priority labels.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(act, android.R.layout.simple_spinner_item, priorities);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                // Position 1 preselects "normal".
                spinner.setSelection(1);
                spinner.setBackgroundResource(R.drawable.bg_input);
                spinner.setPadding(act.dpToPx(12), act.dpToPx(8), act.dpToPx(12), act.dpToPx(8));
                layout.addView(spinner);
                View spacer = new View(act);
                // An empty view 14 dp tall separates the spinner from the issue field.
                spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, act.dpToPx(14)));
                layout.addView(spacer);
                EditText editIssue = new EditText(act);
                editIssue.setHint(R.string.support_issue_hint);
                editIssue.setBackgroundResource(R.drawable.bg_input);
                editIssue.setPadding(act.dpToPx(14), act.dpToPx(12), act.dpToPx(14), act.dpToPx(12));
                // The field is at least three lines tall, and its text starts at the top and at
                // the start edge, which follows the layout direction.
                editIssue.setMinLines(3);
                editIssue.setGravity(Gravity.TOP | Gravity.START);
                editIssue.setTextColor(act.getResources().getColor(R.color.text_primary));
                editIssue.setHintTextColor(act.getResources().getColor(R.color.text_muted));
                editIssue.setTextSize(14);
                layout.addView(editIssue);
                DialogBuilder builder = new DialogBuilder(act);
                String title = act.getString(R.string.request_support_trip);
                // The title and content view are written straight into the builder's params rather
                // than through setter calls.
                DialogParams params = (DialogParams) builder.params;
                params.title = title;
                params.view = layout;
                builder.setPositiveButton(act.getString(R.string.send), null);
                builder.setNegativeButton(act.getString(R.string.cancel), null);
                AlertDialog dialog = builder.create();
                // getButton only returns the dialog's buttons once show() has run, which is why
                // the listener is attached after this call.
                dialog.show();
                // The send listener is attached after show() and replaces the null one given to
                // the builder. It receives the dialog, both input fields, the value list and the
                // trip.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SupportTicketClickListener(act, editIssue, spinner, values, trip, dialog));
                break;
            }
        }
    }
}
