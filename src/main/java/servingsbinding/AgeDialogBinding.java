package servingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of age_dialog_servingsbinding.xml.
 */
public final class AgeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AgeDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * The first of the two icons PlanAdapter's tutorial row (view type 10, shown until the tutorial
     * has been seen) gives a click (action 0): an ImageView in age_dialog_servingsbinding.xml, looked
     * up on the root.
     */
    @NonNull
    public ImageView getFirstIcon() {
        return rootView.findViewById(R.id.firstIcon);
    }

    /** The second icon of that row (PlanAdapter's click action 1); like {@link #getFirstIcon()}. */
    @NonNull
    public ImageView getSecondIcon() {
        return rootView.findViewById(R.id.secondIcon);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.age_dialog_servingsbinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgeDialogBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AgeDialogBinding((LinearLayout) rootView);
    }
}
