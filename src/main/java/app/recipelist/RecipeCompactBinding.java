package app.recipelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_recipe_compact.xml, a compact recipe row of PlanRecipeAdapter's catalog mode,
 * under the field names its binder reads: the row (transportName), the photo (uptimeMillis), the name
 * (eventCode), the like icon (code), the like count (productId), the dot after it (encodedPayload),
 * the calories (autoMetadata) and the preparation time (payload).
 */
public final class RecipeCompactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout transportName;

    @NonNull
    public final ImageView uptimeMillis;

    @NonNull
    public final TextView eventCode;

    @NonNull
    public final ImageView code;

    @NonNull
    public final TextView productId;

    @NonNull
    public final View encodedPayload;

    @NonNull
    public final TextView autoMetadata;

    @NonNull
    public final TextView payload;

    private RecipeCompactBinding(@NonNull ConstraintLayout transportName, @NonNull ImageView uptimeMillis, @NonNull TextView eventCode, @NonNull ImageView code, @NonNull TextView productId, @NonNull View encodedPayload, @NonNull TextView autoMetadata, @NonNull TextView payload) {
        this.transportName = transportName;
        this.uptimeMillis = uptimeMillis;
        this.eventCode = eventCode;
        this.code = code;
        this.productId = productId;
        this.encodedPayload = encodedPayload;
        this.autoMetadata = autoMetadata;
        this.payload = payload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return transportName;
    }

    @NonNull
    public static RecipeCompactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecipeCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recipe_compact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecipeCompactBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.recipeCompactPhoto;
            ImageView uptimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (uptimeMillis == null) {
                break missingId;
            }
            id = R.id.recipeCompactName;
            TextView eventCode = ViewBindings.findChildViewById(rootView, id);
            if (eventCode == null) {
                break missingId;
            }
            id = R.id.recipeCompactLikeIcon;
            ImageView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }
            id = R.id.recipeCompactLikes;
            TextView productId = ViewBindings.findChildViewById(rootView, id);
            if (productId == null) {
                break missingId;
            }
            id = R.id.recipeCompactDot;
            View encodedPayload = ViewBindings.findChildViewById(rootView, id);
            if (encodedPayload == null) {
                break missingId;
            }
            id = R.id.recipeCompactCalories;
            TextView autoMetadata = ViewBindings.findChildViewById(rootView, id);
            if (autoMetadata == null) {
                break missingId;
            }
            id = R.id.recipeCompactTime;
            TextView payload = ViewBindings.findChildViewById(rootView, id);
            if (payload == null) {
                break missingId;
            }
            return new RecipeCompactBinding((ConstraintLayout) rootView, uptimeMillis, eventCode, code, productId,
                    encodedPayload, autoMetadata, payload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
