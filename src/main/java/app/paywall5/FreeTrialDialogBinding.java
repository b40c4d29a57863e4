package app.paywall5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/free_trial_dialog} ({@link FreeTrialDialogFragment}). */
public final class FreeTrialDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RiveAnimationView animationView;
    public final View descriptionText;
    public final TextView textView;

    private FreeTrialDialogBinding(ConstraintLayout rootView, RiveAnimationView animationView,
            AppCompatButton descriptionText, TextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.descriptionText = descriptionText;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FreeTrialDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.free_trial_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FreeTrialDialogBinding bind(View rootView) {
        int id = R.id.animation_view;
        RiveAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.description_text;
            AppCompatButton descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = R.id.text_view;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new FreeTrialDialogBinding((ConstraintLayout) rootView, animationView, descriptionText, textView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
