package app.mealplan.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of add_meal_ui.xml.
 */
public final class AddMealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final Button addButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView mealNameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView kcalText;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final TextView proteinText;

    @NonNull
    public final TextView carbsText;

    @NonNull
    public final TextView fatsText;

    @NonNull
    public final TextView kjLabel;

    @NonNull
    public final Spinner mealTypeSpinner;

    private AddMealBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner, @NonNull Button addButton, @NonNull RecyclerView recyclerView, @NonNull TextView mealNameText, @NonNull TextView dateText, @NonNull TextView kcalText, @NonNull TextView caloriesText, @NonNull TextView proteinText, @NonNull TextView carbsText, @NonNull TextView fatsText, @NonNull TextView kjLabel, @NonNull Spinner mealTypeSpinner) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.mealNameText = mealNameText;
        this.dateText = dateText;
        this.kcalText = kcalText;
        this.caloriesText = caloriesText;
        this.proteinText = proteinText;
        this.carbsText = carbsText;
        this.fatsText = fatsText;
        this.kjLabel = kjLabel;
        this.mealTypeSpinner = mealTypeSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_meal_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddMealBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.addButton;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.mealNameText;
            TextView mealNameText = ViewBindings.findChildViewById(rootView, id);
            if (mealNameText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.kcalText;
            TextView kcalText = ViewBindings.findChildViewById(rootView, id);
            if (kcalText == null) {
                break missingId;
            }

            id = R.id.caloriesText;
            TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesText == null) {
                break missingId;
            }

            id = R.id.proteinText;
            TextView proteinText = ViewBindings.findChildViewById(rootView, id);
            if (proteinText == null) {
                break missingId;
            }

            id = R.id.carbsText;
            TextView carbsText = ViewBindings.findChildViewById(rootView, id);
            if (carbsText == null) {
                break missingId;
            }

            id = R.id.fatsText;
            TextView fatsText = ViewBindings.findChildViewById(rootView, id);
            if (fatsText == null) {
                break missingId;
            }

            id = R.id.kjLabel;
            TextView kjLabel = ViewBindings.findChildViewById(rootView, id);
            if (kjLabel == null) {
                break missingId;
            }

            id = R.id.mealTypeSpinner;
            Spinner mealTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (mealTypeSpinner == null) {
                break missingId;
            }

            return new AddMealBinding((LinearLayout) rootView, spinner, addButton, recyclerView, mealNameText, dateText, kcalText, caloriesText, proteinText, carbsText, fatsText, kjLabel, mealTypeSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
