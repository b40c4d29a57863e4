package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * Binding for a root layout, a nested ConstraintLayout and a divider view, assigned without any
 * checks.
 */
public final class DualLayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final View divider;

    public DualLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout innerLayout, @NonNull View divider) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.divider = divider;
    }

    /** The root layout (rootView) under the name view-binding callers read it by. */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_touchable_banner (the layout TouchableBannerFragment inflates into this
     * binding) with no parent, for BannerFragment and the plan list's banner row.
     */
    @NonNull
    public static DualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_touchable_banner, null, false));
    }

    /** Binds the banner's views; its image and text must be there too, as TouchableBannerFragment checks. */
    @NonNull
    public static DualLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.inner_layout;
        ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
        if (innerLayout != null) {
            id = R.id.fragment_touchable_banner_image_view;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.fragment_touchable_banner_text_view;
                TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    id = R.id.bottom_view;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        return new DualLayoutBinding((ConstraintLayout) rootView, innerLayout, divider);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
