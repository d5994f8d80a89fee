/*
 * Runs one deferred step for a screen or service; kind decides the owner's type and the payload's
 * type, so a payload of the wrong type throws ClassCastException, and a kind that is not listed
 * does nothing.
 */
package app.core;

import android.app.Service;
import android.media.MediaPlayer;
import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.chat.TripChatActivity;
import com.ixtetro.app.ui.driver.DriverVerificationActivity;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import org.osmdroid.util.BoundingBox;

import java.io.File;
import java.io.FileOutputStream;

import java.util.Map;

/**
 * Work handed to a screen's thread, chosen by kind: 3 the destination search for the query in payload, once the
 * user stopped typing; 4 a push-to-talk clip from the passenger played by the online service (run on its own
 * thread); 5 a verification document that could not be uploaded (the upload stops, the failure shows and the
 * retry button resumes with the documents left); 9 a chat message's bubble added to the trip chat, which scrolls
 * to it; 11 the tracking map fits the bounding box in payload.
 */
public final class ScreenTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public ScreenTask(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                DestinationActivity act = (DestinationActivity) owner;
                String query = (String) payload;
                act.searchProgress.setVisibility(View.VISIBLE);
                // The answer goes to a kind 1 watcher that holds this query, and it drops the
                // answer if a newer query has been scheduled since.
                RetrofitClient.getService().searchPlaces(query, act.pickupLatitude, act.pickupLongitude)
                        .enqueue(new SearchTextWatcher(act, 1, query));
                break;
            }
            case 4: {
                Service service = (Service) owner;
                try {
                    // The player reads from a file, so the bytes are first written to a temporary
                    // file in the cache directory.
                    File clip = File.createTempFile("ptt_", ".m4a", service.getCacheDir());
                    try (FileOutputStream out = new FileOutputStream(clip)) {
                        out.write((byte[]) payload);
                    }
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(clip.getPath());
                    // When playback ends, the player is released and the temporary file deleted.
                    player.setOnCompletionListener(mp -> {
                        mp.release();
                        clip.delete();
                    });
                    // prepare blocks until the clip is ready, which is why this kind runs on a
                    // thread of its own.
                    player.prepare();
                    player.start();
                } catch (Exception e) {
                    // A clip that cannot be played is dropped.
                }
                break;
            }
            case 5: {
                DriverVerificationActivity act = (DriverVerificationActivity) owner;
                String label = act.getDocumentLabel((String) payload);
                // Clearing submitting allows a new submit, and the overlay's click now goes to the
                // kind 2 retry.
                act.submitting = false;
                act.uploadStatusText.setText(act.getString(R.string.upload_failed, label));
                act.submitOverlay.setVisibility(View.VISIBLE);
                act.submitOverlay.setOnClickListener(new VerificationClickListener(act, 2));
                Toaster.show(act, act.getString(R.string.upload_failed, label));
                break;
            }
            case 11: {
                TripTrackingActivity act = (TripTrackingActivity) owner;
                // 60 px of border keeps the markers off the screen edges.
                act.mapView.zoomToBoundingBox((BoundingBox) payload, false, 60);
                act.mapView.invalidate();
                break;
            }
            case 9: {
                TripChatActivity act = (TripChatActivity) owner;
                act.addMessageBubble((Map<String, Object>) payload);
                // The scroll is posted to the scroll view so that it runs after this task, once
                // the new bubble is in the view.
                act.scrollView.post(new TripChatRunnable(act, 1));
            }
        }
    }
}
