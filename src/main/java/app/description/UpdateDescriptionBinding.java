package app.description;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of update_description_description.xml: the plan's "add food" row (PlanAdapter's
 * MealItemViewHolder2): a container with the add button card and a Compose view that draws the
 * focus highlight over it.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView addButtonCard;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ComposeView focusAnimationView;

    private UpdateDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addButtonCard,
            @NonNull FrameLayout container, @NonNull ComposeView focusAnimationView) {
        this.rootView = rootView;
        this.addButtonCard = addButtonCard;
        this.container = container;
        this.focusAnimationView = focusAnimationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.update_description_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDescriptionBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.addButtonCard;
            CardView addButtonCard = ViewBindings.findChildViewById(rootView, id);
            if (addButtonCard == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.focusAnimationView;
            ComposeView focusAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (focusAnimationView == null) {
                break missingId;
            }

            return new UpdateDescriptionBinding((ConstraintLayout) rootView, addButtonCard, container, focusAnimationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
