package app.camerabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of camera_default_controls.xml, the controls of CameraDefaultFragment.
 */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnFlash;
    @NonNull
    public final ImageButton btnGallery;
    @NonNull
    public final ImageButton btnSwitchCamera;
    @NonNull
    public final ImageButton btnTakePicture;

    private FragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull ImageButton btnFlash, @NonNull ImageButton btnGallery,
            @NonNull ImageButton btnSwitchCamera, @NonNull ImageButton btnTakePicture) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFlash = btnFlash;
        this.btnGallery = btnGallery;
        this.btnSwitchCamera = btnSwitchCamera;
        this.btnTakePicture = btnTakePicture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.camera_default_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.btnBack, R.id.btnFlash, R.id.btnGallery, R.id.btnSwitchCamera, R.id.btnTakePicture};
        ImageButton[] views = new ImageButton[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentBinding((ConstraintLayout) rootView, views[0], views[1], views[2], views[3], views[4]);
    }
}
