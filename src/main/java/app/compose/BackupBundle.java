package app.compose;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_plan.xml, a planner meal-item row. PlanAdapter looks its views up and
 * builds it; PlanMealItemViewHolder binds a meal item into it.
 */
public final class BackupBundle implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ShapeableImageView photoImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView statusMark;

    @NonNull
    public final FrameLayout clickArea;

    @NonNull
    public final LinearLayout touchArea;

    @NonNull
    public final TextView portionText;

    @NonNull
    public final TextView caloriesText;

    public BackupBundle(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
            @NonNull ShapeableImageView photoImage, @NonNull ConstraintLayout container,
            @NonNull TextView detailText, @NonNull ImageView iconImage, @NonNull ImageView statusMark,
            @NonNull FrameLayout clickArea, @NonNull LinearLayout touchArea, @NonNull TextView portionText,
            @NonNull TextView caloriesText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.photoImage = photoImage;
        this.container = container;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.statusMark = statusMark;
        this.clickArea = clickArea;
        this.touchArea = touchArea;
        this.portionText = portionText;
        this.caloriesText = caloriesText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
