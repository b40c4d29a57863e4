package app.ui.planner;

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
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.water.customViews.EditTextCursorCustom;

/**
 * View binding of item.xml, one meal row of the number-of-meals screen, as MealAdapter inflates it
 * and MealTypeViewHolder holds it: the meal's name, its calories and the percentage field. The
 * percentage field is the one edit text of the row; the callers reach it under three names
 * (MealAdapter's editText, MealTextWatcher's view, CallbackDispatch's mealCaloriesInput, which
 * tags it "disabled" while the row rewrites it, the tag MealTextWatcher skips).
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mealNameText;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final EditTextCursorCustom percentInput;

    private BlogBinding(@NonNull LinearLayout rootView, @NonNull TextView mealNameText,
            @NonNull TextView caloriesText, @NonNull EditTextCursorCustom percentInput) {
        this.rootView = rootView;
        this.mealNameText = mealNameText;
        this.caloriesText = caloriesText;
        this.percentInput = percentInput;
    }

    @NonNull
    public EditTextCursorCustom getEditText() {
        return percentInput;
    }

    @NonNull
    public EditTextCursorCustom getView() {
        return percentInput;
    }

    @NonNull
    public EditTextCursorCustom getMealCaloriesInput() {
        return percentInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.mealNameText;
            TextView mealNameText = ViewBindings.findChildViewById(rootView, id);
            if (mealNameText == null) {
                break missingId;
            }

            id = R.id.caloriesText;
            TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesText == null) {
                break missingId;
            }

            id = R.id.percentInput;
            EditTextCursorCustom percentInput = ViewBindings.findChildViewById(rootView, id);
            if (percentInput == null) {
                break missingId;
            }

            return new BlogBinding((LinearLayout) rootView, mealNameText, caloriesText, percentInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
