package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of update_description_databinding.xml.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout veryLowActivityView;

    @NonNull
    public final LinearLayout lowActivityView;

    @NonNull
    public final LinearLayout moderateActivityView;

    @NonNull
    public final LinearLayout highActivityView;

    @NonNull
    public final LinearLayout veryHighActivityView;

    private UpdateDescriptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout veryLowActivityView, @NonNull LinearLayout lowActivityView, @NonNull LinearLayout moderateActivityView, @NonNull LinearLayout highActivityView, @NonNull LinearLayout veryHighActivityView) {
        this.rootView = rootView;
        this.veryLowActivityView = veryLowActivityView;
        this.lowActivityView = lowActivityView;
        this.moderateActivityView = moderateActivityView;
        this.highActivityView = highActivityView;
        this.veryHighActivityView = veryHighActivityView;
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
        View root = inflater.inflate(R.layout.update_description_databinding, parent, false);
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
            id = R.id.veryLowActivityView;
            LinearLayout veryLowActivityView = ViewBindings.findChildViewById(rootView, id);
            if (veryLowActivityView == null) {
                break missingId;
            }

            id = R.id.lowActivityView;
            LinearLayout lowActivityView = ViewBindings.findChildViewById(rootView, id);
            if (lowActivityView == null) {
                break missingId;
            }

            id = R.id.moderateActivityView;
            LinearLayout moderateActivityView = ViewBindings.findChildViewById(rootView, id);
            if (moderateActivityView == null) {
                break missingId;
            }

            id = R.id.highActivityView;
            LinearLayout highActivityView = ViewBindings.findChildViewById(rootView, id);
            if (highActivityView == null) {
                break missingId;
            }

            id = R.id.veryHighActivityView;
            LinearLayout veryHighActivityView = ViewBindings.findChildViewById(rootView, id);
            if (veryHighActivityView == null) {
                break missingId;
            }

            return new UpdateDescriptionBinding((LinearLayout) rootView, veryLowActivityView, lowActivityView, moderateActivityView, highActivityView, veryHighActivityView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
