package app.priveria;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_plan_synced_exercise.xml, an exercise row of the plan list that came from a
 * synced source, under the field names ExerciseViewHolder reads: the row (rootLayout), its clickable
 * content (exerciseContainer), the type icon, name, minutes, start time, burned energy and the
 * divider below.
 */
public final class SyncedExerciseRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout exerciseContainer;

    @NonNull
    public final ImageView exerciseIcon;

    @NonNull
    public final TextView exerciseNameText;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final View divider;

    private SyncedExerciseRowBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout exerciseContainer, @NonNull ImageView exerciseIcon, @NonNull TextView exerciseNameText, @NonNull TextView minutesText, @NonNull TextView timeText, @NonNull TextView caloriesText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.exerciseContainer = exerciseContainer;
        this.exerciseIcon = exerciseIcon;
        this.exerciseNameText = exerciseNameText;
        this.minutesText = minutesText;
        this.timeText = timeText;
        this.caloriesText = caloriesText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SyncedExerciseRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SyncedExerciseRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_synced_exercise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SyncedExerciseRowBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.syncedExerciseContainer;
            FrameLayout exerciseContainer = ViewBindings.findChildViewById(rootView, id);
            if (exerciseContainer == null) {
                break missingId;
            }
            id = R.id.syncedExerciseIcon;
            ImageView exerciseIcon = ViewBindings.findChildViewById(rootView, id);
            if (exerciseIcon == null) {
                break missingId;
            }
            id = R.id.syncedExerciseName;
            TextView exerciseNameText = ViewBindings.findChildViewById(rootView, id);
            if (exerciseNameText == null) {
                break missingId;
            }
            id = R.id.syncedExerciseMinutes;
            TextView minutesText = ViewBindings.findChildViewById(rootView, id);
            if (minutesText == null) {
                break missingId;
            }
            id = R.id.syncedExerciseTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.syncedExerciseCalories;
            TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesText == null) {
                break missingId;
            }
            id = R.id.syncedExerciseDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            return new SyncedExerciseRowBinding((LinearLayout) rootView, exerciseContainer, exerciseIcon,
                    exerciseNameText, minutesText, timeText, caloriesText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
