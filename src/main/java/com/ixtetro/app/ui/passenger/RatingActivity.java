/*
 * Shows a finished trip so the passenger can rate it 1–5 stars and comment. The trip comes from
 * the trip_id intent extra, and the screen closes at once without one. Star taps and the submit
 * button go to helper listeners that receive this activity and use its public rating and view
 * fields. A getTrip request fills the summary through RatingCallback.
 */
package com.ixtetro.app.ui.passenger;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;

import app.core.RetrofitClient;
import app.core.BackClickListener;
import app.core.ValueClickListener;
import app.core.RatingCallback;

public class RatingActivity extends BaseActivity {


    /**
     * 0 means no trip_id extra was supplied.
     */
    public int tripId = 0;
    public TextView ratingTitle, driverName, summaryFare, summaryDist;
    public ImageView[] stars;
    public EditText commentInput;
    public MaterialButton submitButton;
    public TextView skipButton;
    /**
     * Stays 0 until a star is tapped.
     */
    public int rating = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ratingTitle = findViewById(R.id.ratingTitle);
        driverName = findViewById(R.id.driverName);
        summaryFare = findViewById(R.id.summaryFare);
        summaryDist = findViewById(R.id.summaryDist);
        commentInput = findViewById(R.id.inputComment);
        submitButton = findViewById(R.id.btnSubmit);
        skipButton = findViewById(R.id.btnSkip);

        // Index i holds star i+1, so the array order must follow the layout order from star1 to
        // star5.
        stars = new ImageView[]{
            findViewById(R.id.star1),
            findViewById(R.id.star2),
            findViewById(R.id.star3),
            findViewById(R.id.star4),
            findViewById(R.id.star5)
        };

        tripId = getIntent().getIntExtra("trip_id", 0);
        // finish() does not stop onCreate, so the return is needed to skip listener setup and the
        // request for a trip that does not exist.
        if (tripId == 0) {
            finish();
            return;
        }

        // Star click listeners
        for (int i = 0; i < stars.length; i++) {
            // Shadows the rating field on purpose to capture a per-star value: star1 gives 1 and
            // star5 gives 5. ValueClickListener also receives code 2.
            final int rating = i + 1;
            stars[i].setOnClickListener(new ValueClickListener(this, rating, 2));

        }

        // No skip
        skipButton.setVisibility(android.view.View.GONE);

        // BackClickListener with code 11 handles submission.
        submitButton.setOnClickListener(new BackClickListener(11, this));

        RetrofitClient.getService().getTrip(tripId).enqueue(new RatingCallback(this, 0));


    }

}
