package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_multi_view.xml, one row of the fasting history (MultiViewAdapter's mode 0
 * looks the views up itself and builds the binding; FasticHistoryViewHolder holds it): the day or
 * fast title, its time span, its duration caption, the options icon and the goal-reached icon.
 * MultiViewAdapter's mode 3 also inflates it, through {@link #inflate}, for the rows of the barcode's
 * food list (MealItemHolder).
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

    /**
     * Inflates item_multi_view.xml under {@code parent} without attaching it, as a list row, and looks its
     * views up by the ids that mode 0 reads.
     */
    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(com.dalrivo.technologies.Draleto.R.layout.item_multi_view, parent, false);
        return new TextImageBinding((ConstraintLayout) root,
                (TextView) root.findViewById(com.dalrivo.technologies.Draleto.R.id.text_view_2),
                (ImageView) root.findViewById(com.dalrivo.technologies.Draleto.R.id.image_view),
                (TextView) root.findViewById(com.dalrivo.technologies.Draleto.R.id.text_view2),
                (TextView) root.findViewById(com.dalrivo.technologies.Draleto.R.id.text_view3),
                (ImageView) root.findViewById(com.dalrivo.technologies.Draleto.R.id.image_view2));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
