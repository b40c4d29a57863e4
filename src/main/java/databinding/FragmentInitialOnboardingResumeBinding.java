package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_initial_onboarding_resume.xml.
 */
public final class FragmentInitialOnboardingResumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView goalWeightText;

    @NonNull
    public final TextView velocityText;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final TextView actualWeightText;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final ImageView goalIcon;

    private FragmentInitialOnboardingResumeBinding(@NonNull LinearLayout rootView, @NonNull TextView goalWeightText, @NonNull TextView velocityText, @NonNull LinearLayout layout, @NonNull LinearLayout layout1, @NonNull TextView actualWeightText, @NonNull AppCompatButton btnContinue, @NonNull LinearLayout layout2, @NonNull ImageView goalIcon) {
        this.rootView = rootView;
        this.goalWeightText = goalWeightText;
        this.velocityText = velocityText;
        this.layout = layout;
        this.layout1 = layout1;
        this.actualWeightText = actualWeightText;
        this.btnContinue = btnContinue;
        this.layout2 = layout2;
        this.goalIcon = goalIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitialOnboardingResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInitialOnboardingResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_initial_onboarding_resume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitialOnboardingResumeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.goalWeightText;
            TextView goalWeightText = ViewBindings.findChildViewById(rootView, id);
            if (goalWeightText == null) {
                break missingId;
            }

            id = R.id.velocityText;
            TextView velocityText = ViewBindings.findChildViewById(rootView, id);
            if (velocityText == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.actualWeightText;
            TextView actualWeightText = ViewBindings.findChildViewById(rootView, id);
            if (actualWeightText == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.layout2;
            LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.goalIcon;
            ImageView goalIcon = ViewBindings.findChildViewById(rootView, id);
            if (goalIcon == null) {
                break missingId;
            }

            return new FragmentInitialOnboardingResumeBinding((LinearLayout) rootView, goalWeightText, velocityText, layout, layout1, actualWeightText, btnContinue, layout2, goalIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
