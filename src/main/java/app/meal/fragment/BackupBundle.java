package app.meal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of bottom_sheet_quick_item.xml, the quick item sheet (QuickItemBottomSheet): the
 * item's name, calories (kcal or kJ, as labelText says), carbs, proteins and fats fields, the meal
 * picker, and the record-in-meal and save buttons. The code uses the name BackupBundle for other
 * layouts too (app.ui.binding, app.compose, recipe.ui); this is the quick item sheet's.
 */
public final class BackupBundle implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText caloriesInput;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText carbInput;

    @NonNull
    public final EditText proteinsInput;

    @NonNull
    public final EditText fatInput;

    @NonNull
    public final Spinner mealSpinner;

    @NonNull
    public final Button mealButton;

    @NonNull
    public final Button saveButton;

    private BackupBundle(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.nameInput = (EditText) views[0];
        this.caloriesInput = (EditText) views[1];
        this.labelText = (TextView) views[2];
        this.carbInput = (EditText) views[3];
        this.proteinsInput = (EditText) views[4];
        this.fatInput = (EditText) views[5];
        this.mealSpinner = (Spinner) views[6];
        this.mealButton = (Button) views[7];
        this.saveButton = (Button) views[8];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent's layout params, attached to it when attachToParent is set. */
    @NonNull
    public static BackupBundle inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_quick_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in field order; throws naming the first one that is missing. */
    @NonNull
    public static BackupBundle bind(@NonNull View rootView) {
        int[] ids = {R.id.nameInput, R.id.caloriesInput, R.id.labelText, R.id.carbInput, R.id.proteinsInput, R.id.fatInput, R.id.mealSpinner, R.id.mealButton, R.id.saveButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new BackupBundle((LinearLayout) rootView, views);
    }
}
