package app.compare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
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

    @NonNull
    public final AppCompatEditText sodiumEditText;

    @NonNull
    public final AppCompatEditText caloriesEditText;

    @NonNull
    public final AppCompatEditText quantityEditText;

    @NonNull
    public final AppCompatEditText proteinsEditText;

    @NonNull
    public final AppCompatEditText carbsEditText;

    @NonNull
    public final AppCompatEditText fatsEditText;

    @NonNull
    public final AppCompatEditText fiberEditText;

    @NonNull
    public final AppCompatEditText sugarsEditText;

    @NonNull
    public final AppCompatEditText satFatsEditText;

    @NonNull
    public final AppCompatEditText transFatsEditText;

    @NonNull
    public final ImageView caloriesIcon;

    @NonNull
    public final ImageView proteinsIcon;

    @NonNull
    public final ImageView carbsIcon;

    @NonNull
    public final ImageView fatIcon;

    @NonNull
    public final ImageView fiberIcon;

    @NonNull
    public final ImageView sugarIcon;

    @NonNull
    public final ImageView sodiumIcon;

    @NonNull
    public final ImageView satFatIcon;

    @NonNull
    public final ImageView transFatIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final Spinner servingSpinner;

    @NonNull
    public final AppCompatEditText quantityInput;

    @NonNull
    public final AppCompatEditText transFatsInput;

    @NonNull
    public final AppCompatEditText satFatsInput;

    @NonNull
    public final AppCompatEditText sugarsInput;

    @NonNull
    public final AppCompatEditText sodiumInput;

    @NonNull
    public final AppCompatEditText fiberInput;

    @NonNull
    public final AppCompatEditText fatsInput;

    @NonNull
    public final AppCompatEditText carbsInput;

    @NonNull
    public final AppCompatEditText proteinsInput;

    @NonNull
    public final AppCompatEditText caloriesInput;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final TextView servingText;

    @NonNull
    public final Spinner spinner;

    private CompareFoodBinding(@NonNull LinearLayout rootView, @NonNull EditText etQuantity, @NonNull EditText etCalories, @NonNull EditText etProteins, @NonNull EditText etCarbs, @NonNull EditText etFats, @NonNull EditText etSatFats, @NonNull EditText etTransFat, @NonNull EditText etFiber, @NonNull EditText etSugars, @NonNull EditText etSodium, @NonNull AppCompatEditText sodiumEditText, @NonNull AppCompatEditText caloriesEditText, @NonNull AppCompatEditText quantityEditText, @NonNull AppCompatEditText proteinsEditText, @NonNull AppCompatEditText carbsEditText, @NonNull AppCompatEditText fatsEditText, @NonNull AppCompatEditText fiberEditText, @NonNull AppCompatEditText sugarsEditText, @NonNull AppCompatEditText satFatsEditText, @NonNull AppCompatEditText transFatsEditText, @NonNull ImageView caloriesIcon, @NonNull ImageView proteinsIcon, @NonNull ImageView carbsIcon, @NonNull ImageView fatIcon, @NonNull ImageView fiberIcon, @NonNull ImageView sugarIcon, @NonNull ImageView sodiumIcon, @NonNull ImageView satFatIcon, @NonNull ImageView transFatIcon, @NonNull TextView title, @NonNull Spinner servingSpinner, @NonNull AppCompatEditText quantityInput, @NonNull AppCompatEditText transFatsInput, @NonNull AppCompatEditText satFatsInput, @NonNull AppCompatEditText sugarsInput, @NonNull AppCompatEditText sodiumInput, @NonNull AppCompatEditText fiberInput, @NonNull AppCompatEditText fatsInput, @NonNull AppCompatEditText carbsInput, @NonNull AppCompatEditText proteinsInput, @NonNull AppCompatEditText caloriesInput, @NonNull ImageView moreButton, @NonNull TextView servingText, @NonNull Spinner spinner) {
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
        this.sodiumEditText = sodiumEditText;
        this.caloriesEditText = caloriesEditText;
        this.quantityEditText = quantityEditText;
        this.proteinsEditText = proteinsEditText;
        this.carbsEditText = carbsEditText;
        this.fatsEditText = fatsEditText;
        this.fiberEditText = fiberEditText;
        this.sugarsEditText = sugarsEditText;
        this.satFatsEditText = satFatsEditText;
        this.transFatsEditText = transFatsEditText;
        this.caloriesIcon = caloriesIcon;
        this.proteinsIcon = proteinsIcon;
        this.carbsIcon = carbsIcon;
        this.fatIcon = fatIcon;
        this.fiberIcon = fiberIcon;
        this.sugarIcon = sugarIcon;
        this.sodiumIcon = sodiumIcon;
        this.satFatIcon = satFatIcon;
        this.transFatIcon = transFatIcon;
        this.title = title;
        this.servingSpinner = servingSpinner;
        this.quantityInput = quantityInput;
        this.transFatsInput = transFatsInput;
        this.satFatsInput = satFatsInput;
        this.sugarsInput = sugarsInput;
        this.sodiumInput = sodiumInput;
        this.fiberInput = fiberInput;
        this.fatsInput = fatsInput;
        this.carbsInput = carbsInput;
        this.proteinsInput = proteinsInput;
        this.caloriesInput = caloriesInput;
        this.moreButton = moreButton;
        this.servingText = servingText;
        this.spinner = spinner;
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

            id = R.id.sodiumEditText;
            AppCompatEditText sodiumEditText = ViewBindings.findChildViewById(rootView, id);
            if (sodiumEditText == null) {
                break missingId;
            }

            id = R.id.caloriesEditText;
            AppCompatEditText caloriesEditText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesEditText == null) {
                break missingId;
            }

            id = R.id.quantityEditText;
            AppCompatEditText quantityEditText = ViewBindings.findChildViewById(rootView, id);
            if (quantityEditText == null) {
                break missingId;
            }

            id = R.id.proteinsEditText;
            AppCompatEditText proteinsEditText = ViewBindings.findChildViewById(rootView, id);
            if (proteinsEditText == null) {
                break missingId;
            }

            id = R.id.carbsEditText;
            AppCompatEditText carbsEditText = ViewBindings.findChildViewById(rootView, id);
            if (carbsEditText == null) {
                break missingId;
            }

            id = R.id.fatsEditText;
            AppCompatEditText fatsEditText = ViewBindings.findChildViewById(rootView, id);
            if (fatsEditText == null) {
                break missingId;
            }

            id = R.id.fiberEditText;
            AppCompatEditText fiberEditText = ViewBindings.findChildViewById(rootView, id);
            if (fiberEditText == null) {
                break missingId;
            }

            id = R.id.sugarsEditText;
            AppCompatEditText sugarsEditText = ViewBindings.findChildViewById(rootView, id);
            if (sugarsEditText == null) {
                break missingId;
            }

            id = R.id.satFatsEditText;
            AppCompatEditText satFatsEditText = ViewBindings.findChildViewById(rootView, id);
            if (satFatsEditText == null) {
                break missingId;
            }

            id = R.id.transFatsEditText;
            AppCompatEditText transFatsEditText = ViewBindings.findChildViewById(rootView, id);
            if (transFatsEditText == null) {
                break missingId;
            }

            id = R.id.caloriesIcon;
            ImageView caloriesIcon = ViewBindings.findChildViewById(rootView, id);
            if (caloriesIcon == null) {
                break missingId;
            }

            id = R.id.proteinsIcon;
            ImageView proteinsIcon = ViewBindings.findChildViewById(rootView, id);
            if (proteinsIcon == null) {
                break missingId;
            }

            id = R.id.carbsIcon;
            ImageView carbsIcon = ViewBindings.findChildViewById(rootView, id);
            if (carbsIcon == null) {
                break missingId;
            }

            id = R.id.fatIcon;
            ImageView fatIcon = ViewBindings.findChildViewById(rootView, id);
            if (fatIcon == null) {
                break missingId;
            }

            id = R.id.fiberIcon;
            ImageView fiberIcon = ViewBindings.findChildViewById(rootView, id);
            if (fiberIcon == null) {
                break missingId;
            }

            id = R.id.sugarIcon;
            ImageView sugarIcon = ViewBindings.findChildViewById(rootView, id);
            if (sugarIcon == null) {
                break missingId;
            }

            id = R.id.sodiumIcon;
            ImageView sodiumIcon = ViewBindings.findChildViewById(rootView, id);
            if (sodiumIcon == null) {
                break missingId;
            }

            id = R.id.satFatIcon;
            ImageView satFatIcon = ViewBindings.findChildViewById(rootView, id);
            if (satFatIcon == null) {
                break missingId;
            }

            id = R.id.transFatIcon;
            ImageView transFatIcon = ViewBindings.findChildViewById(rootView, id);
            if (transFatIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.servingSpinner;
            Spinner servingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (servingSpinner == null) {
                break missingId;
            }

            id = R.id.quantityInput;
            AppCompatEditText quantityInput = ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
                break missingId;
            }

            id = R.id.transFatsInput;
            AppCompatEditText transFatsInput = ViewBindings.findChildViewById(rootView, id);
            if (transFatsInput == null) {
                break missingId;
            }

            id = R.id.satFatsInput;
            AppCompatEditText satFatsInput = ViewBindings.findChildViewById(rootView, id);
            if (satFatsInput == null) {
                break missingId;
            }

            id = R.id.sugarsInput;
            AppCompatEditText sugarsInput = ViewBindings.findChildViewById(rootView, id);
            if (sugarsInput == null) {
                break missingId;
            }

            id = R.id.sodiumInput;
            AppCompatEditText sodiumInput = ViewBindings.findChildViewById(rootView, id);
            if (sodiumInput == null) {
                break missingId;
            }

            id = R.id.fiberInput;
            AppCompatEditText fiberInput = ViewBindings.findChildViewById(rootView, id);
            if (fiberInput == null) {
                break missingId;
            }

            id = R.id.fatsInput;
            AppCompatEditText fatsInput = ViewBindings.findChildViewById(rootView, id);
            if (fatsInput == null) {
                break missingId;
            }

            id = R.id.carbsInput;
            AppCompatEditText carbsInput = ViewBindings.findChildViewById(rootView, id);
            if (carbsInput == null) {
                break missingId;
            }

            id = R.id.proteinsInput;
            AppCompatEditText proteinsInput = ViewBindings.findChildViewById(rootView, id);
            if (proteinsInput == null) {
                break missingId;
            }

            id = R.id.caloriesInput;
            AppCompatEditText caloriesInput = ViewBindings.findChildViewById(rootView, id);
            if (caloriesInput == null) {
                break missingId;
            }

            id = R.id.moreButton;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.servingText;
            TextView servingText = ViewBindings.findChildViewById(rootView, id);
            if (servingText == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            return new CompareFoodBinding((LinearLayout) rootView, etQuantity, etCalories, etProteins, etCarbs, etFats, etSatFats, etTransFat, etFiber, etSugars, etSodium, sodiumEditText, caloriesEditText, quantityEditText, proteinsEditText, carbsEditText, fatsEditText, fiberEditText, sugarsEditText, satFatsEditText, transFatsEditText, caloriesIcon, proteinsIcon, carbsIcon, fatIcon, fiberIcon, sugarIcon, sodiumIcon, satFatIcon, transFatIcon, title, servingSpinner, quantityInput, transFatsInput, satFatsInput, sugarsInput, sodiumInput, fiberInput, fatsInput, carbsInput, proteinsInput, caloriesInput, moreButton, servingText, spinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
