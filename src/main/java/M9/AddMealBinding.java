package M9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import android.widget.TextView;

/**
 * View binding of add_meal_m9.xml.
 */
public final class AddMealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout breakfastLayout;

    @NonNull
    public final LinearLayout morningSnackLayout;

    @NonNull
    public final LinearLayout lunchLayout;

    @NonNull
    public final LinearLayout afternoonSnackLayout;

    @NonNull
    public final LinearLayout dinnerLayout;

    @NonNull
    public final AddMealHeaderBindingBinding headerBinding;

    @NonNull
    public final TextView breakfastTitle;

    @NonNull
    public final TextView midMorningTitle;

    @NonNull
    public final TextView lunchTitle;

    @NonNull
    public final TextView midAfternoonTitle;

    @NonNull
    public final TextView dinnerTitle;

    private AddMealBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout breakfastLayout, @NonNull LinearLayout morningSnackLayout, @NonNull LinearLayout lunchLayout, @NonNull LinearLayout afternoonSnackLayout, @NonNull LinearLayout dinnerLayout, @NonNull AddMealHeaderBindingBinding headerBinding, @NonNull TextView breakfastTitle, @NonNull TextView midMorningTitle, @NonNull TextView lunchTitle, @NonNull TextView midAfternoonTitle, @NonNull TextView dinnerTitle) {
        this.rootView = rootView;
        this.breakfastLayout = breakfastLayout;
        this.morningSnackLayout = morningSnackLayout;
        this.lunchLayout = lunchLayout;
        this.afternoonSnackLayout = afternoonSnackLayout;
        this.dinnerLayout = dinnerLayout;
        this.headerBinding = headerBinding;
        this.breakfastTitle = breakfastTitle;
        this.midMorningTitle = midMorningTitle;
        this.lunchTitle = lunchTitle;
        this.midAfternoonTitle = midAfternoonTitle;
        this.dinnerTitle = dinnerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_meal_m9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddMealBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.breakfastLayout;
            LinearLayout breakfastLayout = ViewBindings.findChildViewById(rootView, id);
            if (breakfastLayout == null) {
                break missingId;
            }

            id = R.id.morningSnackLayout;
            LinearLayout morningSnackLayout = ViewBindings.findChildViewById(rootView, id);
            if (morningSnackLayout == null) {
                break missingId;
            }

            id = R.id.lunchLayout;
            LinearLayout lunchLayout = ViewBindings.findChildViewById(rootView, id);
            if (lunchLayout == null) {
                break missingId;
            }

            id = R.id.afternoonSnackLayout;
            LinearLayout afternoonSnackLayout = ViewBindings.findChildViewById(rootView, id);
            if (afternoonSnackLayout == null) {
                break missingId;
            }

            id = R.id.dinnerLayout;
            LinearLayout dinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (dinnerLayout == null) {
                break missingId;
            }

            id = R.id.headerBinding;
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView == null) {
                break missingId;
            }
            AddMealHeaderBindingBinding headerBinding = AddMealHeaderBindingBinding.bind(headerBindingView);

            id = R.id.breakfastTitle;
            TextView breakfastTitle = ViewBindings.findChildViewById(rootView, id);
            if (breakfastTitle == null) {
                break missingId;
            }

            id = R.id.midMorningTitle;
            TextView midMorningTitle = ViewBindings.findChildViewById(rootView, id);
            if (midMorningTitle == null) {
                break missingId;
            }

            id = R.id.lunchTitle;
            TextView lunchTitle = ViewBindings.findChildViewById(rootView, id);
            if (lunchTitle == null) {
                break missingId;
            }

            id = R.id.midAfternoonTitle;
            TextView midAfternoonTitle = ViewBindings.findChildViewById(rootView, id);
            if (midAfternoonTitle == null) {
                break missingId;
            }

            id = R.id.dinnerTitle;
            TextView dinnerTitle = ViewBindings.findChildViewById(rootView, id);
            if (dinnerTitle == null) {
                break missingId;
            }

            return new AddMealBinding((LinearLayout) rootView, breakfastLayout, morningSnackLayout, lunchLayout, afternoonSnackLayout, dinnerLayout, headerBinding, breakfastTitle, midMorningTitle, lunchTitle, midAfternoonTitle, dinnerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
