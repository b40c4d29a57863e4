package panelbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

    private AddMealBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull View currentPasswordToggle, @NonNull EditText currentPasswordField, @NonNull View confirmPasswordToggle, @NonNull EditText confirmPasswordField, @NonNull View newPasswordToggle, @NonNull EditText newPasswordField, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.currentPasswordToggle = currentPasswordToggle;
        this.currentPasswordField = currentPasswordField;
        this.confirmPasswordToggle = confirmPasswordToggle;
        this.confirmPasswordField = confirmPasswordField;
        this.newPasswordToggle = newPasswordToggle;
        this.newPasswordField = newPasswordField;
        this.submitButton = submitButton;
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

            return new AddMealBinding((LinearLayout) rootView, backButton, currentPasswordToggle, currentPasswordField, confirmPasswordToggle, confirmPasswordField, newPasswordToggle, newPasswordField, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
