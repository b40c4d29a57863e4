package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of fragment_plan_day.xml, one day page of the meal plan builder
 * (MealPlanBuilderDayFragment looks the views up itself and builds the binding from them): the
 * day's calorie progress, its list of meals and the day's name.
 */
public final class AgeDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDay;

    public AgeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearProgressIndicator progressIndicator,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.tvDay = tvDay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
