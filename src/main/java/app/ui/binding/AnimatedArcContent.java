/*
 * Holds the root ConstraintLayout and five child views of one inflated layout. inflate builds it
 * by looking up each required child by id and throws if any is absent. The two constructors store
 * the same six views and differ only in argument order. The second takes the badge before subtitle
 * and caption, and inflate calls that one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class AnimatedArcContent {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView badge;

    public AnimatedArcContent(@NonNull ConstraintLayout rootView, @NonNull TextView title,
                              @NonNull ImageView icon, @NonNull TextView subtitle,
                              @NonNull TextView caption, @NonNull ImageView badge) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.caption = caption;
        this.badge = badge;
    }

    /**
     * The fields are the same as in the first constructor. This order lets inflate pass the image
     * found third as the badge, and the text views found fifth and sixth as subtitle and caption.
     */
    public AnimatedArcContent(@NonNull ConstraintLayout rootView, @NonNull TextView title,
                              @NonNull ImageView icon, @NonNull ImageView badge,
                              @NonNull TextView subtitle, @NonNull TextView caption) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public static AnimatedArcContent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout params for the root, and the
        // root is not added to it.
        final View root = inflater.inflate(2131624032, parent, false);

        // id always holds the id being looked up, so the exception after the nest names the first
        // child that returned null. A layout without the title reports this first id.
        int id = 2131428081;
        TextView title = (TextView) ViewBindings.findChildViewById(root, 2131428081);
        if (title != null) {
            id = 2131428169;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(root, 2131428169);
            if (icon != null) {
                // The root is cast only after the first two children are found; a root that is not
                // a ConstraintLayout throws ClassCastException here.
                ConstraintLayout rootLayout = (ConstraintLayout) root;

                id = 2131429319;
                ImageView tvVisa = (ImageView) ViewBindings.findChildViewById(root, 2131429319);
                if (tvVisa != null) {
                    id = 2131429815;
                    LinearLayout animation_arc_amount = (LinearLayout) ViewBindings.findChildViewById(root, 2131429815);
                    if (animation_arc_amount != null) {
                        id = 2131430081;
                        TextView animation_arc_date = (TextView) ViewBindings.findChildViewById(root, 2131430081);
                        if (animation_arc_date != null) {
                            id = 2131430251;
                            TextView animation_arc_status = (TextView) ViewBindings.findChildViewById(root, 2131430251);
                            if (animation_arc_status != null) {
                                id = 2131430792;
                                ImageView cvVisa = (ImageView) ViewBindings.findChildViewById(root, 2131430792);
                                if (cvVisa != null) {
                                    // Reached only when all seven lookups above return a view.
                                    return new AnimatedArcContent(rootLayout, title, icon, tvVisa, animation_arc_date, animation_arc_status);
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the id into its package:type/entry name for the message, and
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
