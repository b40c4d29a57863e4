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
 * View binding of fragment_number_of_meals_rechange.xml.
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

    private FragmentNumberOfMealsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recentFirstRow, @NonNull LinearLayout recentSecondRow, @NonNull LinearLayout timeFirstRow, @NonNull LinearLayout timeSecondRow, @NonNull LinearLayout caloriesFirstRow, @NonNull LinearLayout caloriesSecondRow, @NonNull LinearLayout proteinFirstRow, @NonNull LinearLayout proteinSecondRow, @NonNull LinearLayout carbsFirstRow, @NonNull LinearLayout carbsSecondRow, @NonNull LinearLayout fatsFirstRow, @NonNull LinearLayout fatsSecondRow, @NonNull View recentIndicator, @NonNull View timeIndicator, @NonNull View caloriesIndicator, @NonNull View proteinIndicator, @NonNull View carbsIndicator, @NonNull View fatsIndicator, @NonNull TextView caloriesBtn) {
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

            return new FragmentNumberOfMealsBinding((LinearLayout) rootView, recentFirstRow, recentSecondRow, timeFirstRow, timeSecondRow, caloriesFirstRow, caloriesSecondRow, proteinFirstRow, proteinSecondRow, carbsFirstRow, carbsSecondRow, fatsFirstRow, fatsSecondRow, recentIndicator, timeIndicator, caloriesIndicator, proteinIndicator, carbsIndicator, fatsIndicator, caloriesBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
