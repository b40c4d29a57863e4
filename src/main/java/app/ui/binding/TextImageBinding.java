package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_multi_view.xml, one row of the fasting history (MultiViewAdapter's mode 0
 * looks the views up itself and builds the binding; FasticHistoryViewHolder holds it): the day or
 * fast title, its time span, its duration caption, the options icon and the goal-reached icon.
 * MultiViewAdapter's mode 3 also inflates this name for its exercise rows (first..fourth views
 * through MealItemHolder, which the tree does not hold yet); that layout is not written here.
 */
public final class TextImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView statusIcon;

    public TextImageBinding(@NonNull ConstraintLayout root, @NonNull TextView caption, @NonNull ImageView icon,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView statusIcon) {
        this.root = root;
        this.caption = caption;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
