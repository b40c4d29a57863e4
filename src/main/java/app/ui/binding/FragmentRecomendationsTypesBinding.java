package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of fragment_recomendations_types.xml: the diet (simple foods) and recipes suggestion switches. */
public final class FragmentRecomendationsTypesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat dietSwitch;

    @NonNull
    public final SwitchCompat recipesSwitch;

    private FragmentRecomendationsTypesBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat dietSwitch, @NonNull SwitchCompat recipesSwitch) {
        this.rootView = rootView;
        this.dietSwitch = dietSwitch;
        this.recipesSwitch = recipesSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecomendationsTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecomendationsTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recomendations_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecomendationsTypesBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.dietSwitch;
            SwitchCompat dietSwitch = ViewBindings.findChildViewById(rootView, id);
            if (dietSwitch == null) {
                break missingId;
            }
            id = R.id.recipesSwitch;
            SwitchCompat recipesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (recipesSwitch == null) {
                break missingId;
            }
            return new FragmentRecomendationsTypesBinding((LinearLayout) rootView, dietSwitch, recipesSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
