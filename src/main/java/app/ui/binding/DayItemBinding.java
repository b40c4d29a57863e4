package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of day_item.xml.
 */
public final class DayItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout quantityContainer;

    @NonNull
    public final EditText quantityInput;

    @NonNull
    public final Spinner unitSpinner;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final Spinner servingSpinner;

    @NonNull
    public final TextView servingText;

    @NonNull
    public final FrameLayout servingContainer;

    @NonNull
    public final EditText servingField;

    private DayItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout quantityContainer, @NonNull EditText quantityInput, @NonNull Spinner unitSpinner, @NonNull TextView unitText, @NonNull Spinner servingSpinner, @NonNull TextView servingText, @NonNull FrameLayout servingContainer, @NonNull EditText servingField) {
        this.rootView = rootView;
        this.quantityContainer = quantityContainer;
        this.quantityInput = quantityInput;
        this.unitSpinner = unitSpinner;
        this.unitText = unitText;
        this.servingSpinner = servingSpinner;
        this.servingText = servingText;
        this.servingContainer = servingContainer;
        this.servingField = servingField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayItemBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.quantityContainer;
            FrameLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
            if (quantityContainer == null) {
                break missingId;
            }

            id = R.id.quantityInput;
            EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
                break missingId;
            }

            id = R.id.unitSpinner;
            Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
            if (unitSpinner == null) {
                break missingId;
            }

            id = R.id.unitText;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.servingSpinner;
            Spinner servingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (servingSpinner == null) {
                break missingId;
            }

            id = R.id.servingText;
            TextView servingText = ViewBindings.findChildViewById(rootView, id);
            if (servingText == null) {
                break missingId;
            }

            id = R.id.servingContainer;
            FrameLayout servingContainer = ViewBindings.findChildViewById(rootView, id);
            if (servingContainer == null) {
                break missingId;
            }

            id = R.id.servingField;
            EditText servingField = ViewBindings.findChildViewById(rootView, id);
            if (servingField == null) {
                break missingId;
            }

            return new DayItemBinding((LinearLayout) rootView, quantityContainer, quantityInput, unitSpinner, unitText, servingSpinner, servingText, servingContainer, servingField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
