package panelbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of add_meal_panelbinding.xml.
 */
public final class AddMealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final View currentPasswordToggle;

    @NonNull
    public final EditText currentPasswordField;

    @NonNull
    public final View confirmPasswordToggle;

    @NonNull
    public final EditText confirmPasswordField;

    @NonNull
    public final View newPasswordToggle;

    @NonNull
    public final EditText newPasswordField;

    @NonNull
    public final Button submitButton;

    /** The password fields under the names that the update-password listeners use. */
    @NonNull
    public final EditText currentPasswordInput;

    @NonNull
    public final EditText confirmPasswordInput;

    @NonNull
    public final EditText newPasswordInput;

    /** The error rows that the listeners show under the fields. */
    @NonNull
    public final ConstraintLayout layoutIncorrectPasswordError;

    @NonNull
    public final ConstraintLayout layoutPasswordDontMatchError;

    @NonNull
    public final ConstraintLayout layoutPasswordWeakError;

    private AddMealBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull View currentPasswordToggle, @NonNull EditText currentPasswordField, @NonNull View confirmPasswordToggle, @NonNull EditText confirmPasswordField, @NonNull View newPasswordToggle, @NonNull EditText newPasswordField, @NonNull Button submitButton, @NonNull ConstraintLayout layoutIncorrectPasswordError, @NonNull ConstraintLayout layoutPasswordDontMatchError, @NonNull ConstraintLayout layoutPasswordWeakError) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.currentPasswordToggle = currentPasswordToggle;
        this.currentPasswordField = currentPasswordField;
        this.confirmPasswordToggle = confirmPasswordToggle;
        this.confirmPasswordField = confirmPasswordField;
        this.newPasswordToggle = newPasswordToggle;
        this.newPasswordField = newPasswordField;
        this.submitButton = submitButton;
        this.currentPasswordInput = currentPasswordField;
        this.confirmPasswordInput = confirmPasswordField;
        this.newPasswordInput = newPasswordField;
        this.layoutIncorrectPasswordError = layoutIncorrectPasswordError;
        this.layoutPasswordDontMatchError = layoutPasswordDontMatchError;
        this.layoutPasswordWeakError = layoutPasswordWeakError;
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
        View root = inflater.inflate(R.layout.add_meal_panelbinding, parent, false);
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
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.currentPasswordToggle;
            View currentPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordToggle == null) {
                break missingId;
            }

            id = R.id.currentPasswordField;
            EditText currentPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordField == null) {
                break missingId;
            }

            id = R.id.confirmPasswordToggle;
            View confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordToggle == null) {
                break missingId;
            }

            id = R.id.confirmPasswordField;
            EditText confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordField == null) {
                break missingId;
            }

            id = R.id.newPasswordToggle;
            View newPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordToggle == null) {
                break missingId;
            }

            id = R.id.newPasswordField;
            EditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordField == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.layoutIncorrectPasswordError;
            ConstraintLayout layoutIncorrectPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (layoutIncorrectPasswordError == null) {
                break missingId;
            }

            id = R.id.layoutPasswordDontMatchError;
            ConstraintLayout layoutPasswordDontMatchError = ViewBindings.findChildViewById(rootView, id);
            if (layoutPasswordDontMatchError == null) {
                break missingId;
            }

            id = R.id.layoutPasswordWeakError;
            ConstraintLayout layoutPasswordWeakError = ViewBindings.findChildViewById(rootView, id);
            if (layoutPasswordWeakError == null) {
                break missingId;
            }

            return new AddMealBinding((LinearLayout) rootView, backButton, currentPasswordToggle, currentPasswordField, confirmPasswordToggle, confirmPasswordField, newPasswordToggle, newPasswordField, submitButton, layoutIncorrectPasswordError, layoutPasswordDontMatchError, layoutPasswordWeakError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
