package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_compare.xml, one compared food in CompareFoodFragment's list
 * (MultiViewAdapter's mode 2 looks the views up itself and builds the binding;
 * CompareFoodRowViewHolder holds it): the brand line (second), the cooking-state line (third) and
 * the underlined nutrition-facts link (fourth). The first view is not read by the list.
 */
public final class ItemCompareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View first;

    @NonNull
    public final TextView second;

    @NonNull
    public final TextView third;

    @NonNull
    public final TextView fourth;

    public ItemCompareBinding(@NonNull ConstraintLayout root, @NonNull View first, @NonNull TextView second,
            @NonNull TextView third, @NonNull TextView fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
