package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * One binding name for two screens, told apart by kind: the meal planner's recipe list
 * (fragment_meal_planner.xml, kind 23: MealPlannerFragment looks the list up itself and builds the
 * binding) and the fasting selector sheet (fragment_fasting_selector.xml, inflated here by
 * FastingSelectorDialogFragment, which shows it as it is; it has no list).
 */
public final class BottomBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @Nullable
    public final RecyclerView content;

    public final int kind;

    public BottomBarBinding(@NonNull ConstraintLayout root, @Nullable RecyclerView content, int kind) {
        this.root = root;
        this.content = content;
        this.kind = kind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates the fasting selector sheet without a parent. */
    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_fasting_selector, (ViewGroup) null, false);
        return new BottomBarBinding((ConstraintLayout) view, null, 0);
    }
}
