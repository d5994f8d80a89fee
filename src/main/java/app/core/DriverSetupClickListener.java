/*
 * Handles one of several click actions on the driver setup screen, picked by the integer given at
 * construction: 0 closes the screen, 1 and any unlisted value open the bookings screen, 4 starts a
 * place search, 2 posts a new ride and 3 cancels the selected ride. Both requests read their
 * inputs from fields on the activity, switch its loading state on and hand the reply to
 * CarpoolingDriverSetupCallback, with code 1 for creation and 2 for cancellation.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.CarpoolingBookingsActivity;
import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;

import java.util.HashMap;

public final class DriverSetupClickListener implements View.OnClickListener {
    public final int action;
    public final CarpoolingDriverSetupActivity activity;

    public DriverSetupClickListener(CarpoolingDriverSetupActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CarpoolingDriverSetupActivity a = this.activity;
        switch (this.action) {
            case 0:
                a.finish();
                break;
            case 1:
                a.startActivity(new Intent(a, CarpoolingBookingsActivity.class));
                break;
            case 2:
                HashMap<String, Object> body = new HashMap<>();
                body.put("dest_lat",      a.destLat);
                body.put("dest_lng",      a.destLng);
                body.put("seats_total",   a.defaultSeats);
                // The casts make the price and radius go into the body as Double values whatever
                // their declared types.
                body.put("price_per_seat",(double) a.defaultPrice);
                body.put("radius_km",     (double) a.defaultRadius);
                // Driver GPS location إذا موجود، وإلا نستخدم الوجهة كـ origin تقريبي
                double oLat = a.driverLat != 0 ? a.driverLat : a.destLat;
                // Each coordinate falls back on its own, so driverLat 0 with driverLng 35.9 gives
                // an origin of (destLat, 35.9).
                double oLng = a.driverLng != 0 ? a.driverLng : a.destLng;
                body.put("origin_lat", oLat);
                body.put("origin_lng", oLng);
                body.put("dest_lat", a.destLat);
                body.put("dest_lng", a.destLng);
                EditText etDesc = a.findViewById(R.id.etRideDescription);
                String desc = StringFormatter.readText(etDesc);
                // A blank description stops here with a prompt and focus on the field, so no
                // loading state is set and no request is sent.
                if (desc.isEmpty()) {
                    Toaster.show(a, "أدخل وصف الرحلة مثال: من إربد إلى عمان");
                    etDesc.requestFocus();
                } else {
                    body.put("description", desc);
                    a.setActivateLoading(true);
                    RetrofitClient.getInstance().carpoolingCreateRide(body).enqueue(new CarpoolingDriverSetupCallback(a, 1));
                    if (!desc.isEmpty()){
                    body.put("description", desc);}
                    else{
                    Toaster.show(a, "أدخل وصف الرحلة مثال: من إربد إلى عمان");
                    etDesc.requestFocus();
                }
                }
                break;
            case 3:
                // A negative selectedId means no ride is chosen, and the click then does nothing.
                if (a.selectedId >= 0) {
                    HashMap<String, Object> cancelMap = new HashMap<>();
                    cancelMap.put("status", "cancelled");
                    a.setActivateLoading(true);
                    RetrofitClient.getInstance().carpoolingUpdateStatus(a.selectedId, cancelMap)
                        .enqueue(new CarpoolingDriverSetupCallback(a, 2));
                }
                break;
            case 4:
                a.searchPlaces();
                break;
            default:
                a.startActivity(new Intent(a, CarpoolingBookingsActivity.class));
                break;
        }
    }
}
