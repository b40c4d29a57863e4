package Oc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_barcode_belderia_fragment_barcode_belderia_ctrl_camera_control.xml.
 */
public final class FragmentBarcodeBelderiaCtrlCameraControlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cameraControlCard;

    @NonNull
    public final Button btnCapture;

    @NonNull
    public final Button btnFlip;

    @NonNull
    public final Button btnGallery;

    @NonNull
    public final ImageView btnFlash;

    @NonNull
    public final ImageView ivFocusLeft;

    @NonNull
    public final ImageView ivFocusRight;

    private FragmentBarcodeBelderiaCtrlCameraControlBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cameraControlCard, @NonNull Button btnCapture, @NonNull Button btnFlip, @NonNull Button btnGallery, @NonNull ImageView btnFlash, @NonNull ImageView ivFocusLeft, @NonNull ImageView ivFocusRight) {
        this.rootView = rootView;
        this.cameraControlCard = cameraControlCard;
        this.btnCapture = btnCapture;
        this.btnFlip = btnFlip;
        this.btnGallery = btnGallery;
        this.btnFlash = btnFlash;
        this.ivFocusLeft = ivFocusLeft;
        this.ivFocusRight = ivFocusRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeBelderiaCtrlCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarcodeBelderiaCtrlCameraControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_barcode_belderia_fragment_barcode_belderia_ctrl_camera_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarcodeBelderiaCtrlCameraControlBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.cameraControlCard;
            MaterialCardView cameraControlCard = ViewBindings.findChildViewById(rootView, id);
            if (cameraControlCard == null) {
                break missingId;
            }

            id = R.id.btnCapture;
            Button btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            id = R.id.btnFlip;
            Button btnFlip = ViewBindings.findChildViewById(rootView, id);
            if (btnFlip == null) {
                break missingId;
            }

            id = R.id.btnGallery;
            Button btnGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnGallery == null) {
                break missingId;
            }

            id = R.id.btnFlash;
            ImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
            if (btnFlash == null) {
                break missingId;
            }

            id = R.id.ivFocusLeft;
            ImageView ivFocusLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivFocusLeft == null) {
                break missingId;
            }

            id = R.id.ivFocusRight;
            ImageView ivFocusRight = ViewBindings.findChildViewById(rootView, id);
            if (ivFocusRight == null) {
                break missingId;
            }

            return new FragmentBarcodeBelderiaCtrlCameraControlBinding((LinearLayout) rootView, cameraControlCard, btnCapture, btnFlip, btnGallery, btnFlash, ivFocusLeft, ivFocusRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
