/*
 * Collects a driver's verification photos and uploads them. showSourcePicker offers camera or
 * gallery for one document key and records that key in currentDocType. The camera path goes
 * through launchCamera and, if needed, a permission retry. Each returned image is stored in
 * pendingUris under its key and shown as a thumbnail by showDocumentPreview. uploadDocumentAt
 * sends one key per call from a list, recompressing the image with compressToCacheFile into a
 * multipart JPEG and posting progress or completion to the UI thread. While submitting is true,
 * back presses and new picks are ignored.
 */
package com.ixtetro.app.ui.driver;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.core.ActionCallback;
import app.core.RetrofitClient;
import app.core.VerificationClickListener;
import app.core.Toaster;
import app.core.UploadFinishedTask;

import com.bumptech.glide.Glide;
import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DriverVerificationActivity extends BaseActivity {

    public static final int MODE_DEFAULT;

    static {
        MODE_DEFAULT = 0;
    }

    // ── Views ────────────────────────────────────────────────────────────────
    public View scrollContent;
    public View submitButton, submitOverlay;
    public View uploadOverlay;
    public android.widget.TextView uploadStatusText;
    public UploadSpeedometerView uploadSpeedometer;

    // Document cards
    public View selfieDocCard, idFrontDocCard, idBackDocCard, licenseDocCard, vehicleRegDocCard, carFrontDocCard;

    // Preview images
    public ImageView selfieImage, idFrontImage, idBackImage, licenseImage, vehicleRegImage, carFrontImage;
    // ── Extended car docs (back, sides, seats, plate) ─────────────────────────
    public ImageView carBackImage, carLeftImage, carRightImage,
            passengerSeatImage, driverSeatImage, plateImage;
    public ImageView carBackCheck, carLeftCheck, carRightCheck,
            passengerSeatCheck, driverSeatCheck, plateCheck;

    // Check icons
    public ImageView selfieCheck, idFrontCheck, idBackCheck, licenseCheck, vehicleRegCheck, carFrontCheck;

    // Hint texts
    public View selfieHint, idFrontHint, idBackHint, licenseHint, vehicleRegHint, carFrontHint;
    // ── Extended car doc hints ────────────────────────────────────────────────
    public View carBackHint, carLeftHint, carRightHint,
            passengerSeatHint, driverSeatHint, plateHint;

    // ── State ────────────────────────────────────────────────────────────────
    public final LinkedHashMap<String, Uri> pendingUris = new LinkedHashMap<>();
    /**
     * While true, onBackPressed and showSourcePicker return at once; this class only reads it, so
     * whatever starts the upload must raise and clear it.
     */
    public boolean submitting = false;
    /**
     * Key of the document being picked. showSourcePicker sets it, and the camera, gallery and
     * permission results read it; only the camera result clears it after use.
     */
    public String currentDocType;
    /**
     * FileProvider URI of the temp file the camera writes into, kept across the external camera
     * activity because an ACTION_IMAGE_CAPTURE result given EXTRA_OUTPUT need not carry the image
     * URI back.
     */
    public Uri captureUri;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_verification);
        // Locks the screen to portrait, so the activity is not rebuilt by rotation while a pick or
        // upload is running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        scrollContent = findViewById(R.id.scrollContent);
        submitButton = findViewById(R.id.btnSubmit);
        uploadOverlay = findViewById(R.id.uploadOverlay);
        uploadSpeedometer = findViewById(R.id.speedometer);
        uploadStatusText = findViewById(R.id.uploadStatusText);
        submitOverlay = findViewById(R.id.btnSubmitOverlay);

        // Document cards
        selfieDocCard = findViewById(R.id.docSelfie);
        idFrontDocCard = findViewById(R.id.docIdFront);
        idBackDocCard = findViewById(R.id.docIdBack);
        licenseDocCard = findViewById(R.id.docLicense);
        vehicleRegDocCard = findViewById(R.id.docVehicleReg);
        carFrontDocCard = findViewById(R.id.docCarFront);
        // The six extended car cards are not kept in fields; each gets its own
        // VerificationClickListener, told apart only by the integer passed with this activity.
        findViewById(R.id.docCarBack).setOnClickListener(new VerificationClickListener(this, 8));
        findViewById(R.id.docCarLeft).setOnClickListener(new VerificationClickListener(this, 9));
        findViewById(R.id.docCarRight).setOnClickListener(new VerificationClickListener(this, 10));
        findViewById(R.id.docPassengerSeat).setOnClickListener(new VerificationClickListener(this, 11));
        findViewById(R.id.docDriverSeat).setOnClickListener(new VerificationClickListener(this, 12));
        findViewById(R.id.docPlate).setOnClickListener(new VerificationClickListener(this, 13));

        // Preview images
        selfieImage = findViewById(R.id.imgSelfie);
        idFrontImage = findViewById(R.id.imgIdFront);
        idBackImage = findViewById(R.id.imgIdBack);
        licenseImage = findViewById(R.id.imgLicense);
        vehicleRegImage = findViewById(R.id.imgVehicleReg);
        carFrontImage = findViewById(R.id.imgCarFront);
