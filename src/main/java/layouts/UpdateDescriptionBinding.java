package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of update_description_layouts.xml.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final Button button;

    @NonNull
    public final View imageView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView fifthTab;

    @NonNull
    public final TextView fourthTab;

    @NonNull
    public final TextView secondTab;

    @NonNull
    public final TextView thirdTab;

    @NonNull
    public final TextView firstTab;

    @NonNull
    public final TextView sixthTab;

    private UpdateDescriptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardView, @NonNull Button button, @NonNull View imageView, @NonNull ComposeView composeView, @NonNull TextView textView, @NonNull TextView fifthTab, @NonNull TextView fourthTab, @NonNull TextView secondTab, @NonNull TextView thirdTab, @NonNull TextView firstTab, @NonNull TextView sixthTab) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.button = button;
        this.imageView = imageView;
        this.composeView = composeView;
        this.textView = textView;
        this.fifthTab = fifthTab;
        this.fourthTab = fourthTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.firstTab = firstTab;
        this.sixthTab = sixthTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.update_description_layouts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDescriptionBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image_view;
            View imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.fifthTab;
            TextView fifthTab = ViewBindings.findChildViewById(rootView, id);
            if (fifthTab == null) {
                break missingId;
            }

            id = R.id.fourthTab;
            TextView fourthTab = ViewBindings.findChildViewById(rootView, id);
            if (fourthTab == null) {
                break missingId;
            }

            id = R.id.secondTab;
            TextView secondTab = ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }

            id = R.id.thirdTab;
            TextView thirdTab = ViewBindings.findChildViewById(rootView, id);
            if (thirdTab == null) {
                break missingId;
            }

            id = R.id.firstTab;
            TextView firstTab = ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) {
                break missingId;
            }

            id = R.id.sixthTab;
            TextView sixthTab = ViewBindings.findChildViewById(rootView, id);
            if (sixthTab == null) {
                break missingId;
            }

            return new UpdateDescriptionBinding((LinearLayout) rootView, cardView, button, imageView, composeView, textView, fifthTab, fourthTab, secondTab, thirdTab, firstTab, sixthTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
