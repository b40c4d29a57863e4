package exercisebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_plan_exercise.xml, one exercise row of the plan list (PlanAdapter's view
 * type 13, TextStyle2): the row, its icon, name, burned energy and duration, the chevron that
 * leads to the next row and a hidden label. PlanAdapter also inflates this name for its view types
 * 12 and 14, whose holders (ExerciseViewHolder, SyncExerciseViewHolder) take other bindings.
 */
public final class AdjustViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView caloriesText;
    @NonNull
    public final ImageView chevronIcon;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView hiddenLabel;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rowLayout;

    private AdjustViewBinding(@NonNull FrameLayout root, @NonNull View[] views) {
        this.root = root;
        this.caloriesText = (TextView) views[0];
        this.chevronIcon = (ImageView) views[1];
        this.durationText = (TextView) views[2];
        this.hiddenLabel = (TextView) views[3];
        this.iconView = (ImageView) views[4];
        this.nameText = (TextView) views[5];
        this.rowLayout = (ConstraintLayout) views[6];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /** Inflates the exercise row without a parent; throws naming the first missing view. */
    @NonNull
    public static AdjustViewBinding inflateFastTime(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_plan_exercise, null, false);
        int[] ids = {R.id.caloriesText, R.id.chevronIcon, R.id.durationText, R.id.hiddenLabel, R.id.iconView,
                R.id.nameText, R.id.rowLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new AdjustViewBinding((FrameLayout) view, views);
    }
}
