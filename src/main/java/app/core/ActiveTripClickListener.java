/*
 * Turns each tap on the active-trip screen into one action, chosen by the integer code fixed when
 * the listener is built, and reads and changes the activity's trip data, handlers, panels and
 * follow controller directly. Trip-state buttons either send a server request through
 * RetrofitClient or hand off to the activity's end-trip confirmation. Other codes show timed
 * overlays, recenter the map, or start outside apps for navigation, dialling, WhatsApp or the trip
 * chat. Any code outside 0 to 12 falls to the chat branch.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.chat.TripChatActivity;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

/**
 * Click handler for ActiveTripActivity's views; the action code selects
 * what a click does. Unknown codes open the trip chat.
 */
public final class ActiveTripClickListener implements View.OnClickListener {

    /**
     * Codes passed to the constructor; onClick compares against these, so a new action needs a
     * code here and a matching case.
     */
    private static final int PRIMARY_ACTION         = 0;
    private static final int BTN_ARRIVED            = 1;
    private static final int BTN_START_TRIP         = 2;
    private static final int BTN_CANCEL             = 3;
    private static final int BTN_END_TRIP           = 4;
    private static final int BTN_CASH_COLLECTED     = 5;
    private static final int BTN_COMPLETE_TRIP      = 6;
    private static final int TOGGLE_LIVE_METERS     = 7;
    private static final int BTN_RECENTER           = 8;
    private static final int BTN_NAV                = 9;
    private static final int BTN_CALL_PASSENGER     = 10;
    private static final int BTN_FINISH_TRIP        = 11;
    private static final int WHATSAPP_PASSENGER_BTN = 12;

    /**
     * Set once in the constructor, so one listener instance always performs the same action for
     * the same activity.
     */
    public final ActiveTripActivity activity;
    public final int action;

