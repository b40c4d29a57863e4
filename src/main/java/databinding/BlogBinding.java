package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of blog_databinding.xml.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mealTitle;

    @NonNull
    public final LinearLayout fiveMinutesLayout;

    @NonNull
    public final LinearLayout fifteenMinutesLayout;

    @NonNull
    public final LinearLayout thirtyMinutesLayout;

    @NonNull
    public final LinearLayout sixtyMinutesLayout;

    private BlogBinding(@NonNull LinearLayout rootView, @NonNull TextView mealTitle, @NonNull LinearLayout fiveMinutesLayout, @NonNull LinearLayout fifteenMinutesLayout, @NonNull LinearLayout thirtyMinutesLayout, @NonNull LinearLayout sixtyMinutesLayout) {
        this.rootView = rootView;
        this.mealTitle = mealTitle;
        this.fiveMinutesLayout = fiveMinutesLayout;
        this.fifteenMinutesLayout = fifteenMinutesLayout;
        this.thirtyMinutesLayout = thirtyMinutesLayout;
        this.sixtyMinutesLayout = sixtyMinutesLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.blog_databinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.mealTitle;
            TextView mealTitle = ViewBindings.findChildViewById(rootView, id);
            if (mealTitle == null) {
                break missingId;
            }

            id = R.id.fiveMinutesLayout;
            LinearLayout fiveMinutesLayout = ViewBindings.findChildViewById(rootView, id);
            if (fiveMinutesLayout == null) {
                break missingId;
            }

            id = R.id.fifteenMinutesLayout;
            LinearLayout fifteenMinutesLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifteenMinutesLayout == null) {
                break missingId;
            }

            id = R.id.thirtyMinutesLayout;
            LinearLayout thirtyMinutesLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirtyMinutesLayout == null) {
                break missingId;
            }

            id = R.id.sixtyMinutesLayout;
            LinearLayout sixtyMinutesLayout = ViewBindings.findChildViewById(rootView, id);
            if (sixtyMinutesLayout == null) {
                break missingId;
            }

            return new BlogBinding((LinearLayout) rootView, mealTitle, fiveMinutesLayout, fifteenMinutesLayout, thirtyMinutesLayout, sixtyMinutesLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
