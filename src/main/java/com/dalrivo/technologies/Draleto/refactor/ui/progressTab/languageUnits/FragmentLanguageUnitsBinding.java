package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_language_units} ({@link LanguageUnitsFragment}). */
public final class FragmentLanguageUnitsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView databaseLanguageValue;
    public final LinearLayout databaseLanguageView;
    public final TextView energyUnitValue;
    public final AppCompatTextView energyUnitView;
    public final TextView languageValue;
    public final LinearLayout languageView;
    public final TextView lengthUnitValue;
    public final AppCompatTextView lengthUnitView;
    public final AppCompatTextView massUnitView;
    public final TextView massVolumeUnitValue;

    private FragmentLanguageUnitsBinding(LinearLayout rootView, ImageView backButton, TextView databaseLanguageValue, LinearLayout databaseLanguageView, TextView energyUnitValue, AppCompatTextView energyUnitView, TextView languageValue, LinearLayout languageView, TextView lengthUnitValue, AppCompatTextView lengthUnitView, AppCompatTextView massUnitView, TextView massVolumeUnitValue) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.databaseLanguageValue = databaseLanguageValue;
        this.databaseLanguageView = databaseLanguageView;
        this.energyUnitValue = energyUnitValue;
        this.energyUnitView = energyUnitView;
        this.languageValue = languageValue;
        this.languageView = languageView;
        this.lengthUnitValue = lengthUnitValue;
        this.lengthUnitView = lengthUnitView;
        this.massUnitView = massUnitView;
        this.massVolumeUnitValue = massVolumeUnitValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLanguageUnitsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_language_units, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLanguageUnitsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.database_language_value;
            TextView databaseLanguageValue = ViewBindings.findChildViewById(rootView, id);
            if (databaseLanguageValue == null) {
                break missingId;
            }
            id = R.id.database_language_view;
            LinearLayout databaseLanguageView = ViewBindings.findChildViewById(rootView, id);
            if (databaseLanguageView == null) {
                break missingId;
            }
            id = R.id.energy_unit_value;
            TextView energyUnitValue = ViewBindings.findChildViewById(rootView, id);
            if (energyUnitValue == null) {
                break missingId;
            }
            id = R.id.energy_unit_view;
            AppCompatTextView energyUnitView = ViewBindings.findChildViewById(rootView, id);
            if (energyUnitView == null) {
                break missingId;
            }
            id = R.id.language_value;
            TextView languageValue = ViewBindings.findChildViewById(rootView, id);
            if (languageValue == null) {
                break missingId;
            }
            id = R.id.language_view;
            LinearLayout languageView = ViewBindings.findChildViewById(rootView, id);
            if (languageView == null) {
                break missingId;
            }
            id = R.id.length_unit_value;
            TextView lengthUnitValue = ViewBindings.findChildViewById(rootView, id);
            if (lengthUnitValue == null) {
                break missingId;
            }
            id = R.id.length_unit_view;
            AppCompatTextView lengthUnitView = ViewBindings.findChildViewById(rootView, id);
            if (lengthUnitView == null) {
                break missingId;
            }
            id = R.id.mass_unit_view;
            AppCompatTextView massUnitView = ViewBindings.findChildViewById(rootView, id);
            if (massUnitView == null) {
                break missingId;
            }
            id = R.id.mass_volume_unit_value;
            TextView massVolumeUnitValue = ViewBindings.findChildViewById(rootView, id);
            if (massVolumeUnitValue == null) {
                break missingId;
            }
            return new FragmentLanguageUnitsBinding((LinearLayout) rootView, backButton, databaseLanguageValue, databaseLanguageView, energyUnitValue, energyUnitView, languageValue, languageView, lengthUnitValue, lengthUnitView, massUnitView, massVolumeUnitValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
