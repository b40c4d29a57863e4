package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of initial_onboarding_how_much_time_cooking_by_meal.xml.
 */
public final class InitialOnboardingHowMuchTimeCookingByMealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTimeCooking;

    private InitialOnboardingHowMuchTimeCookingByMealBinding(@NonNull LinearLayout rootView, @NonNull Button btnTimeCooking) {
        this.rootView = rootView;
        this.btnTimeCooking = btnTimeCooking;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialOnboardingHowMuchTimeCookingByMealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitialOnboardingHowMuchTimeCookingByMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_onboarding_how_much_time_cooking_by_meal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialOnboardingHowMuchTimeCookingByMealBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.btnTimeCooking;
            Button btnTimeCooking = ViewBindings.findChildViewById(rootView, id);
            if (btnTimeCooking == null) {
                break missingId;
            }

            return new InitialOnboardingHowMuchTimeCookingByMealBinding((LinearLayout) rootView, btnTimeCooking);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
