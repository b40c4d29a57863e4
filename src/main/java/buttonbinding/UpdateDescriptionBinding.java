package buttonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of update_description_buttonbinding.xml.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final View textView;

    @NonNull
    public final View cvNotificationPermissionBanner2;

    private UpdateDescriptionBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull MaterialCardView cardView, @NonNull View textView, @NonNull View cvNotificationPermissionBanner2) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.cardView = cardView;
        this.textView = textView;
        this.cvNotificationPermissionBanner2 = cvNotificationPermissionBanner2;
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
        View root = inflater.inflate(R.layout.update_description_buttonbinding, parent, false);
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
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.textView;
            View textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.cvNotificationPermissionBanner2;
            View cvNotificationPermissionBanner2 = ViewBindings.findChildViewById(rootView, id);
            if (cvNotificationPermissionBanner2 == null) {
                break missingId;
            }

            return new UpdateDescriptionBinding((LinearLayout) rootView, composeView, cardView, textView, cvNotificationPermissionBanner2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
