/*
 * Holds a ConstraintLayout root with two images and two text views, built by inflate from one
 * layout and exposed through getRoot. inflate looks up the four children in a fixed order and
 * constructs the binding only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ImageTextPairBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    public ImageTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage,
                                @NonNull ImageView rightImage, @NonNull TextView leftText,
                                @NonNull TextView rightText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /** The root layout (rootView) under the name view-binding callers read it by. */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root is neither attached nor given parent layout
        // params.
        View root = inflater.inflate(2131624169, null, false);

        // id follows the four lookups in order: left image, right image, heading, then title. The
        // exception names the first that returns null, so a layout lacking both texts reports the
        // heading.
        int id = 2131429609;
        ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(root, 2131429609);
        if (imageLeft != null) {
            id = 2131430792;
            ImageView imageRight = (ImageView) ViewBindings.findChildViewById(root, 2131430792);
            if (imageRight != null) {
                id = 2131431799;
                TextView textHeading = (TextView) ViewBindings.findChildViewById(root, 2131431799);
                if (textHeading != null) {
                    id = 2131431812;
                    TextView textTitle = (TextView) ViewBindings.findChildViewById(root, 2131431812);
                    if (textTitle != null) {
                        // Following the constructor's argument order, the heading view becomes
                        // leftText and the title view becomes rightText.
                        return new ImageTextPairBinding((ConstraintLayout) root,
                                imageLeft, imageRight, textHeading, textTitle);
                    }
                }
            }
        }

        // getResourceName builds the package:type/entry name of the absent view for the exception
        // message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
