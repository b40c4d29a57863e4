package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * One binding for the two rows of the meal item lists that share its view ids (MealItemAdapter2):
 * the food row (meal_item_food_row.xml: image, title, subtitle, portion, energy) and the search
 * footer (fragment_meal_item_insert_database.xml: header, image, energy and portion are its four
 * action rows). The views are typed View because each caller casts them to what its row holds.
 */
public final class FragmentBinding {
    public final View root;
    public final View header;
    public final View image;
    public final View energy;
    public final View portion;
    public final View subtitle;
    public final View title;

    public FragmentBinding(View root, View header, View image, View energy, View portion, View subtitle, View title) {
        this.root = root;
        this.header = header;
        this.image = image;
        this.energy = energy;
        this.portion = portion;
        this.subtitle = subtitle;
        this.title = title;
    }

    /** Inflates the food row without attaching it to parent. */
    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.meal_item_food_row, parent, false));
    }

    /** Looks the views up in order; throws naming the first one that is missing. */
    public static FragmentBinding bind(View view) {
        int[] ids = {R.id.header, R.id.image, R.id.energy, R.id.portion, R.id.subtitle, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new FragmentBinding(view, views[0], views[1], views[2], views[3], views[4], views[5]);
    }
}