    public ActiveTripClickListener(ActiveTripActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        ActiveTripActivity a = activity;
        switch (action) {
            // Clearing every pending callback on meterHandler before posting makes repeated taps
            // restart the five-second timer rather than queue several runnables.
            case PRIMARY_ACTION:
                // Show both info panels, then run the delayed task after five seconds
                a.meterHandler.removeCallbacksAndMessages(null);
                ActiveTripActivity.fadeIn(a.passengerInfoPanel);
                ActiveTripActivity.fadeIn(a.tripInfoPanel);
                a.meterHandler.postDelayed(new DelayedTripRunnable(a, 1), 5000);
                break;
            case BTN_ARRIVED:
                // The button is disabled before the request goes out so a second tap cannot send a
                // duplicate; nothing in this method enables it again.
                a.primaryButton.setEnabled(false);
                RetrofitClient.getApi().driverArrived(a.tripId).enqueue(new ActiveTripCallback(a, 2));
                break;
            case BTN_START_TRIP:
                a.primaryButton.setEnabled(false);
                RetrofitClient.getApi().driverStartTrip(a.tripId).enqueue(new ActiveTripCallback(a, 2));
                break;
            case BTN_CANCEL:
                final EditText et = new EditText(a);
                et.setHint(R.string.cancel_reason_hint);
                et.setBackgroundResource(R.drawable.bg_input);
                // Converts 14 dp to pixels, for example density 2.0 gives 28 px of padding on each
                // side.
                int p = (int)(14 * a.getResources().getDisplayMetrics().density);
                et.setPadding(p, p, p, p);
                et.setMinLines(2);
                et.setTextColor(a.getResources().getColor(R.color.text_primary));
                et.setHintTextColor(a.getResources().getColor(R.color.text_muted));

                DialogBuilder builder = new DialogBuilder(a);
                DialogParams params = (DialogParams) builder.params;
                params.title = a.getString(R.string.cancel_trip);
                params.message = a.getString(R.string.cancel_trip_confirm);
                params.view = et;
                // Both buttons get null listeners here; the positive one is replaced below, which
                // only works after show() because getButton returns the button once the dialog is
                // shown.
                builder.setNegativeButton(a.getString(R.string.back), null);
                builder.setPositiveButton(a.getString(R.string.cancel_trip), null);
                final AlertDialog dlg = builder.create();
                dlg.show();
                // Positive button gets its own listener so the dialog is not dismissed automatically
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(a, et, dlg, 0));
                break;
            case BTN_END_TRIP:
                // End, complete and finish all pass false; only the cash-collected button passes
                // true.
                a.confirmEndTrip(false);
                break;
            case BTN_CASH_COLLECTED:
                a.confirmEndTrip(true);
                break;
            case BTN_COMPLETE_TRIP:
                a.confirmEndTrip(false);
                break;
            case TOGGLE_LIVE_METERS:
                // Same restart pattern as the primary action, but on taskHandler and for the live
                // meter box only.
                a.taskHandler.removeCallbacksAndMessages(null);
                ActiveTripActivity.fadeIn(a.liveMeterBox);
                a.taskHandler.postDelayed(new DelayedTripRunnable(a, 0), 5000);
                break;
            case BTN_RECENTER:
                // Without a follow controller the tap does nothing; otherwise follow mode is
                // resumed and the listener is told following is on.
                if (a.followController != null) {
                    a.followController.detached = false;
                    a.followController.stopAnimation();
                    a.followController.recenter();
                    if (a.followController.navigating) a.followController.applyNavigationView();
                    if (a.followController.listener != null) {
                        a.followController.listener.onFollowChanged(true);
                    }
                }
                break;
            case BTN_NAV:
                if (a.trip == null) break;
                double lat, lng;
                // An "in_progress" trip navigates to the drop-off, any other status to the pickup,
                // giving for example geo:31.9,35.9?q=31.9,35.9.
                if ("in_progress".equals(a.trip.status)) {
                    lat = a.trip.dropoffLat; lng = a.trip.dropoffLng;
                } else {
                    lat = a.trip.pickupLat; lng = a.trip.pickupLng;
                }
                android.net.Uri navUri = android.net.Uri.parse("geo:" + lat + "," + lng
                        + "?q=" + lat + "," + lng);
                Intent navIntent = new Intent(Intent.ACTION_VIEW, navUri);
                // A failure to start the chooser is swallowed, so the tap then has no visible
                // effect.
                try { a.startActivity(Intent.createChooser(navIntent, null)); }
                catch (Exception ignored) {}
                break;
            case BTN_CALL_PASSENGER:
                if (a.trip != null && a.trip.passengerPhone != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(android.net.Uri.parse("tel:" + a.trip.passengerPhone));
                    a.startActivity(callIntent);
                }
                break;
            case BTN_FINISH_TRIP:
                a.confirmEndTrip(false);
                break;
            case WHATSAPP_PASSENGER_BTN:
                if (a.trip == null || a.trip.passengerPhone == null) break;
                // Keeps digits only and swaps a leading 0 for 962, so "079 123-4567" becomes
                // "962791234567"; numbers without a leading 0 keep their digits unchanged.
                String phone = a.trip.passengerPhone.replaceAll("[^0-9]", "");
                if (phone.startsWith("0")) phone = "962" + phone.substring(1);
                try {
                    Intent waIntent = new Intent(Intent.ACTION_VIEW);
                    waIntent.setData(Uri.parse("https://wa.me/" + phone));
                    // Pinning the package makes the start fail when that app is absent; the catch
                    // then retries the same link with no package, and that retry is not guarded.
                    waIntent.setPackage("com.whatsapp");
                    a.startActivity(waIntent);
                } catch (Exception e) {
                    Intent waWebIntent = new Intent(Intent.ACTION_VIEW);
                    waWebIntent.setData(Uri.parse("https://wa.me/" + phone));
                    a.startActivity(waWebIntent);
                }
                break;
            default:
                if (a.trip == null) break;
                // A positive trip.id is preferred, otherwise the activity's tripId is used, so
                // trip.id 0 with tripId 57 sends 57.
                int chatTripId = a.trip.id > 0 ? a.trip.id : a.tripId;
                Intent chatIntent = new Intent(a, TripChatActivity.class);
                chatIntent.putExtra("trip_id", chatTripId);
                chatIntent.putExtra("trip_code", a.trip.tripCode);
                chatIntent.putExtra("other_name", a.trip.passengerName);
                chatIntent.putExtra("my_role", "driver");
                a.startActivity(chatIntent);
                break;
        }
    }
}
