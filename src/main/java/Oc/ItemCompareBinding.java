package Oc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_compare_oc.xml.
 */
public final class ItemCompareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final LinearLayout primaryActionLayout;

    @NonNull
    public final TextView secondaryActionText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final View firstActionView;

    @NonNull
    public final View secondActionView;

    private ItemCompareBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView actionImage, @NonNull LinearLayout primaryActionLayout, @NonNull TextView secondaryActionText, @NonNull TextView headerText, @NonNull TextView bodyText, @NonNull View firstActionView, @NonNull View secondActionView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionImage = actionImage;
        this.primaryActionLayout = primaryActionLayout;
        this.secondaryActionText = secondaryActionText;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_compare_oc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompareBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.actionImage;
            ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
            if (actionImage == null) {
                break missingId;
            }

            id = R.id.primaryActionLayout;
            LinearLayout primaryActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (primaryActionLayout == null) {
                break missingId;
            }

            id = R.id.secondaryActionText;
            TextView secondaryActionText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryActionText == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.firstActionView;
            View firstActionView = ViewBindings.findChildViewById(rootView, id);
            if (firstActionView == null) {
                break missingId;
            }

            id = R.id.secondActionView;
            View secondActionView = ViewBindings.findChildViewById(rootView, id);
            if (secondActionView == null) {
                break missingId;
            }

            return new ItemCompareBinding((LinearLayout) rootView, titleText, actionImage, primaryActionLayout, secondaryActionText, headerText, bodyText, firstActionView, secondActionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
