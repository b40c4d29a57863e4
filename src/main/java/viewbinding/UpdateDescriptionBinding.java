package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One binding for the three check-in rows that keep five views in order (the code uses one
 * name for their layouts; each adapter looks the views up itself and casts them back):
 * update_description.xml (compare row: checkbox, image, placeholder, summary list, date),
 * progress_detail.xml (check-in row: more icon, image, placeholder, summary list, date) and
 * summary.xml (summary row: image, options icon, date, second value, first value).
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View first;

    @NonNull
    public final View second;

    @NonNull
    public final View third;

    @NonNull
    public final View fourth;

    @NonNull
    public final View fifth;

    public UpdateDescriptionBinding(@NonNull ConstraintLayout root, @NonNull View first, @NonNull View second,
            @NonNull View third, @NonNull View fourth, @NonNull View fifth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
