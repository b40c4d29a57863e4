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

/**
 * View binding of item_planner_food_header.xml, a section title of the planner-foods list with its "select all".
 */
public final class ItemPlannerFoodHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView selectAllAction;

    private ItemPlannerFoodHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView selectAllText, @NonNull TextView selectAllAction) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.selectAllText = selectAllText;
        this.selectAllAction = selectAllAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlannerFoodHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_planner_food_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlannerFoodHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.selectAllText;
            TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
            if (selectAllText == null) {
                break missingId;
            }

            id = R.id.selectAllAction;
            TextView selectAllAction = ViewBindings.findChildViewById(rootView, id);
            if (selectAllAction == null) {
                break missingId;
            }

            return new ItemPlannerFoodHeaderBinding((LinearLayout) rootView, titleText, selectAllText, selectAllAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
