/*
 * Holds a ConstraintLayout root with one image and one text view. The two inflate overloads
 * inflate different layouts and look up different ids, yet both yield this binding type. Each
 * checks the image first, then the text, and throws naming whichever is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // This overload accepts an optional parent only for layout params and never attaches the
        // root to it.
        View root = inflater.inflate(2131624438, parent, false);

        // id switches to the text view's id only after the image is found, so a layout lacking
        // both views reports the image.
        int id = 2131430794;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, 2131430794);
        if (imageView != null) {
            id = 2131431382;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131431382);
            if (textView != null) {
                // The cast runs after both lookups; a root that is not a ConstraintLayout throws
                // ClassCastException here.
                return new ImageTextBinding((ConstraintLayout) root, imageView, textView);
            }
        }

        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root of this layout gets no parent layout params.
        View root = inflater.inflate(2131624034, null, false);

        // As in the first overload, the image is checked first, so a layout lacking both views
        // reports the image's id.
        int id = 2131429321;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, 2131429321);
        if (imageView != null) {
            id = 2131431099;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131431099);
            if (textView != null) {
                return new ImageTextBinding((ConstraintLayout) root, imageView, textView);
            }
        }

        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
