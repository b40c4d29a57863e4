package app.databinding;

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

import layouts.ClickableLayoutBinding;

/**
 * View binding of blog_databinding.xml.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mealNameText;

    @NonNull
    public final View bind;

    /** The included clickable area; its container opens the user-data form (UserDataFragment). */
    @NonNull
    public final ClickableLayoutBinding clickable;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final View view;

    private BlogBinding(@NonNull LinearLayout rootView, @NonNull TextView mealNameText, @NonNull View bind, @NonNull ClickableLayoutBinding clickable, @NonNull TextView heightText, @NonNull TextView genderText, @NonNull TextView ageText, @NonNull View view) {
        this.rootView = rootView;
        this.mealNameText = mealNameText;
        this.bind = bind;
        this.clickable = clickable;
        this.heightText = heightText;
        this.genderText = genderText;
        this.ageText = ageText;
        this.view = view;
    }

    /**
     * The height, gender and age texts under the names UserDataResultListener and
     * UserDataClickListener read them by (they write the same values UserDataFragment writes).
     */
    @NonNull
    public TextView getHeightValue() {
        return heightText;
    }

    @NonNull
    public TextView getGenderValue() {
        return genderText;
    }

    @NonNull
    public TextView getAgeValue() {
        return ageText;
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
            id = R.id.mealNameText;
            TextView mealNameText = ViewBindings.findChildViewById(rootView, id);
            if (mealNameText == null) {
                break missingId;
            }

            id = R.id.bind;
            View bind = ViewBindings.findChildViewById(rootView, id);
            if (bind == null) {
                break missingId;
            }

            id = R.id.clickable;
            View clickable = ViewBindings.findChildViewById(rootView, id);
            if (clickable == null) {
                break missingId;
            }

            id = R.id.heightText;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.genderText;
            TextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.ageText;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new BlogBinding((LinearLayout) rootView, mealNameText, bind, ClickableLayoutBinding.bind(clickable), heightText, genderText, ageText, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
