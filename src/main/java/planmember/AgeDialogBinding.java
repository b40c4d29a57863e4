package planmember;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_multi_type_3.xml, the plan member row that MultiTypeAdapter (view type 1)
 * inflates and binds by hand, held by PlanMemberViewHolder: the card shown for the plan's master,
 * the member's picture and the member's name.
 */
public final class AgeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView title;

    public AgeDialogBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
            @NonNull ShapeableImageView image, @NonNull TextView title) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
