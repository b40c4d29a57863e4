package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of banner_binding.xml.
 */
public final class BannerBinding implements ViewBinding {
    /** The row's root: banner_binding's LinearLayout, or the ConstraintLayout of the meal search's section title row (MealItemAdapter2). */
    @NonNull
    public final View root;

    @NonNull
    public final TextView title;

    public BannerBinding(@NonNull View root, @NonNull TextView title) {
        this.root = root;
        this.title = title;
    }

    /**
     * The barcode icon PlanAdapter shows (with a click) or keeps invisible: an ImageView in
     * banner_binding.xml, invisible by default, looked up on the root each time, as the constructor
     * does not take it. Absent (null) on a root of another layout (MealItemAdapter2's row).
     */
    @NonNull
    public ImageView getIcon() {
        return root.findViewById(R.id.icon);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new BannerBinding(rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
