package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of main_screen_nutrient_filters.xml: the database tab's row of nutrient filter chips.
 */
public final class NutrientFiltersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filterCalories;

    @NonNull
    public final TextView filterProtein;

    @NonNull
    public final TextView filterCarbs;

    @NonNull
    public final TextView filterFat;

    private NutrientFiltersBinding(@NonNull LinearLayout rootView, @NonNull TextView filterCalories, @NonNull TextView filterProtein, @NonNull TextView filterCarbs, @NonNull TextView filterFat) {
        this.rootView = rootView;
        this.filterCalories = filterCalories;
        this.filterProtein = filterProtein;
        this.filterCarbs = filterCarbs;
        this.filterFat = filterFat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NutrientFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_screen_nutrient_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NutrientFiltersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filter_calories;
            TextView filterCalories = ViewBindings.findChildViewById(rootView, id);
            if (filterCalories == null) {
                break missingId;
            }

            id = R.id.filter_protein;
            TextView filterProtein = ViewBindings.findChildViewById(rootView, id);
            if (filterProtein == null) {
                break missingId;
            }

            id = R.id.filter_carbs;
            TextView filterCarbs = ViewBindings.findChildViewById(rootView, id);
            if (filterCarbs == null) {
                break missingId;
            }

            id = R.id.filter_fat;
            TextView filterFat = ViewBindings.findChildViewById(rootView, id);
            if (filterFat == null) {
                break missingId;
            }

            return new NutrientFiltersBinding((LinearLayout) rootView, filterCalories, filterProtein, filterCarbs, filterFat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
