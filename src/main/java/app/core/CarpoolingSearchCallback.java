/*
 * Handles replies for the carpooling search screen in two chained steps. Mode 0 takes the first
 * place suggestion as the destination, moves the map there and, for nonzero coordinates, sends a
 * driver search answered by a new instance in mode 1. Other modes turn the returned driver rows
 * into map markers, store the rows in the activity's results and center on the first. Every reply
 * and failure first ends the searching state.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.PlaceSuggestion;
import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;

import java.util.List;
import java.util.Map;


import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

public final class CarpoolingSearchCallback implements ResponseCallback {

  // 0: place lookup for the destination, otherwise: search for drivers.
  public final int mode;
  public final CarpoolingSearchActivity activity;

  public CarpoolingSearchCallback(CarpoolingSearchActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onResponse(Call call, Response response) {
    switch (mode) {
      case 0:
        activity.setSearching(false);
        // A reply counts as a hit only if HTTP succeeded, the envelope has ok set and its data
        // list is non-null and non-empty; anything else shows the no-results toast.
        if (response.raw.isSuccessful()
            && response.body != null
            && ((ApiEnvelope) response.body).ok
            && ((ApiEnvelope) response.body).data != null
            && !((List) ((ApiEnvelope) response.body).data).isEmpty()) {
          PlaceSuggestion placeSuggestion =
              (PlaceSuggestion) ((List) ((ApiEnvelope) response.body).data).get(0);
          activity.destinationLat = placeSuggestion.lat;
          activity.destinationLng = placeSuggestion.lng;
          activity.searchInput.setText(placeSuggestion.name);
          activity.mapView.getController().animateTo(
              new GeoPoint(activity.destinationLat, activity.destinationLng));
          // A coordinate of exactly 0.0 on either axis counts as no destination, so the map still
          // moves but no driver search is sent.
          if (activity.destinationLat != 0.0 && activity.destinationLng != 0.0) {
            activity.setSearching(true);
            activity.statusText.setText("جاري البحث...");
            // The chained search sends the user's position, the new destination and the activity's
            // filter.
            RetrofitClient.getService()
                .carpoolingSearch(
                    activity.userLatitude, activity.userLongitude, activity.destinationLat,
                    activity.destinationLng, activity.searchFilter)
                .enqueue(new CarpoolingSearchCallback(activity, 1));
            break;
          }
          break;
        } else {
          Toaster.show(activity, "ما في نتائج");
          return;
        }
      default:
        activity.setSearching(false);
        if (response.raw.isSuccessful()
            && response.body != null
            && ((ApiEnvelope) response.body).ok) {
          List<Map<String, Object>> list = (List) ((ApiEnvelope) response.body).data;
          if (list != null && !list.isEmpty()) {
            activity.statusText.setText(list.size() + " سائق متاح");
            // Markers and results are replaced together, so index i passed to the click listener
            // matches the position in results.
            activity.clearMarkers();
            activity.results.clear();
            activity.results.addAll(list);
            for (int i = 0; i < list.size(); i++) {
              Map<String, Object> map = list.get(i);
              Object latValue = map.get("origin_lat");
              Object lngValue = map.get("origin_lng");
              double lat = latValue instanceof String
                  ? Double.parseDouble((String) latValue)
                  : CarpoolingSearchActivity.toDouble(latValue);
              double lng = lngValue instanceof String
                  ? Double.parseDouble((String) lngValue)
                  : CarpoolingSearchActivity.toDouble(lngValue);
              int seats = CarpoolingSearchActivity.toInt(map.get("seats_available"));
              Object priceValue = map.get("price_per_seat");
              double price = priceValue instanceof String
                  ? Double.parseDouble((String) priceValue)
                  : CarpoolingSearchActivity.toDouble(priceValue);

              GeoPoint geoPoint = new GeoPoint(lat, lng);
              Marker marker = new Marker(activity.mapView);
              marker.setPosition(geoPoint);
              marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);

              // Labels show the seat count and the price to one decimal, e.g. 3 seats at 2.5 give
              // 3🪑 and 2.5 with a suffix.
              String seatsLabel = seats + "🪑";
              String priceLabel = String.format("%.1f" + "د", price);
              float[] hsv = new float[3];
              // Two darker shades come from the same base color by scaling its HSV value by 0.75,
              // e.g. value 0.8 becomes 0.6, while hue and saturation are kept.
              Color.colorToHSV(-2838729, hsv);
              hsv[2] = hsv[2] * 0.75f;
              int tintColor = Color.HSVToColor(hsv);
              float[] hsv2 = new float[3];
              Color.colorToHSV(-2838729, hsv2);
              hsv2[2] = hsv2[2] * 0.75f;

              Drawable icon = AppUtils.createLabelIcon(
                  activity,
                  seatsLabel,
                  priceLabel,
                  -2838729, tintColor, Color.HSVToColor(hsv2),
                  Color.BLACK,
                  Color.BLACK);
              marker.setIcon(icon);

              marker.setTitle(seats + " مقاعد — " + String.format("%.1f", price) + " د");
              // With no info window no popup is tied to the marker; taps are handled by the click
              // listener set next.
              marker.setInfoWindow(null);
              marker.setOnMarkerClickListener(new MarkerClickListener(i, activity));
              activity.mapView.getOverlays().add(marker);
              activity.markers.add(marker);
            }
            activity.mapView.invalidate();
            // Centers on the first driver's origin at zoom 12, parsing its coordinates the same
            // way as in the loop.
            if (!activity.results.isEmpty()) {
              Map<String, Object> first = (Map) activity.results.get(0);
              Object firstLatValue = first.get("origin_lat");
              Object firstLngValue = first.get("origin_lng");
              double firstLat = firstLatValue instanceof String
                  ? Double.parseDouble((String) firstLatValue)
                  : CarpoolingSearchActivity.toDouble(firstLatValue);
              double firstLng = firstLngValue instanceof String
                  ? Double.parseDouble((String) firstLngValue)
                  : CarpoolingSearchActivity.toDouble(firstLngValue);
              activity.mapView.getController().animateTo(new GeoPoint(firstLat, firstLng));
              activity.mapView.getController().setZoom(12.0d);
            }
            return;
          }
          // An ok reply with a null or empty list removes the old markers and shows a no-drivers
          // status.
          activity.statusText.setText("لا يوجد سائقين في هذا الاتجاه");
          activity.clearMarkers();
          return;
        }
        // A failed HTTP status, missing body or envelope without ok only sets an error status;
        // existing markers stay on the map.
        activity.statusText.setText("حدث خطأ");
        return;
    }
  }

  @Override
  public final void onFailure(Throwable th) {
    // On network failure, mode 0 shows a toast with the no-internet string and other modes put a
    // check-connection message in the status text.
    switch (mode) {
      case 0:
        activity.setSearching(false);
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
        break;
      default:
        activity.setSearching(false);
        activity.statusText.setText("تحقق من الاتصال");
        break;
    }
  }
}
