package app.compare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of compare_food_compare.xml.
 */
public final class CompareFoodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etQuantity;

    @NonNull
    public final EditText etCalories;

    @NonNull
    public final EditText etProteins;

    @NonNull
    public final EditText etCarbs;

    @NonNull
    public final EditText etFats;

    @NonNull
    public final EditText etSatFats;

    @NonNull
    public final EditText etTransFat;

    @NonNull
    public final EditText etFiber;

    @NonNull
    public final EditText etSugars;

    @NonNull
    public final EditText etSodium;

    private CompareFoodBinding(@NonNull LinearLayout rootView, @NonNull EditText etQuantity, @NonNull EditText etCalories, @NonNull EditText etProteins, @NonNull EditText etCarbs, @NonNull EditText etFats, @NonNull EditText etSatFats, @NonNull EditText etTransFat, @NonNull EditText etFiber, @NonNull EditText etSugars, @NonNull EditText etSodium) {
        this.rootView = rootView;
        this.etQuantity = etQuantity;
        this.etCalories = etCalories;
        this.etProteins = etProteins;
        this.etCarbs = etCarbs;
        this.etFats = etFats;
        this.etSatFats = etSatFats;
        this.etTransFat = etTransFat;
        this.etFiber = etFiber;
        this.etSugars = etSugars;
        this.etSodium = etSodium;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompareFoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompareFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.compare_food_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompareFoodBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.etQuantity;
            EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
            if (etQuantity == null) {
                break missingId;
            }

            id = R.id.etCalories;
            EditText etCalories = ViewBindings.findChildViewById(rootView, id);
            if (etCalories == null) {
                break missingId;
            }

            id = R.id.etProteins;
            EditText etProteins = ViewBindings.findChildViewById(rootView, id);
            if (etProteins == null) {
                break missingId;
            }

            id = R.id.etCarbs;
            EditText etCarbs = ViewBindings.findChildViewById(rootView, id);
            if (etCarbs == null) {
                break missingId;
            }

            id = R.id.etFats;
            EditText etFats = ViewBindings.findChildViewById(rootView, id);
            if (etFats == null) {
                break missingId;
            }

            id = R.id.etSatFats;
            EditText etSatFats = ViewBindings.findChildViewById(rootView, id);
            if (etSatFats == null) {
                break missingId;
            }

            id = R.id.etTransFat;
            EditText etTransFat = ViewBindings.findChildViewById(rootView, id);
            if (etTransFat == null) {
                break missingId;
            }

            id = R.id.etFiber;
            EditText etFiber = ViewBindings.findChildViewById(rootView, id);
            if (etFiber == null) {
                break missingId;
            }

            id = R.id.etSugars;
            EditText etSugars = ViewBindings.findChildViewById(rootView, id);
            if (etSugars == null) {
                break missingId;
            }

            id = R.id.etSodium;
            EditText etSodium = ViewBindings.findChildViewById(rootView, id);
            if (etSodium == null) {
                break missingId;
            }

            return new CompareFoodBinding((LinearLayout) rootView, etQuantity, etCalories, etProteins, etCarbs, etFats, etSatFats, etTransFat, etFiber, etSugars, etSodium);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
