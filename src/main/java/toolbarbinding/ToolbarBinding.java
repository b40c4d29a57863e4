package toolbarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of toolbar.xml.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView icon;

    /** The onboarding's toolbar as OnBoardingActivity's helpers name it: the bar, its progress and its back icon. */
    @NonNull
    public final Toolbar queue;

    @NonNull
    public final ProgressBar callback;

    @NonNull
    public final ImageView lock;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView icon, @NonNull ProgressBar callback) {
        this.rootView = rootView;
        this.icon = icon;
        this.queue = rootView;
        this.callback = callback;
        this.lock = icon;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.toolbarProgress;
            ProgressBar callback = ViewBindings.findChildViewById(rootView, id);
            if (callback == null) {
                break missingId;
            }

            return new ToolbarBinding((Toolbar) rootView, icon, callback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
