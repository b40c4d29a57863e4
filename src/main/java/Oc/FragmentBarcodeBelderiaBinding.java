package Oc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_barcode_belderia.xml.
 */
public final class FragmentBarcodeBelderiaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentBarcodeBelderiaCtrlCameraControlBinding ctrlCameraControl;

    @NonNull
    public final ConstraintLayout overlayView;

    @NonNull
    public final TextView txtModeCamera;

    @NonNull
    public final ComposeView workoutWaterComposeView;

    @NonNull
    public final View cvNewScan;

    @NonNull
    public final Button btnBackToBarcodes;

    @NonNull
    public final ComposeView emptyStateComposeView;

    @NonNull
    public final ImageView imgCameraOption;

    @NonNull
    public final ImageView imgCameraFlip;

    @NonNull
    public final LinearLayout journeyOverlayLayout;

    @NonNull
    public final ConstraintLayout leftControlsConstraintLayout;

    @NonNull
    public final ConstraintLayout rightControlsConstraintLayout;

    @NonNull
    public final View overlayViewJourneyCover;

    @NonNull
    public final View emptyStateOverlay;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ComposeView snackbarComposeView;

    private FragmentBarcodeBelderiaBinding(@NonNull LinearLayout rootView, @NonNull FragmentBarcodeBelderiaCtrlCameraControlBinding ctrlCameraControl, @NonNull ConstraintLayout overlayView, @NonNull TextView txtModeCamera, @NonNull ComposeView workoutWaterComposeView, @NonNull View cvNewScan, @NonNull Button btnBackToBarcodes, @NonNull ComposeView emptyStateComposeView, @NonNull ImageView imgCameraOption, @NonNull ImageView imgCameraFlip, @NonNull LinearLayout journeyOverlayLayout, @NonNull ConstraintLayout leftControlsConstraintLayout, @NonNull ConstraintLayout rightControlsConstraintLayout, @NonNull View overlayViewJourneyCover, @NonNull View emptyStateOverlay, @NonNull ImageView imgClose, @NonNull ComposeView snackbarComposeView) {
        this.rootView = rootView;
        this.ctrlCameraControl = ctrlCameraControl;
        this.overlayView = overlayView;
        this.txtModeCamera = txtModeCamera;
        this.workoutWaterComposeView = workoutWaterComposeView;
        this.cvNewScan = cvNewScan;
        this.btnBackToBarcodes = btnBackToBarcodes;
        this.emptyStateComposeView = emptyStateComposeView;
        this.imgCameraOption = imgCameraOption;
        this.imgCameraFlip = imgCameraFlip;
        this.journeyOverlayLayout = journeyOverlayLayout;
        this.leftControlsConstraintLayout = leftControlsConstraintLayout;
        this.rightControlsConstraintLayout = rightControlsConstraintLayout;
        this.overlayViewJourneyCover = overlayViewJourneyCover;
        this.emptyStateOverlay = emptyStateOverlay;
        this.imgClose = imgClose;
        this.snackbarComposeView = snackbarComposeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeBelderiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarcodeBelderiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_barcode_belderia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarcodeBelderiaBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.ctrlCameraControl;
            View ctrlCameraControlView = ViewBindings.findChildViewById(rootView, id);
            if (ctrlCameraControlView == null) {
                break missingId;
            }
            FragmentBarcodeBelderiaCtrlCameraControlBinding ctrlCameraControl = FragmentBarcodeBelderiaCtrlCameraControlBinding.bind(ctrlCameraControlView);

            id = R.id.overlayView;
            ConstraintLayout overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.txtModeCamera;
            TextView txtModeCamera = ViewBindings.findChildViewById(rootView, id);
            if (txtModeCamera == null) {
                break missingId;
            }

            id = R.id.workoutWaterComposeView;
            ComposeView workoutWaterComposeView = ViewBindings.findChildViewById(rootView, id);
            if (workoutWaterComposeView == null) {
                break missingId;
            }

            id = R.id.cvNewScan;
            View cvNewScan = ViewBindings.findChildViewById(rootView, id);
            if (cvNewScan == null) {
                break missingId;
            }

            id = R.id.btnBackToBarcodes;
            Button btnBackToBarcodes = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToBarcodes == null) {
                break missingId;
            }

            id = R.id.emptyStateComposeView;
            ComposeView emptyStateComposeView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateComposeView == null) {
                break missingId;
            }

            id = R.id.imgCameraOption;
            ImageView imgCameraOption = ViewBindings.findChildViewById(rootView, id);
            if (imgCameraOption == null) {
                break missingId;
            }

            id = R.id.imgCameraFlip;
            ImageView imgCameraFlip = ViewBindings.findChildViewById(rootView, id);
            if (imgCameraFlip == null) {
                break missingId;
            }

            id = R.id.journeyOverlayLayout;
            LinearLayout journeyOverlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (journeyOverlayLayout == null) {
                break missingId;
            }

            id = R.id.leftControlsConstraintLayout;
            ConstraintLayout leftControlsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftControlsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.rightControlsConstraintLayout;
            ConstraintLayout rightControlsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightControlsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.overlayViewJourneyCover;
            View overlayViewJourneyCover = ViewBindings.findChildViewById(rootView, id);
            if (overlayViewJourneyCover == null) {
                break missingId;
            }

            id = R.id.emptyStateOverlay;
            View emptyStateOverlay = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateOverlay == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.snackbarComposeView;
            ComposeView snackbarComposeView = ViewBindings.findChildViewById(rootView, id);
            if (snackbarComposeView == null) {
                break missingId;
            }

            return new FragmentBarcodeBelderiaBinding((LinearLayout) rootView, ctrlCameraControl, overlayView, txtModeCamera, workoutWaterComposeView, cvNewScan, btnBackToBarcodes, emptyStateComposeView, imgCameraOption, imgCameraFlip, journeyOverlayLayout, leftControlsConstraintLayout, rightControlsConstraintLayout, overlayViewJourneyCover, emptyStateOverlay, imgClose, snackbarComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