// ── Extended doc preview images ───────────────────────────────────────────
        carBackImage = findViewById(R.id.imgCarBack);
        carLeftImage = findViewById(R.id.imgCarLeft);
        carRightImage = findViewById(R.id.imgCarRight);
        passengerSeatImage = findViewById(R.id.imgPassengerSeat);
        driverSeatImage = findViewById(R.id.imgDriverSeat);
        plateImage = findViewById(R.id.imgPlate);
        // Check icons
        selfieCheck = findViewById(R.id.checkSelfie);
        idFrontCheck = findViewById(R.id.checkIdFront);
        idBackCheck = findViewById(R.id.checkIdBack);
        licenseCheck = findViewById(R.id.checkLicense);
        vehicleRegCheck = findViewById(R.id.checkVehicleReg);
        carFrontCheck = findViewById(R.id.checkCarFront);
        // ── Check icons ───────────────────────────────────────────────────────────
        carBackCheck = findViewById(R.id.checkCarBack);
        carLeftCheck = findViewById(R.id.checkCarLeft);
        carRightCheck = findViewById(R.id.checkCarRight);
        passengerSeatCheck = findViewById(R.id.checkPassengerSeat);
        driverSeatCheck = findViewById(R.id.checkDriverSeat);
        plateCheck = findViewById(R.id.checkPlate);
        // Hint texts
        selfieHint = findViewById(R.id.hintSelfie);
        idFrontHint = findViewById(R.id.hintIdFront);
        idBackHint = findViewById(R.id.hintIdBack);
        licenseHint = findViewById(R.id.hintLicense);
        vehicleRegHint = findViewById(R.id.hintVehicleReg);
        carFrontHint = findViewById(R.id.hintCarFront);
        carBackHint = findViewById(R.id.hintCarBack);
        carLeftHint = findViewById(R.id.hintCarLeft);
        carRightHint = findViewById(R.id.hintCarRight);
        passengerSeatHint = findViewById(R.id.hintPassengerSeat);
        driverSeatHint = findViewById(R.id.hintDriverSeat);
        plateHint = findViewById(R.id.hintPlate);
        // Back button
        findViewById(R.id.btnBack).setOnClickListener(new VerificationClickListener(this, 3));

        // ── Document card clicks ──────────────────────────────────────────────
        selfieDocCard.setOnClickListener(new VerificationClickListener(this, 4));
        idFrontDocCard.setOnClickListener(new VerificationClickListener(this, 5));
        idBackDocCard.setOnClickListener(new VerificationClickListener(this, 6));
        licenseDocCard.setOnClickListener(new VerificationClickListener(this, 7));
        vehicleRegDocCard.setOnClickListener(new VerificationClickListener(this, 0));
        carFrontDocCard.setOnClickListener(new VerificationClickListener(this, 1));

        // ── Submit button ─────────────────────────────────────────────────────
        submitButton.setOnClickListener(new VerificationClickListener(this, 2));

        // ── Fetch existing docs ───────────────────────────────────────────────
        RetrofitClient.getApi().getDriverDocuments().enqueue(new ActionCallback(6, this));
    }

    @Override
    public final void onBackPressed() {
        // Swallowing back while submitting keeps the activity open until the upload chain ends.
        if (submitting) return;
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the code launchCamera starts the capture with, so the photo is already in the
        // file behind captureUri.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (currentDocType == null) return;
            if (captureUri != null) {
                // pendingUris is a LinkedHashMap, so keys keep the order they were first picked,
                // and picking the same document again replaces its URI without moving it.
                pendingUris.put(currentDocType, captureUri);
                showDocumentPreview(captureUri, currentDocType);
                currentDocType = null;
            } else {
                Toaster.showToast(this, getString(R.string.error_unexpected));
            }
        }

        // Result 1003 carries the chosen image as the Intent's data URI; captureUri is overwritten
        // with it, and currentDocType stays set.
        if (requestCode == 1003 && resultCode == RESULT_OK && data != null) {
            if (currentDocType == null) return;
            captureUri = data.getData();
            if (captureUri != null) {
                pendingUris.put(currentDocType, captureUri);
                showDocumentPreview(captureUri, currentDocType);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1002 is the code launchCamera requests CAMERA with. On a grant the capture is retried
        // for the same document, using the front camera only when the key is "selfie".
        if (requestCode == 1002 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (currentDocType != null)
                launchCamera(currentDocType, "selfie".equals(currentDocType));
        }
    }

    // ── Source picker: Camera or Gallery ─────────────────────────────────────
    public final void showSourcePicker(String docType, boolean isSelfieOrCar) {
        if (submitting) return;
        // Stored before the dialog opens, so whichever result comes back later knows which
        // document it belongs to.
        currentDocType = docType;

        // setItems passes the tapped row index to SourcePickerListener, which also holds docType
        // and the flag.
        new AlertDialog.Builder(this)
                .setTitle("اختر المصدر")
                .setItems(new CharSequence[]{"📷 الكاميرا", "🖼️ معرض الصور"},
                        new app.core.SourcePickerListener(this, docType, isSelfieOrCar))
                .show();
    }

    // ── Preview selected document ─────────────────────────────────────────────
    public final void showDocumentPreview(Uri uri, String docType) {
        ImageView preview = null, check = null;
        View hint = null;

        // Maps the key to its preview, check icon and hint. An unknown key leaves all three null,
        // so nothing on screen changes.
        switch (docType) {
            case "selfie": preview = selfieImage; check = selfieCheck; hint = selfieHint; break;
            case "id_card": preview = idFrontImage; check = idFrontCheck; hint = idFrontHint; break;
            case "id_card_back": preview = idBackImage; check = idBackCheck; hint = idBackHint; break;
            case "license": preview = licenseImage; check = licenseCheck; hint = licenseHint; break;
            case "vehicle_registration": preview = vehicleRegImage; check = vehicleRegCheck; hint = vehicleRegHint; break;
            case "car_front": preview = carFrontImage; check = carFrontCheck; hint = carFrontHint; break;
            // ── Extended car docs ─────────────────────────────────────────────────────
            case "car_back": preview = carBackImage; check = carBackCheck; hint = carBackHint; break;
            case "car_left": preview = carLeftImage; check = carLeftCheck; hint = carLeftHint; break;
            case "car_right": preview = carRightImage; check = carRightCheck; hint = carRightHint; break;
            case "passenger_seat": preview = passengerSeatImage; check = passengerSeatCheck; hint = passengerSeatHint; break;
            case "driver_seat": preview = driverSeatImage; check = driverSeatCheck; hint = driverSeatHint; break;
            case "plate_photo": preview = plateImage; check = plateCheck; hint = plateHint; break;
        }

        if (preview != null) {
            try {
                android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
                // The first pass reads only the image size. That stream is then spent, so a second
                // stream is opened for the real decode.
                opts.inJustDecodeBounds = true;
                try (InputStream is = getContentResolver().openInputStream(uri)) {
                    android.graphics.BitmapFactory.decodeStream(is, null, opts);
                }
                int sample = 1;
                // Halves are compared so the thumbnail stays above 240 px per side. For 4000x3000,
                // w=2000 and h=1500; the power-of-two sample grows 1→2→4→8 and stops when
                // 1500/8=187 < 240, so the image decodes at about 500x375.
                int w = opts.outWidth / 2, h = opts.outHeight / 2;
                while (w / sample >= 240 && h / sample >= 240) sample *= 2;
                opts.inSampleSize = sample;
                opts.inJustDecodeBounds = false;
                // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha,
                // which photos of documents do not need.
                opts.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                android.graphics.Bitmap thumb;
                try (InputStream is = getContentResolver().openInputStream(uri)) {
                    thumb = android.graphics.BitmapFactory.decodeStream(is, null, opts);
                }
                // A null bitmap means BitmapFactory could not decode the stream, so Glide loads
                // the URI instead.
                if (thumb != null) preview.setImageBitmap(thumb);
                else Glide.with(this).load(uri).into(preview); // fallback
            } catch (Exception e) {
                // Any failure while decoding (a document already sent is at its server url) falls
                // back to loading the full image from the URI.
                Glide.with(this).load(uri).into(preview); // fallback
            }
            // Shown in every case, including the Glide fallback, which fills the view
            // asynchronously.
            preview.setVisibility(View.VISIBLE);
        }
        // Hiding the hint and showing the check marks the card as filled, with no check that the
        // image actually loaded.
        if (hint != null) hint.setVisibility(View.GONE);
        if (check != null) check.setVisibility(View.VISIBLE);
    }

    /** Display label for a document key */
    public final String getDocumentLabel(String key) {
        // An unknown key is returned unchanged as its own label.
        switch (key) {
            case "selfie": return getString(R.string.doc_selfie);
            case "id_card": return getString(R.string.doc_id_front);
            case "id_card_back": return getString(R.string.doc_id_back);
            case "license": return getString(R.string.doc_license);
            case "vehicle_registration": return getString(R.string.doc_vehicle_reg);
            case "car_front": return getString(R.string.doc_car_front);
            case "car_back": return getString(R.string.doc_car_back);
            case "car_left": return getString(R.string.doc_car_left);
            case "car_right": return getString(R.string.doc_car_right);
            case "passenger_seat": return getString(R.string.doc_passenger_seat);
            case "driver_seat": return getString(R.string.doc_driver_seat);
            case "plate_photo": return getString(R.string.doc_plate);
            default: return key;
        }
    }

    // ── Launch camera ─────────────────────────────────────────────────────────
    public final void launchCamera(String docType, boolean useFrontCamera) {
        // Without the camera permission, it requests it and returns; onRequestPermissionsResult
        // calls this method again once the permission is granted.
        if (Toaster.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Toaster.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1002);
            return;
        }
        try {
            // Each capture gets a fresh, uniquely named file in the cache dir, such as doc_selfie_
            // plus random digits and .jpg.
            File photoFile = File.createTempFile("doc_" + docType + "_", ".jpg", getCacheDir());
            // The authority must match a FileProvider declared as the package name plus
            // ".provider", or getUriForFile refuses to build the URI.
            captureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, captureUri);
            // These extras are non-standard hints; camera apps that do not know them ignore them
            // and open their default lens.
            if (useFrontCamera) {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }
            startActivityForResult(intent, 1001);
        } catch (IOException e) {
            Toaster.showToast(this, getString(R.string.error_unexpected));
        }
    }

    // ── Upload documents sequentially ─────────────────────────────────────────
    public final void uploadDocumentAt(ArrayList<String> docTypes, int index) {
        // A past-the-end index, or any index on an empty list, posts UploadFinishedTask. This
        // method sends one document per call and does not loop, and UploadResultCallback gets the
        // list and index for what follows.
        if (index >= docTypes.size()) {
            runOnUiThread(new UploadFinishedTask(this, 0));
            return;
        }

        String docType = docTypes.get(index);
        Uri uri = pendingUris.get(docType);

        // This is the share of documents sent before this one; with 3 keys, index 1 gives
        // (int)(100/3.0)=33, and index 0 gives 0.
        int overallPct = (int) (index * 100.0 / docTypes.size());
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise.
        runOnUiThread(new app.core.UploadProgressTask(this, overallPct, index + 1, docTypes.size()));

        try {
            File compressed = compressToCacheFile(uri, docType);
            // The key is sent as a plain-text part next to the file part, so the server learns
            // which document the image is.
            RequestBody reqType = RequestBody.create(docType,
                    MediaType.parse("text/plain"));
            RequestBody reqFile = RequestBody.create(
                    compressed, MediaType.parse("image/jpeg"));
            // The multipart field is "file", and the file name is upload_<key>.jpg from
            // compressToCacheFile.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", compressed.getName(), reqFile);

            RetrofitClient.getApi().uploadDriverDocument(reqType, part)
                    .enqueue(new app.core.UploadResultCallback(this, docTypes, index, docType));
        } catch (Exception e) {
            // Any failure before the request is queued, such as a decode or I/O error, posts
            // ScreenTask with the failing key instead of sending.
            runOnUiThread(new app.core.ScreenTask(this, 5, docType));
        }
    }

    // ── Compress image to cache file ─────────────────────────────────────────
    public final File compressToCacheFile(Uri uri, String docType) throws IOException {
        final int MAX_PX = 1280;
        final int QUALITY = 85;

        // The name is fixed per key, so re-uploading a document overwrites its previous cache
        // file.
        File out = new File(getCacheDir(), "upload_" + docType + ".jpg");

        android.graphics.Bitmap bmp;
        // On API 28+ ImageDecoder decodes the image, and this method does no scaling there; any
        // size limit comes from ImageSizeListener.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            android.graphics.ImageDecoder.Source src =
                    android.graphics.ImageDecoder.createSource(getContentResolver(), uri);
            bmp = android.graphics.ImageDecoder.decodeBitmap(src,
                    new app.core.ImageSizeListener());
        } else {
            try (java.io.InputStream is = getContentResolver().openInputStream(uri)) {
                // openInputStream can return null, so that case is turned into an IOException for
                // the caller.
                if (is == null) throw new IOException("Cannot open URI");
                bmp = android.graphics.BitmapFactory.decodeStream(is);
            }
            if (bmp == null) throw new IOException("Decode failed");
            // Scale down for API < 28
            if (bmp.getWidth() > MAX_PX || bmp.getHeight() > MAX_PX) {
                // The smaller ratio fits both sides within 1280 and keeps the aspect ratio;
                // 4000x3000 gives min(0.32, 0.4267)=0.32, so 1280x960.
                float scale = Math.min((float) MAX_PX / bmp.getWidth(),
                        (float) MAX_PX / bmp.getHeight());
                // Math.max(1, …) guards very thin images, where a side could round to 0; 10000x2
                // scales by 0.128 and its height of 0.256 becomes 1.
                bmp = android.graphics.Bitmap.createScaledBitmap(bmp,
                        Math.max(1, (int)(bmp.getWidth() * scale)),
                        Math.max(1, (int)(bmp.getHeight() * scale)), true);
            }
        }

        try (java.io.FileOutputStream fos = new java.io.FileOutputStream(out)) {
            // JPEG at quality 85 is written into the cache file, replacing any earlier upload of
            // the same key.
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, QUALITY, fos);
        }
        // Frees the bitmap's pixel memory right away, so the bitmap must not be used after this
        // line.
        bmp.recycle();
        return out;
    }
}
