/*
 * Binds the views of the driver verification layout to typed public fields, so callers reach each
 * view without doing their own id lookups. The inflate overloads build the view tree from
 * R.layout.activity_driver_verification and pass its root to bind. bind looks up every required
 * child by id in a fixed order. It then either builds the binding with every field non-null or
 * throws an exception naming the first id it could not find. A binding holds only view references
 * and keeps no other state, and getRoot gives back the same root view that bind received.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.UploadSpeedometerView;
import com.google.android.material.button.MaterialButton;

/**
 * Fields come in groups by prefix. The twelve suffixes CarBack, CarFront, CarLeft, CarRight,
 * DriverSeat, IdBack, IdFront, License, PassengerSeat, Plate, Selfie and VehicleReg each have one
 * doc, one img, one check and one hint view. That gives 48 views, plus three buttons and four
 * upload and scroll views.
 */
public final class ActivityDriverVerificationBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts it to FrameLayout, so a layout
     * whose outermost element is another type fails at that cast and never reaches this field.
     */
    private final FrameLayout rootView;

    /**
     * Typed as a FrameLayout, not a button, so click handling has to be set on this container view
     * itself.
     */
    public final FrameLayout btnBack;

    public final MaterialButton btnSubmit;

    /**
     * A separate view from btnSubmit with its own id, so enabling, hiding or wiring one of them
     * has no effect on the other.
     */
    public final MaterialButton btnSubmitOverlay;

    /**
     * First of the twelve check ImageViews, one for each document suffix. Each must exist in the
     * layout or bind throws.
     */
    public final ImageView checkCarBack;

    public final ImageView checkCarFront;

    public final ImageView checkCarLeft;

    public final ImageView checkCarRight;

    public final ImageView checkDriverSeat;

    public final ImageView checkIdBack;

    public final ImageView checkIdFront;

    public final ImageView checkLicense;

    public final ImageView checkPassengerSeat;

    public final ImageView checkPlate;

    public final ImageView checkSelfie;

    public final ImageView checkVehicleReg;

    /**
     * First of the twelve doc FrameLayouts. These containers are distinct from the img and check
     * views that share each suffix.
     */
    public final FrameLayout docCarBack;

    public final FrameLayout docCarFront;

    public final FrameLayout docCarLeft;

    public final FrameLayout docCarRight;

    public final FrameLayout docDriverSeat;

    public final FrameLayout docIdBack;

    public final FrameLayout docIdFront;

    public final FrameLayout docLicense;

    public final FrameLayout docPassengerSeat;

    public final FrameLayout docPlate;

    public final FrameLayout docSelfie;

    public final FrameLayout docVehicleReg;

    /**
     * First of the twelve hint LinearLayouts, again one for each suffix in the same order as the
     * other groups.
     */
    public final LinearLayout hintCarBack;

    public final LinearLayout hintCarFront;

    public final LinearLayout hintCarLeft;

    public final LinearLayout hintCarRight;

    public final LinearLayout hintDriverSeat;

    public final LinearLayout hintIdBack;

    public final LinearLayout hintIdFront;

    public final LinearLayout hintLicense;

    public final LinearLayout hintPassengerSeat;

    public final LinearLayout hintPlate;

    public final LinearLayout hintSelfie;

    public final LinearLayout hintVehicleReg;

    /**
     * First of the twelve img ImageViews. These are separate views from the check ImageViews of
     * the same suffix, so setting an image on one leaves the other unchanged.
     */
    public final ImageView imgCarBack;

    public final ImageView imgCarFront;

    public final ImageView imgCarLeft;

    public final ImageView imgCarRight;

    public final ImageView imgDriverSeat;

    public final ImageView imgIdBack;

    public final ImageView imgIdFront;

    public final ImageView imgLicense;

    public final ImageView imgPassengerSeat;

    public final ImageView imgPlate;

    public final ImageView imgSelfie;

    public final ImageView imgVehicleReg;

    /**
     * Typed as NestedScrollView, so the view with this id in the layout must be that class or a
     * subclass of it.
     */
    public final NestedScrollView scrollContent;

    /**
     * A custom view class from the app's ui.driver package. The generic lookup in bind casts to
     * this type, so a view of any other class under this id throws ClassCastException during bind.
     */
    public final UploadSpeedometerView speedometer;

    /**
     * The overlay container holds a view reference only. Whether it is shown is controlled
     * entirely by whoever changes its visibility.
     */
    public final FrameLayout uploadOverlay;

    public final TextView uploadStatusText;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     * Many neighbouring parameters share a type, so swapping two ImageView or FrameLayout
     * arguments here or at the call in bind would still compile and would quietly wire the wrong
     * views.
     */
    private ActivityDriverVerificationBinding(FrameLayout rootView, FrameLayout btnBack,
            MaterialButton btnSubmit, MaterialButton btnSubmitOverlay, ImageView checkCarBack,
            ImageView checkCarFront, ImageView checkCarLeft, ImageView checkCarRight,
            ImageView checkDriverSeat, ImageView checkIdBack, ImageView checkIdFront,
            ImageView checkLicense, ImageView checkPassengerSeat, ImageView checkPlate,
            ImageView checkSelfie, ImageView checkVehicleReg, FrameLayout docCarBack,
            FrameLayout docCarFront, FrameLayout docCarLeft, FrameLayout docCarRight,
            FrameLayout docDriverSeat, FrameLayout docIdBack, FrameLayout docIdFront,
            FrameLayout docLicense, FrameLayout docPassengerSeat, FrameLayout docPlate,
            FrameLayout docSelfie, FrameLayout docVehicleReg, LinearLayout hintCarBack,
            LinearLayout hintCarFront, LinearLayout hintCarLeft, LinearLayout hintCarRight,
            LinearLayout hintDriverSeat, LinearLayout hintIdBack, LinearLayout hintIdFront,
            LinearLayout hintLicense, LinearLayout hintPassengerSeat, LinearLayout hintPlate,
            LinearLayout hintSelfie, LinearLayout hintVehicleReg, ImageView imgCarBack,
            ImageView imgCarFront, ImageView imgCarLeft, ImageView imgCarRight,
            ImageView imgDriverSeat, ImageView imgIdBack, ImageView imgIdFront,
            ImageView imgLicense, ImageView imgPassengerSeat, ImageView imgPlate,
            ImageView imgSelfie, ImageView imgVehicleReg, NestedScrollView scrollContent,
            UploadSpeedometerView speedometer, FrameLayout uploadOverlay,
            TextView uploadStatusText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.btnSubmitOverlay = btnSubmitOverlay;
        this.checkCarBack = checkCarBack;
        this.checkCarFront = checkCarFront;
        this.checkCarLeft = checkCarLeft;
        this.checkCarRight = checkCarRight;
        this.checkDriverSeat = checkDriverSeat;
        this.checkIdBack = checkIdBack;
        this.checkIdFront = checkIdFront;
        this.checkLicense = checkLicense;
        this.checkPassengerSeat = checkPassengerSeat;
        this.checkPlate = checkPlate;
        this.checkSelfie = checkSelfie;
        this.checkVehicleReg = checkVehicleReg;
        this.docCarBack = docCarBack;
        this.docCarFront = docCarFront;
        this.docCarLeft = docCarLeft;
        this.docCarRight = docCarRight;
        this.docDriverSeat = docDriverSeat;
        this.docIdBack = docIdBack;
        this.docIdFront = docIdFront;
        this.docLicense = docLicense;
        this.docPassengerSeat = docPassengerSeat;
        this.docPlate = docPlate;
        this.docSelfie = docSelfie;
        this.docVehicleReg = docVehicleReg;
        this.hintCarBack = hintCarBack;
        this.hintCarFront = hintCarFront;
        this.hintCarLeft = hintCarLeft;
        this.hintCarRight = hintCarRight;
        this.hintDriverSeat = hintDriverSeat;
        this.hintIdBack = hintIdBack;
        this.hintIdFront = hintIdFront;
        this.hintLicense = hintLicense;
        this.hintPassengerSeat = hintPassengerSeat;
        this.hintPlate = hintPlate;
        this.hintSelfie = hintSelfie;
        this.hintVehicleReg = hintVehicleReg;
        this.imgCarBack = imgCarBack;
        this.imgCarFront = imgCarFront;
        this.imgCarLeft = imgCarLeft;
        this.imgCarRight = imgCarRight;
        this.imgDriverSeat = imgDriverSeat;
        this.imgIdBack = imgIdBack;
        this.imgIdFront = imgIdFront;
        this.imgLicense = imgLicense;
        this.imgPassengerSeat = imgPassengerSeat;
        this.imgPlate = imgPlate;
        this.imgSelfie = imgSelfie;
        this.imgVehicleReg = imgVehicleReg;
        this.scrollContent = scrollContent;
        this.speedometer = speedometer;
        this.uploadOverlay = uploadOverlay;
        this.uploadStatusText = uploadStatusText;
    }

    /**
     * Returns the outermost FrameLayout of the inflated tree, the same object bind received. It is
     * not btnBack or uploadOverlay, which are FrameLayouts too.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, LayoutInflater cannot turn the
     * root element's layout_ attributes into layout parameters, so the caller places the root in
     * its own container.
     */
    public static ActivityDriverVerificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it
     * directly. Passing false with a parent still lets the inflater create layout parameters
     * suited to that parent.
     */
    public static ActivityDriverVerificationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The last argument is always false, so inflate returns the layout's own root rather than
        // parent. bind depends on this because it casts its argument to FrameLayout and searches
        // below it.
        View root = inflater.inflate(R.layout.activity_driver_verification, parent, false);
        if (attachToParent) {
            // Attachment happens here, after inflation, so root stays the layout root returned
            // above whichever way attachToParent is set.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every required id. The view passed in must itself be a
     * FrameLayout, because it becomes the binding's root.
     */
    public static ActivityDriverVerificationBinding bind(View rootView) {
        // Stops at the first view that is not found and reports its resource name.
        int id;
        // Each break leaves this labelled block early and skips the return, landing at the
        // resource-name lookup below. Views found before the failure are discarded.
        missingId: {
            // Setting id before each lookup means that, when a break happens, id names exactly the
            // view that was missing. If both btnBack and btnSubmit were absent, the report would
            // name btnBack, since it is checked first.
            id = R.id.btnBack;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btnSubmitOverlay;
            MaterialButton btnSubmitOverlay = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitOverlay == null) {
                break missingId;
            }

            // The twelve check views are looked up in alphabetical order of suffix. The same order
            // is used for the doc, hint and img groups and matches the field and constructor
            // order.
            id = R.id.checkCarBack;
            ImageView checkCarBack = ViewBindings.findChildViewById(rootView, id);
            if (checkCarBack == null) {
                break missingId;
            }

            id = R.id.checkCarFront;
            ImageView checkCarFront = ViewBindings.findChildViewById(rootView, id);
            if (checkCarFront == null) {
                break missingId;
            }

            id = R.id.checkCarLeft;
            ImageView checkCarLeft = ViewBindings.findChildViewById(rootView, id);
            if (checkCarLeft == null) {
                break missingId;
            }

            id = R.id.checkCarRight;
            ImageView checkCarRight = ViewBindings.findChildViewById(rootView, id);
            if (checkCarRight == null) {
                break missingId;
            }

            id = R.id.checkDriverSeat;
            ImageView checkDriverSeat = ViewBindings.findChildViewById(rootView, id);
            if (checkDriverSeat == null) {
                break missingId;
            }

            id = R.id.checkIdBack;
            ImageView checkIdBack = ViewBindings.findChildViewById(rootView, id);
            if (checkIdBack == null) {
                break missingId;
            }

            id = R.id.checkIdFront;
            ImageView checkIdFront = ViewBindings.findChildViewById(rootView, id);
            if (checkIdFront == null) {
                break missingId;
            }

            id = R.id.checkLicense;
            ImageView checkLicense = ViewBindings.findChildViewById(rootView, id);
            if (checkLicense == null) {
                break missingId;
            }

            id = R.id.checkPassengerSeat;
            ImageView checkPassengerSeat = ViewBindings.findChildViewById(rootView, id);
            if (checkPassengerSeat == null) {
                break missingId;
            }

            id = R.id.checkPlate;
            ImageView checkPlate = ViewBindings.findChildViewById(rootView, id);
            if (checkPlate == null) {
                break missingId;
            }

            id = R.id.checkSelfie;
            ImageView checkSelfie = ViewBindings.findChildViewById(rootView, id);
            if (checkSelfie == null) {
                break missingId;
            }

            id = R.id.checkVehicleReg;
            ImageView checkVehicleReg = ViewBindings.findChildViewById(rootView, id);
            if (checkVehicleReg == null) {
                break missingId;
            }

            // Doc lookups come only after all check lookups succeed. With checkPlate and docPlate
            // both missing, the exception names checkPlate.
            id = R.id.docCarBack;
            FrameLayout docCarBack = ViewBindings.findChildViewById(rootView, id);
            if (docCarBack == null) {
                break missingId;
            }

            id = R.id.docCarFront;
            FrameLayout docCarFront = ViewBindings.findChildViewById(rootView, id);
            if (docCarFront == null) {
                break missingId;
            }

            id = R.id.docCarLeft;
            FrameLayout docCarLeft = ViewBindings.findChildViewById(rootView, id);
            if (docCarLeft == null) {
                break missingId;
            }

            id = R.id.docCarRight;
            FrameLayout docCarRight = ViewBindings.findChildViewById(rootView, id);
            if (docCarRight == null) {
                break missingId;
            }

            id = R.id.docDriverSeat;
            FrameLayout docDriverSeat = ViewBindings.findChildViewById(rootView, id);
            if (docDriverSeat == null) {
                break missingId;
            }

            id = R.id.docIdBack;
            FrameLayout docIdBack = ViewBindings.findChildViewById(rootView, id);
            if (docIdBack == null) {
                break missingId;
            }

            id = R.id.docIdFront;
            FrameLayout docIdFront = ViewBindings.findChildViewById(rootView, id);
            if (docIdFront == null) {
                break missingId;
            }

            id = R.id.docLicense;
            FrameLayout docLicense = ViewBindings.findChildViewById(rootView, id);
            if (docLicense == null) {
                break missingId;
            }

            id = R.id.docPassengerSeat;
            FrameLayout docPassengerSeat = ViewBindings.findChildViewById(rootView, id);
            if (docPassengerSeat == null) {
                break missingId;
            }

            id = R.id.docPlate;
            FrameLayout docPlate = ViewBindings.findChildViewById(rootView, id);
            if (docPlate == null) {
                break missingId;
            }

            id = R.id.docSelfie;
            FrameLayout docSelfie = ViewBindings.findChildViewById(rootView, id);
            if (docSelfie == null) {
                break missingId;
            }

            id = R.id.docVehicleReg;
            FrameLayout docVehicleReg = ViewBindings.findChildViewById(rootView, id);
            if (docVehicleReg == null) {
                break missingId;
            }

            // A hint view with the right id but a class other than LinearLayout fails with
            // ClassCastException at the assignment instead of with the missing-view exception.
            id = R.id.hintCarBack;
            LinearLayout hintCarBack = ViewBindings.findChildViewById(rootView, id);
            if (hintCarBack == null) {
                break missingId;
            }

            id = R.id.hintCarFront;
            LinearLayout hintCarFront = ViewBindings.findChildViewById(rootView, id);
            if (hintCarFront == null) {
                break missingId;
            }

            id = R.id.hintCarLeft;
            LinearLayout hintCarLeft = ViewBindings.findChildViewById(rootView, id);
            if (hintCarLeft == null) {
                break missingId;
            }

            id = R.id.hintCarRight;
            LinearLayout hintCarRight = ViewBindings.findChildViewById(rootView, id);
            if (hintCarRight == null) {
                break missingId;
            }

            id = R.id.hintDriverSeat;
            LinearLayout hintDriverSeat = ViewBindings.findChildViewById(rootView, id);
            if (hintDriverSeat == null) {
                break missingId;
            }

            id = R.id.hintIdBack;
            LinearLayout hintIdBack = ViewBindings.findChildViewById(rootView, id);
            if (hintIdBack == null) {
                break missingId;
            }

            id = R.id.hintIdFront;
            LinearLayout hintIdFront = ViewBindings.findChildViewById(rootView, id);
            if (hintIdFront == null) {
                break missingId;
            }

            id = R.id.hintLicense;
            LinearLayout hintLicense = ViewBindings.findChildViewById(rootView, id);
            if (hintLicense == null) {
                break missingId;
            }

            id = R.id.hintPassengerSeat;
            LinearLayout hintPassengerSeat = ViewBindings.findChildViewById(rootView, id);
            if (hintPassengerSeat == null) {
                break missingId;
            }

            id = R.id.hintPlate;
            LinearLayout hintPlate = ViewBindings.findChildViewById(rootView, id);
            if (hintPlate == null) {
                break missingId;
            }

            id = R.id.hintSelfie;
            LinearLayout hintSelfie = ViewBindings.findChildViewById(rootView, id);
            if (hintSelfie == null) {
                break missingId;
            }

            id = R.id.hintVehicleReg;
            LinearLayout hintVehicleReg = ViewBindings.findChildViewById(rootView, id);
            if (hintVehicleReg == null) {
                break missingId;
            }

            // The img group is the last of the four twelve-view groups, covering lookups 40 to 51
            // of the 55 made in this method.
            id = R.id.imgCarBack;
            ImageView imgCarBack = ViewBindings.findChildViewById(rootView, id);
            if (imgCarBack == null) {
                break missingId;
            }

            id = R.id.imgCarFront;
            ImageView imgCarFront = ViewBindings.findChildViewById(rootView, id);
            if (imgCarFront == null) {
                break missingId;
            }

            id = R.id.imgCarLeft;
            ImageView imgCarLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgCarLeft == null) {
                break missingId;
            }

            id = R.id.imgCarRight;
            ImageView imgCarRight = ViewBindings.findChildViewById(rootView, id);
            if (imgCarRight == null) {
                break missingId;
            }

            id = R.id.imgDriverSeat;
            ImageView imgDriverSeat = ViewBindings.findChildViewById(rootView, id);
            if (imgDriverSeat == null) {
                break missingId;
            }

            id = R.id.imgIdBack;
            ImageView imgIdBack = ViewBindings.findChildViewById(rootView, id);
            if (imgIdBack == null) {
                break missingId;
            }

            id = R.id.imgIdFront;
            ImageView imgIdFront = ViewBindings.findChildViewById(rootView, id);
            if (imgIdFront == null) {
                break missingId;
            }

            id = R.id.imgLicense;
            ImageView imgLicense = ViewBindings.findChildViewById(rootView, id);
            if (imgLicense == null) {
                break missingId;
            }

            id = R.id.imgPassengerSeat;
            ImageView imgPassengerSeat = ViewBindings.findChildViewById(rootView, id);
            if (imgPassengerSeat == null) {
                break missingId;
            }

            id = R.id.imgPlate;
            ImageView imgPlate = ViewBindings.findChildViewById(rootView, id);
            if (imgPlate == null) {
                break missingId;
            }

            id = R.id.imgSelfie;
            ImageView imgSelfie = ViewBindings.findChildViewById(rootView, id);
            if (imgSelfie == null) {
                break missingId;
            }

            id = R.id.imgVehicleReg;
            ImageView imgVehicleReg = ViewBindings.findChildViewById(rootView, id);
            if (imgVehicleReg == null) {
                break missingId;
            }

            // The remaining four lookups cover the scroll container and the upload views. They run
            // only after all 51 earlier lookups have succeeded.
            id = R.id.scrollContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            // The custom view type is checked at this assignment, so an ordinary View under this
            // id fails here rather than later when the field is used.
            id = R.id.speedometer;
            UploadSpeedometerView speedometer = ViewBindings.findChildViewById(rootView, id);
            if (speedometer == null) {
                break missingId;
            }

            id = R.id.uploadOverlay;
            FrameLayout uploadOverlay = ViewBindings.findChildViewById(rootView, id);
            if (uploadOverlay == null) {
                break missingId;
            }

            // The final required lookup. Passing it is the only way to reach the return below.
            id = R.id.uploadStatusText;
            TextView uploadStatusText = ViewBindings.findChildViewById(rootView, id);
            if (uploadStatusText == null) {
                break missingId;
            }

            // Reached only when all 55 lookups found their views. The cast of rootView is checked
            // only at runtime, so a root of another type throws ClassCastException here even
            // though every child was found.
            return new ActivityDriverVerificationBinding((FrameLayout) rootView, btnBack,
                    btnSubmit, btnSubmitOverlay, checkCarBack, checkCarFront, checkCarLeft,
                    checkCarRight, checkDriverSeat, checkIdBack, checkIdFront, checkLicense,
                    checkPassengerSeat, checkPlate, checkSelfie, checkVehicleReg, docCarBack,
                    docCarFront, docCarLeft, docCarRight, docDriverSeat, docIdBack, docIdFront,
                    docLicense, docPassengerSeat, docPlate, docSelfie, docVehicleReg, hintCarBack,
                    hintCarFront, hintCarLeft, hintCarRight, hintDriverSeat, hintIdBack, hintIdFront,
                    hintLicense, hintPassengerSeat, hintPlate, hintSelfie, hintVehicleReg,
                    imgCarBack, imgCarFront, imgCarLeft, imgCarRight, imgDriverSeat, imgIdBack,
                    imgIdFront, imgLicense, imgPassengerSeat, imgPlate, imgSelfie, imgVehicleReg,
                    scrollContent, speedometer, uploadOverlay, uploadStatusText);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry. The
        // message then names the missing view, for example one ending in id/btnSubmit, rather than
        // a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing required view ends bind with this unchecked exception. A binding is never
        // returned with null fields, so code using a binding does not need null checks on its
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
