package app.ui.expand;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of meal_list_show_more.xml: the "show more / show less" row of the meal item lists
 * (MealItemAdapter2's VIEW_TYPE_SHOW_MORE and VIEW_TYPE_SHOW_MORE_RECENT): a clickable container
 * with a label and an arrow that the adapter turns when the list is expanded.
 */
public final class AnimationBinding {
    public final ConstraintLayout root;
    public final ImageView arrow;
    public final LinearLayout container;
    public final AppCompatTextView label;

    public AnimationBinding(ConstraintLayout root, ImageView arrow, LinearLayout container, AppCompatTextView label) {
        this.root = root;
        this.arrow = arrow;
        this.container = container;
        this.label = label;
    }

    /** Inflates the row without attaching it to parent; throws naming the first missing view. */
    public static AnimationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.meal_list_show_more, parent, false);
        int id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(view, id);
        if (arrow != null) {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = R.id.label;
                AppCompatTextView label = ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    return new AnimationBinding((ConstraintLayout) view, arrow, container, label);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
