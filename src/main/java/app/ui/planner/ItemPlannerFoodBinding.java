package app.ui.planner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_planner_food.xml, one food of the planner-foods list.
 */
public final class ItemPlannerFoodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox foodCheck;

    private ItemPlannerFoodBinding(@NonNull LinearLayout rootView, @NonNull CheckBox foodCheck) {
        this.rootView = rootView;
        this.foodCheck = foodCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlannerFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_planner_food, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlannerFoodBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.foodCheck;
            CheckBox foodCheck = ViewBindings.findChildViewById(rootView, id);
            if (foodCheck == null) {
                break missingId;
            }

            return new ItemPlannerFoodBinding((LinearLayout) rootView, foodCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
