package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

import app.rive.runtime.kotlin.RiveAnimationView;

/**
 * View binding of initial_onboarding_how_much_time_cooking_by_meal.xml.
 */
public final class InitialOnboardingHowMuchTimeCookingByMealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTimeCooking;

    @NonNull
    public final TextView tvBreakfastTime;

    @NonNull
    public final RiveAnimationView riveBreakfast;

    @NonNull
    public final TextView tvLunchTime;

    @NonNull
    public final RiveAnimationView riveLunch;

    @NonNull
    public final TextView tvDinnerTime;

    @NonNull
    public final RiveAnimationView riveDinner;

    @NonNull
    public final TextView tvSnackTime;

    @NonNull
    public final RiveAnimationView riveSnack;

    @NonNull
    public final TextView tvSnack2Time;

    @NonNull
    public final RiveAnimationView riveSnack2;

    private InitialOnboardingHowMuchTimeCookingByMealBinding(@NonNull LinearLayout rootView, @NonNull Button btnTimeCooking, @NonNull TextView tvBreakfastTime, @NonNull RiveAnimationView riveBreakfast, @NonNull TextView tvLunchTime, @NonNull RiveAnimationView riveLunch, @NonNull TextView tvDinnerTime, @NonNull RiveAnimationView riveDinner, @NonNull TextView tvSnackTime, @NonNull RiveAnimationView riveSnack, @NonNull TextView tvSnack2Time, @NonNull RiveAnimationView riveSnack2) {
        this.rootView = rootView;
        this.btnTimeCooking = btnTimeCooking;
        this.tvBreakfastTime = tvBreakfastTime;
        this.riveBreakfast = riveBreakfast;
        this.tvLunchTime = tvLunchTime;
        this.riveLunch = riveLunch;
        this.tvDinnerTime = tvDinnerTime;
        this.riveDinner = riveDinner;
        this.tvSnackTime = tvSnackTime;
        this.riveSnack = riveSnack;
        this.tvSnack2Time = tvSnack2Time;
        this.riveSnack2 = riveSnack2;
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

            id = R.id.tvBreakfastTime;
            TextView tvBreakfastTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakfastTime == null) {
                break missingId;
            }

            id = R.id.riveBreakfast;
            RiveAnimationView riveBreakfast = ViewBindings.findChildViewById(rootView, id);
            if (riveBreakfast == null) {
                break missingId;
            }

            id = R.id.tvLunchTime;
            TextView tvLunchTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLunchTime == null) {
                break missingId;
            }

            id = R.id.riveLunch;
            RiveAnimationView riveLunch = ViewBindings.findChildViewById(rootView, id);
            if (riveLunch == null) {
                break missingId;
            }

            id = R.id.tvDinnerTime;
            TextView tvDinnerTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDinnerTime == null) {
                break missingId;
            }

            id = R.id.riveDinner;
            RiveAnimationView riveDinner = ViewBindings.findChildViewById(rootView, id);
            if (riveDinner == null) {
                break missingId;
            }

            id = R.id.tvSnackTime;
            TextView tvSnackTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSnackTime == null) {
                break missingId;
            }

            id = R.id.riveSnack;
            RiveAnimationView riveSnack = ViewBindings.findChildViewById(rootView, id);
            if (riveSnack == null) {
                break missingId;
            }

            id = R.id.tvSnack2Time;
            TextView tvSnack2Time = ViewBindings.findChildViewById(rootView, id);
            if (tvSnack2Time == null) {
                break missingId;
            }

            id = R.id.riveSnack2;
            RiveAnimationView riveSnack2 = ViewBindings.findChildViewById(rootView, id);
            if (riveSnack2 == null) {
                break missingId;
            }

            return new InitialOnboardingHowMuchTimeCookingByMealBinding((LinearLayout) rootView, btnTimeCooking, tvBreakfastTime, riveBreakfast, tvLunchTime, riveLunch, tvDinnerTime, riveDinner, tvSnackTime, riveSnack, tvSnack2Time, riveSnack2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
