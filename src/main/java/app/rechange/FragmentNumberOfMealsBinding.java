package app.rechange;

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
 * View binding of fragment_number_of_meals_rechange.xml, the sort popup of RechangeSavedDialog
 * (SortOptionClickListener): per category (recent, time, calories, protein, carbs, fats) a button, an
 * indicator and two option rows, each row with its label.
 */
public final class FragmentNumberOfMealsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout recentFirstRow;

    @NonNull
    public final LinearLayout recentSecondRow;

    @NonNull
    public final LinearLayout timeFirstRow;

    @NonNull
    public final LinearLayout timeSecondRow;

    @NonNull
    public final LinearLayout caloriesFirstRow;

    @NonNull
    public final LinearLayout caloriesSecondRow;

    @NonNull
    public final LinearLayout proteinFirstRow;

    @NonNull
    public final LinearLayout proteinSecondRow;

    @NonNull
    public final LinearLayout carbsFirstRow;

    @NonNull
    public final LinearLayout carbsSecondRow;

    @NonNull
    public final LinearLayout fatsFirstRow;

    @NonNull
    public final LinearLayout fatsSecondRow;

    @NonNull
    public final View recentIndicator;

    @NonNull
    public final View timeIndicator;

    @NonNull
    public final View caloriesIndicator;

    @NonNull
    public final View proteinIndicator;

    @NonNull
    public final View carbsIndicator;

    @NonNull
    public final View fatsIndicator;

    @NonNull
    public final TextView caloriesBtn;

    @NonNull
    public final TextView proteinBtn;

    @NonNull
    public final TextView carbsBtn;

    @NonNull
    public final TextView fatsBtn;

    @NonNull
    public final TextView prepTimeBtn;

    @NonNull
    public final TextView recentlyAddedBtn;

    @NonNull
    public final TextView recentFirstLabel;

    @NonNull
    public final TextView recentSecondLabel;

    @NonNull
    public final TextView timeFirstLabel;

    @NonNull
    public final TextView timeSecondLabel;

    @NonNull
    public final TextView caloriesFirstLabel;

    @NonNull
    public final TextView caloriesSecondLabel;

    @NonNull
    public final TextView proteinFirstLabel;

    @NonNull
    public final TextView proteinSecondLabel;

    @NonNull
    public final TextView carbsFirstLabel;

    @NonNull
    public final TextView carbsSecondLabel;

    @NonNull
    public final TextView fatsFirstLabel;

    @NonNull
    public final TextView fatsSecondLabel;

    private FragmentNumberOfMealsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recentFirstRow, @NonNull LinearLayout recentSecondRow, @NonNull LinearLayout timeFirstRow, @NonNull LinearLayout timeSecondRow, @NonNull LinearLayout caloriesFirstRow, @NonNull LinearLayout caloriesSecondRow, @NonNull LinearLayout proteinFirstRow, @NonNull LinearLayout proteinSecondRow, @NonNull LinearLayout carbsFirstRow, @NonNull LinearLayout carbsSecondRow, @NonNull LinearLayout fatsFirstRow, @NonNull LinearLayout fatsSecondRow, @NonNull View recentIndicator, @NonNull View timeIndicator, @NonNull View caloriesIndicator, @NonNull View proteinIndicator, @NonNull View carbsIndicator, @NonNull View fatsIndicator, @NonNull TextView caloriesBtn, @NonNull TextView proteinBtn, @NonNull TextView carbsBtn, @NonNull TextView fatsBtn, @NonNull TextView prepTimeBtn, @NonNull TextView recentlyAddedBtn, @NonNull TextView recentFirstLabel, @NonNull TextView recentSecondLabel, @NonNull TextView timeFirstLabel, @NonNull TextView timeSecondLabel, @NonNull TextView caloriesFirstLabel, @NonNull TextView caloriesSecondLabel, @NonNull TextView proteinFirstLabel, @NonNull TextView proteinSecondLabel, @NonNull TextView carbsFirstLabel, @NonNull TextView carbsSecondLabel, @NonNull TextView fatsFirstLabel, @NonNull TextView fatsSecondLabel) {
        this.rootView = rootView;
        this.recentFirstRow = recentFirstRow;
        this.recentSecondRow = recentSecondRow;
        this.timeFirstRow = timeFirstRow;
        this.timeSecondRow = timeSecondRow;
        this.caloriesFirstRow = caloriesFirstRow;
        this.caloriesSecondRow = caloriesSecondRow;
        this.proteinFirstRow = proteinFirstRow;
        this.proteinSecondRow = proteinSecondRow;
        this.carbsFirstRow = carbsFirstRow;
        this.carbsSecondRow = carbsSecondRow;
        this.fatsFirstRow = fatsFirstRow;
        this.fatsSecondRow = fatsSecondRow;
        this.recentIndicator = recentIndicator;
        this.timeIndicator = timeIndicator;
        this.caloriesIndicator = caloriesIndicator;
        this.proteinIndicator = proteinIndicator;
        this.carbsIndicator = carbsIndicator;
        this.fatsIndicator = fatsIndicator;
        this.caloriesBtn = caloriesBtn;
        this.proteinBtn = proteinBtn;
        this.carbsBtn = carbsBtn;
        this.fatsBtn = fatsBtn;
        this.prepTimeBtn = prepTimeBtn;
        this.recentlyAddedBtn = recentlyAddedBtn;
        this.recentFirstLabel = recentFirstLabel;
        this.recentSecondLabel = recentSecondLabel;
        this.timeFirstLabel = timeFirstLabel;
        this.timeSecondLabel = timeSecondLabel;
        this.caloriesFirstLabel = caloriesFirstLabel;
        this.caloriesSecondLabel = caloriesSecondLabel;
        this.proteinFirstLabel = proteinFirstLabel;
        this.proteinSecondLabel = proteinSecondLabel;
        this.carbsFirstLabel = carbsFirstLabel;
        this.carbsSecondLabel = carbsSecondLabel;
        this.fatsFirstLabel = fatsFirstLabel;
        this.fatsSecondLabel = fatsSecondLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNumberOfMealsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNumberOfMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_number_of_meals_rechange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNumberOfMealsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.recentFirstRow;
            LinearLayout recentFirstRow = ViewBindings.findChildViewById(rootView, id);
            if (recentFirstRow == null) {
                break missingId;
            }

            id = R.id.recentSecondRow;
            LinearLayout recentSecondRow = ViewBindings.findChildViewById(rootView, id);
            if (recentSecondRow == null) {
                break missingId;
            }

            id = R.id.timeFirstRow;
            LinearLayout timeFirstRow = ViewBindings.findChildViewById(rootView, id);
            if (timeFirstRow == null) {
                break missingId;
            }

            id = R.id.timeSecondRow;
            LinearLayout timeSecondRow = ViewBindings.findChildViewById(rootView, id);
            if (timeSecondRow == null) {
                break missingId;
            }

            id = R.id.caloriesFirstRow;
            LinearLayout caloriesFirstRow = ViewBindings.findChildViewById(rootView, id);
            if (caloriesFirstRow == null) {
                break missingId;
            }

            id = R.id.caloriesSecondRow;
            LinearLayout caloriesSecondRow = ViewBindings.findChildViewById(rootView, id);
            if (caloriesSecondRow == null) {
                break missingId;
            }

            id = R.id.proteinFirstRow;
            LinearLayout proteinFirstRow = ViewBindings.findChildViewById(rootView, id);
            if (proteinFirstRow == null) {
                break missingId;
            }

            id = R.id.proteinSecondRow;
            LinearLayout proteinSecondRow = ViewBindings.findChildViewById(rootView, id);
            if (proteinSecondRow == null) {
                break missingId;
            }

            id = R.id.carbsFirstRow;
            LinearLayout carbsFirstRow = ViewBindings.findChildViewById(rootView, id);
            if (carbsFirstRow == null) {
                break missingId;
            }

            id = R.id.carbsSecondRow;
            LinearLayout carbsSecondRow = ViewBindings.findChildViewById(rootView, id);
            if (carbsSecondRow == null) {
                break missingId;
            }

            id = R.id.fatsFirstRow;
            LinearLayout fatsFirstRow = ViewBindings.findChildViewById(rootView, id);
            if (fatsFirstRow == null) {
                break missingId;
            }

            id = R.id.fatsSecondRow;
            LinearLayout fatsSecondRow = ViewBindings.findChildViewById(rootView, id);
            if (fatsSecondRow == null) {
                break missingId;
            }

            id = R.id.recentIndicator;
            View recentIndicator = ViewBindings.findChildViewById(rootView, id);
            if (recentIndicator == null) {
                break missingId;
            }

            id = R.id.timeIndicator;
            View timeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (timeIndicator == null) {
                break missingId;
            }

            id = R.id.caloriesIndicator;
            View caloriesIndicator = ViewBindings.findChildViewById(rootView, id);
            if (caloriesIndicator == null) {
                break missingId;
            }

            id = R.id.proteinIndicator;
            View proteinIndicator = ViewBindings.findChildViewById(rootView, id);
            if (proteinIndicator == null) {
                break missingId;
            }

            id = R.id.carbsIndicator;
            View carbsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (carbsIndicator == null) {
                break missingId;
            }

            id = R.id.fatsIndicator;
            View fatsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (fatsIndicator == null) {
                break missingId;
            }

            id = R.id.caloriesBtn;
            TextView caloriesBtn = ViewBindings.findChildViewById(rootView, id);
            if (caloriesBtn == null) {
                break missingId;
            }

            id = R.id.proteinBtn;
            TextView proteinBtn = ViewBindings.findChildViewById(rootView, id);
            if (proteinBtn == null) {
                break missingId;
            }

            id = R.id.carbsBtn;
            TextView carbsBtn = ViewBindings.findChildViewById(rootView, id);
            if (carbsBtn == null) {
                break missingId;
            }

            id = R.id.fatsBtn;
            TextView fatsBtn = ViewBindings.findChildViewById(rootView, id);
            if (fatsBtn == null) {
                break missingId;
            }

            id = R.id.prepTimeBtn;
            TextView prepTimeBtn = ViewBindings.findChildViewById(rootView, id);
            if (prepTimeBtn == null) {
                break missingId;
            }

            id = R.id.recentlyAddedBtn;
            TextView recentlyAddedBtn = ViewBindings.findChildViewById(rootView, id);
            if (recentlyAddedBtn == null) {
                break missingId;
            }

            id = R.id.recentFirstLabel;
            TextView recentFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (recentFirstLabel == null) {
                break missingId;
            }

            id = R.id.recentSecondLabel;
            TextView recentSecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (recentSecondLabel == null) {
                break missingId;
            }

            id = R.id.timeFirstLabel;
            TextView timeFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeFirstLabel == null) {
                break missingId;
            }

            id = R.id.timeSecondLabel;
            TextView timeSecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeSecondLabel == null) {
                break missingId;
            }

            id = R.id.caloriesFirstLabel;
            TextView caloriesFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesFirstLabel == null) {
                break missingId;
            }

            id = R.id.caloriesSecondLabel;
            TextView caloriesSecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesSecondLabel == null) {
                break missingId;
            }

            id = R.id.proteinFirstLabel;
            TextView proteinFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (proteinFirstLabel == null) {
                break missingId;
            }

            id = R.id.proteinSecondLabel;
            TextView proteinSecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (proteinSecondLabel == null) {
                break missingId;
            }

            id = R.id.carbsFirstLabel;
            TextView carbsFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (carbsFirstLabel == null) {
                break missingId;
            }

            id = R.id.carbsSecondLabel;
            TextView carbsSecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (carbsSecondLabel == null) {
                break missingId;
            }

            id = R.id.fatsFirstLabel;
            TextView fatsFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (fatsFirstLabel == null) {
                break missingId;
            }

            id = R.id.fatsSecondLabel;
            TextView fatsSecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (fatsSecondLabel == null) {
                break missingId;
            }

            return new FragmentNumberOfMealsBinding((LinearLayout) rootView, recentFirstRow, recentSecondRow, timeFirstRow, timeSecondRow, caloriesFirstRow, caloriesSecondRow, proteinFirstRow, proteinSecondRow, carbsFirstRow, carbsSecondRow, fatsFirstRow, fatsSecondRow, recentIndicator, timeIndicator, caloriesIndicator, proteinIndicator, carbsIndicator, fatsIndicator, caloriesBtn, proteinBtn, carbsBtn, fatsBtn, prepTimeBtn, recentlyAddedBtn, recentFirstLabel, recentSecondLabel, timeFirstLabel, timeSecondLabel, caloriesFirstLabel, caloriesSecondLabel, proteinFirstLabel, proteinSecondLabel, carbsFirstLabel, carbsSecondLabel, fatsFirstLabel, fatsSecondLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
