package prototype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_multi_type_2.xml, the search history row that MultiTypeAdapter (view type 3)
 * inflates and binds by hand, held by PrototypeViewHolder: the row's icon, the photo_file view, the
 * text container and the searched text.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View photoFile;

    @NonNull
    public final LinearLayout detail;

    @NonNull
    public final TextView title;

    public BlogBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull View photoFile, @NonNull LinearLayout detail, @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.photoFile = photoFile;
        this.detail = detail;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
