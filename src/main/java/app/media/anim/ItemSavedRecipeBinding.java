package app.media.anim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_saved_recipe.xml, a saved recipe: picture, name, energy, preparation time and the
 * bookmark button.
 */
public final class ItemSavedRecipeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView calories;

    @NonNull
    public final TextView time;

    @NonNull
    public final LinearLayout bookmarkButton;

    @NonNull
    public final ImageView bookmarkIcon;

    /** The bookmark button under the name TintResetListener reads. */
    @NonNull
    public final LinearLayout cardLayout;

    private ItemSavedRecipeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView calories, @NonNull TextView time, @NonNull LinearLayout bookmarkButton, @NonNull ImageView bookmarkIcon) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
        this.calories = calories;
        this.time = time;
        this.bookmarkButton = bookmarkButton;
        this.bookmarkIcon = bookmarkIcon;
        this.cardLayout = bookmarkButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_saved_recipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedRecipeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.calories;
            TextView calories = ViewBindings.findChildViewById(rootView, id);
            if (calories == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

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

            return new ItemSavedRecipeBinding((ConstraintLayout) rootView, image, name, calories, time, bookmarkButton, bookmarkIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
