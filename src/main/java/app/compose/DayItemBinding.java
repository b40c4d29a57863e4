package app.compose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_plan_builder_day.xml, the week-day cell of the plan builder that
 * PlanRecipeAdapter (mode 0) inflates: day number and weekday over the selected-day background,
 * the four range segments and the selection indicator below.
 */
public final class DayItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dayCell;

    @NonNull
    public final FrameLayout dayBackground;

    @NonNull
    public final TextView dayNumber;

    @NonNull
    public final TextView weekdayLabel;

    @NonNull
    public final View selectedBackgroundItemA2;

    @NonNull
    public final View selectedBackgroundItemB2;

    @NonNull
    public final View selectedBackgroundItemC2;

    @NonNull
    public final View selectedBackgroundItemD2;

    @NonNull
    public final View selectionIndicator;

    private DayItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout dayBackground,
            @NonNull TextView dayNumber, @NonNull TextView weekdayLabel, @NonNull View selectedBackgroundItemA2,
            @NonNull View selectedBackgroundItemB2, @NonNull View selectedBackgroundItemC2,
            @NonNull View selectedBackgroundItemD2, @NonNull View selectionIndicator) {
        this.rootView = rootView;
        this.dayCell = rootView;
        this.dayBackground = dayBackground;
        this.dayNumber = dayNumber;
        this.weekdayLabel = weekdayLabel;
        this.selectedBackgroundItemA2 = selectedBackgroundItemA2;
        this.selectedBackgroundItemB2 = selectedBackgroundItemB2;
        this.selectedBackgroundItemC2 = selectedBackgroundItemC2;
        this.selectedBackgroundItemD2 = selectedBackgroundItemD2;
        this.selectionIndicator = selectionIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_builder_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayItemBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.dayBackground;
            FrameLayout dayBackground = ViewBindings.findChildViewById(rootView, id);
            if (dayBackground == null) {
                break missingId;
            }
            id = R.id.dayNumber;
            TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
            if (dayNumber == null) {
                break missingId;
            }
            id = R.id.weekdayLabel;
            TextView weekdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (weekdayLabel == null) {
                break missingId;
            }
            id = R.id.selectedBackgroundItemA2;
            View a2 = ViewBindings.findChildViewById(rootView, id);
            if (a2 == null) {
                break missingId;
            }
            id = R.id.selectedBackgroundItemB2;
            View b2 = ViewBindings.findChildViewById(rootView, id);
            if (b2 == null) {
                break missingId;
            }
            id = R.id.selectedBackgroundItemC2;
            View c2 = ViewBindings.findChildViewById(rootView, id);
            if (c2 == null) {
                break missingId;
            }
            id = R.id.selectedBackgroundItemD2;
            View d2 = ViewBindings.findChildViewById(rootView, id);
            if (d2 == null) {
                break missingId;
            }
            id = R.id.selectionIndicator;
            View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectionIndicator == null) {
                break missingId;
            }
            return new DayItemBinding((ConstraintLayout) rootView, dayBackground, dayNumber, weekdayLabel, a2, b2,
                    c2, d2, selectionIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
