package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the subscription product row that MultiTypeAdapter (view type 2) inflates and
 * binds by hand, held by app.list2.BindingViewHolder: the activated-product icon, the subtitle,
 * the price detail and the title.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView detail;

    @NonNull
    public final AppCompatTextView title;

    public BlogBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView detail,
            @NonNull AppCompatTextView title) {
        this.root = root;
        this.icon = icon;
        this.subtitle = subtitle;
        this.detail = detail;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
