package app.ui.spacer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivo.technologies.Draleto.R;

/** View binding of meal_item_loading.xml: the loading row at the end of the meal item lists. */
public final class SpacerBinding {
    public final View root;

    public SpacerBinding(View root) {
        this.root = root;
    }

    /** Inflates the row without attaching it to parent. */
    public static SpacerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SpacerBinding(inflater.inflate(R.layout.meal_item_loading, parent, false));
    }
}
