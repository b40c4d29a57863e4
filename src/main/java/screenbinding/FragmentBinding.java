package screenbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_screenbinding.xml.
 */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button clearEmailButton;

    @NonNull
    public final EditText emailField;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText confirmEmailField;

    @NonNull
    public final FrameLayout bottomContainer;

    /** The update-email form's current password, new email and error banner (UpdateEmailClickHandler, BackgroundResetWatcher). */
    @NonNull
    public final EditText currentPasswordInput;

    @NonNull
    public final EditText newEmailInput;

    @NonNull
    public final ConstraintLayout errorBanner;

    /** The eye icon that shows or hides the current password (FragmentClickListener action 2). */
    @NonNull
    public final ImageView toggleIcon;

    private FragmentBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull Button clearEmailButton, @NonNull EditText emailField, @NonNull Button submitButton, @NonNull EditText confirmEmailField, @NonNull FrameLayout bottomContainer, @NonNull EditText currentPasswordInput, @NonNull EditText newEmailInput, @NonNull ConstraintLayout errorBanner, @NonNull ImageView toggleIcon) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.clearEmailButton = clearEmailButton;
        this.emailField = emailField;
        this.submitButton = submitButton;
        this.confirmEmailField = confirmEmailField;
        this.bottomContainer = bottomContainer;
        this.currentPasswordInput = currentPasswordInput;
        this.newEmailInput = newEmailInput;
        this.errorBanner = errorBanner;
        this.toggleIcon = toggleIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_screenbinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.clearEmailButton;
            Button clearEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (clearEmailButton == null) {
                break missingId;
            }

            id = R.id.emailField;
            EditText emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.confirmEmailField;
            EditText confirmEmailField = ViewBindings.findChildViewById(rootView, id);
            if (confirmEmailField == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.currentPasswordInput;
            EditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordInput == null) {
                break missingId;
            }

            id = R.id.newEmailInput;
            EditText newEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (newEmailInput == null) {
                break missingId;
            }

            id = R.id.errorBanner;
            ConstraintLayout errorBanner = ViewBindings.findChildViewById(rootView, id);
            if (errorBanner == null) {
                break missingId;
            }

            id = R.id.toggleIcon;
            ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
            if (toggleIcon == null) {
                break missingId;
            }

            return new FragmentBinding((LinearLayout) rootView, backButton, clearEmailButton, emailField, submitButton, confirmEmailField, bottomContainer, currentPasswordInput, newEmailInput, errorBanner, toggleIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
