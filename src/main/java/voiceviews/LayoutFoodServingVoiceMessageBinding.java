package voiceviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of layout_food_serving_voice_message.xml, one food or recipe row of the voice-log
 * results (TallariaResultsAdapter's ServingViewHolder): quantity field, unit and serving spinners,
 * name, brand, icon or photo, the restaurant banner and the recipe badge.
 */
public final class LayoutFoodServingVoiceMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout quantityContainer;

    @NonNull
    public final EditText quantityInput;

    @NonNull
    public final Spinner unitSpinner;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final FrameLayout servingContainer;

    @NonNull
    public final Spinner servingSpinner;

    @NonNull
    public final TextView servingText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final ImageView foodIcon;

    @NonNull
    public final ImageView foodImage;

    @NonNull
    public final LinearLayout recipeLayout;

    @NonNull
    public final View placeholderLayout;

    @NonNull
    public final View restaurantBanner;

    @NonNull
    public final View recipeBadge;

    private LayoutFoodServingVoiceMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout quantityContainer, @NonNull EditText quantityInput, @NonNull Spinner unitSpinner, @NonNull TextView unitText, @NonNull FrameLayout servingContainer, @NonNull Spinner servingSpinner, @NonNull TextView servingText, @NonNull TextView nameText, @NonNull TextView brandText, @NonNull ImageView foodIcon, @NonNull ImageView foodImage, @NonNull LinearLayout recipeLayout, @NonNull View placeholderLayout, @NonNull View restaurantBanner, @NonNull View recipeBadge) {
        this.rootView = rootView;
        this.quantityContainer = quantityContainer;
        this.quantityInput = quantityInput;
        this.unitSpinner = unitSpinner;
        this.unitText = unitText;
        this.servingContainer = servingContainer;
        this.servingSpinner = servingSpinner;
        this.servingText = servingText;
        this.nameText = nameText;
        this.brandText = brandText;
        this.foodIcon = foodIcon;
        this.foodImage = foodImage;
        this.recipeLayout = recipeLayout;
        this.placeholderLayout = placeholderLayout;
        this.restaurantBanner = restaurantBanner;
        this.recipeBadge = recipeBadge;
    }

    /** The unit spinner under the name TallariaResultsAdapter fills it by. */
    @NonNull
    public Spinner getSpinner() {
        return unitSpinner;
    }

    /** The unit text under the name TallariaResultsAdapter writes it by. */
    @NonNull
    public TextView getUnitLabel() {
        return unitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFoodServingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFoodServingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_food_serving_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFoodServingVoiceMessageBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.quantityContainer;
            FrameLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
            if (quantityContainer == null) {
                break missingId;
            }

            id = R.id.quantityInput;
            EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
                break missingId;
            }

            id = R.id.unitSpinner;
            Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
            if (unitSpinner == null) {
                break missingId;
            }

            id = R.id.unitText;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.servingContainer;
            FrameLayout servingContainer = ViewBindings.findChildViewById(rootView, id);
            if (servingContainer == null) {
                break missingId;
            }

            id = R.id.servingSpinner;
            Spinner servingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (servingSpinner == null) {
                break missingId;
            }

            id = R.id.servingText;
            TextView servingText = ViewBindings.findChildViewById(rootView, id);
            if (servingText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.brandText;
            TextView brandText = ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.foodIcon;
            ImageView foodIcon = ViewBindings.findChildViewById(rootView, id);
            if (foodIcon == null) {
                break missingId;
            }

            id = R.id.foodImage;
            ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
            if (foodImage == null) {
                break missingId;
            }

            id = R.id.recipeLayout;
            LinearLayout recipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (recipeLayout == null) {
                break missingId;
            }

            id = R.id.placeholderLayout;
            View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeholderLayout == null) {
                break missingId;
            }

            id = R.id.restaurantBanner;
            View restaurantBanner = ViewBindings.findChildViewById(rootView, id);
            if (restaurantBanner == null) {
                break missingId;
            }

            id = R.id.recipeBadge;
            View recipeBadge = ViewBindings.findChildViewById(rootView, id);
            if (recipeBadge == null) {
                break missingId;
            }

            return new LayoutFoodServingVoiceMessageBinding((LinearLayout) rootView, quantityContainer, quantityInput, unitSpinner, unitText, servingContainer, servingSpinner, servingText, nameText, brandText, foodIcon, foodImage, recipeLayout, placeholderLayout, restaurantBanner, recipeBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
