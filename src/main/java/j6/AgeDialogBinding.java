package j6;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_subtitle_dialog.xml, one slide of the update-description pager
 * (MultiViewAdapter's mode 1 looks the views up itself and builds the binding; SubtitleHolder
 * holds it): the slide's image, subtitle and title.
 */
public final class AgeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public AgeDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.root = root;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
