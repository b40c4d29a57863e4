package app.media.anim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MealCardBinding;
import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_saved_meal.xml, a saved meal of simple foods: the meal's card and the bookmark button.
 */
public final class ItemSavedMealBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MealCardBinding cardBinding;

    @NonNull
    public final LinearLayout bookmarkButton;

    @NonNull
    public final ImageView bookmarkIcon;

    private ItemSavedMealBinding(@NonNull ConstraintLayout rootView, @NonNull MealCardBinding cardBinding, @NonNull LinearLayout bookmarkButton, @NonNull ImageView bookmarkIcon) {
        this.rootView = rootView;
        this.cardBinding = cardBinding;
        this.bookmarkButton = bookmarkButton;
        this.bookmarkIcon = bookmarkIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_saved_meal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedMealBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardBinding;
            View cardBinding = ViewBindings.findChildViewById(rootView, id);
            if (cardBinding == null) {
                break missingId;
            }
            MealCardBinding binding_cardBinding = MealCardBinding.bind(cardBinding);

            id = R.id.bookmarkButton;
            LinearLayout bookmarkButton = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkButton == null) {
                break missingId;
            }

            id = R.id.bookmarkIcon;
            ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIcon == null) {
                break missingId;
            }

            return new ItemSavedMealBinding((ConstraintLayout) rootView, binding_cardBinding, bookmarkButton, bookmarkIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
