package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

import app.rive.runtime.kotlin.RiveAnimationView;

/**
 * View binding of initial_onboarding_how_much_time_cooking_by_meal.xml: per meal (breakfast, lunch, dinner,
 * snack, snack2) its row, icon, time label and Rive clock; includedLayout is the sheet handle of edit mode.
 */
public final class InitialOnboardingHowMuchTimeCookingByMealBinding implements ViewBinding {
    /** The sheet handle shown when the screen is edited from a bottom sheet. */
    public static final class SheetHandle {
        @NonNull
        private final FrameLayout rootView;

        SheetHandle(@NonNull FrameLayout rootView) {
            this.rootView = rootView;
        }

        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SheetHandle includedLayout;

    @NonNull
    public final LinearLayout mealContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatButton btnTimeCooking;

    @NonNull
    public final LinearLayout breakfastLayout;

    @NonNull
    public final ImageView breakfastIcon;

    @NonNull
    public final TextView breakfastTime;

    @NonNull
    public final RiveAnimationView breakfastRive;

    @NonNull
    public final LinearLayout lunchLayout;

    @NonNull
    public final ImageView lunchIcon;

    @NonNull
    public final TextView lunchTime;

    @NonNull
    public final RiveAnimationView lunchRive;

    @NonNull
    public final LinearLayout dinnerLayout;

    @NonNull
    public final ImageView dinnerIcon;

    @NonNull
    public final TextView dinnerTime;

    @NonNull
    public final RiveAnimationView dinnerRive;

    @NonNull
    public final LinearLayout snackLayout;

    @NonNull
    public final ImageView snackIcon;

    @NonNull
    public final TextView snackTime;

    @NonNull
    public final RiveAnimationView snackRive;

    @NonNull
    public final LinearLayout snack2Layout;

    @NonNull
    public final ImageView snack2Icon;

    @NonNull
    public final TextView snack2Time;

    @NonNull
    public final RiveAnimationView snack2Rive;

    private InitialOnboardingHowMuchTimeCookingByMealBinding(@NonNull LinearLayout rootView, @NonNull SheetHandle includedLayout, @NonNull LinearLayout mealContainer, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull AppCompatButton btnTimeCooking, @NonNull LinearLayout breakfastLayout, @NonNull ImageView breakfastIcon, @NonNull TextView breakfastTime, @NonNull RiveAnimationView breakfastRive, @NonNull LinearLayout lunchLayout, @NonNull ImageView lunchIcon, @NonNull TextView lunchTime, @NonNull RiveAnimationView lunchRive, @NonNull LinearLayout dinnerLayout, @NonNull ImageView dinnerIcon, @NonNull TextView dinnerTime, @NonNull RiveAnimationView dinnerRive, @NonNull LinearLayout snackLayout, @NonNull ImageView snackIcon, @NonNull TextView snackTime, @NonNull RiveAnimationView snackRive, @NonNull LinearLayout snack2Layout, @NonNull ImageView snack2Icon, @NonNull TextView snack2Time, @NonNull RiveAnimationView snack2Rive) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.mealContainer = mealContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.btnTimeCooking = btnTimeCooking;
        this.breakfastLayout = breakfastLayout;
        this.breakfastIcon = breakfastIcon;
        this.breakfastTime = breakfastTime;
        this.breakfastRive = breakfastRive;
        this.lunchLayout = lunchLayout;
        this.lunchIcon = lunchIcon;
        this.lunchTime = lunchTime;
        this.lunchRive = lunchRive;
        this.dinnerLayout = dinnerLayout;
        this.dinnerIcon = dinnerIcon;
        this.dinnerTime = dinnerTime;
        this.dinnerRive = dinnerRive;
        this.snackLayout = snackLayout;
        this.snackIcon = snackIcon;
        this.snackTime = snackTime;
        this.snackRive = snackRive;
        this.snack2Layout = snack2Layout;
        this.snack2Icon = snack2Icon;
        this.snack2Time = snack2Time;
        this.snack2Rive = snack2Rive;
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
    public static InitialOnboardingHowMuchTimeCookingByMealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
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
            id = R.id.includedLayout;
            FrameLayout includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }

            id = R.id.mealContainer;
            LinearLayout mealContainer = ViewBindings.findChildViewById(rootView, id);
            if (mealContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.btnTimeCooking;
            AppCompatButton btnTimeCooking = ViewBindings.findChildViewById(rootView, id);
            if (btnTimeCooking == null) {
                break missingId;
            }

            id = R.id.breakfastLayout;
            LinearLayout breakfastLayout = ViewBindings.findChildViewById(rootView, id);
            if (breakfastLayout == null) {
                break missingId;
            }

            id = R.id.breakfastIcon;
            ImageView breakfastIcon = ViewBindings.findChildViewById(rootView, id);
            if (breakfastIcon == null) {
                break missingId;
            }

            id = R.id.breakfastTime;
            TextView breakfastTime = ViewBindings.findChildViewById(rootView, id);
            if (breakfastTime == null) {
                break missingId;
            }

            id = R.id.breakfastRive;
            RiveAnimationView breakfastRive = ViewBindings.findChildViewById(rootView, id);
            if (breakfastRive == null) {
                break missingId;
            }

            id = R.id.lunchLayout;
            LinearLayout lunchLayout = ViewBindings.findChildViewById(rootView, id);
            if (lunchLayout == null) {
                break missingId;
            }

            id = R.id.lunchIcon;
            ImageView lunchIcon = ViewBindings.findChildViewById(rootView, id);
            if (lunchIcon == null) {
                break missingId;
            }

            id = R.id.lunchTime;
            TextView lunchTime = ViewBindings.findChildViewById(rootView, id);
            if (lunchTime == null) {
                break missingId;
            }

            id = R.id.lunchRive;
            RiveAnimationView lunchRive = ViewBindings.findChildViewById(rootView, id);
            if (lunchRive == null) {
                break missingId;
            }

            id = R.id.dinnerLayout;
            LinearLayout dinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (dinnerLayout == null) {
                break missingId;
            }

            id = R.id.dinnerIcon;
            ImageView dinnerIcon = ViewBindings.findChildViewById(rootView, id);
            if (dinnerIcon == null) {
                break missingId;
            }

            id = R.id.dinnerTime;
            TextView dinnerTime = ViewBindings.findChildViewById(rootView, id);
            if (dinnerTime == null) {
                break missingId;
            }

            id = R.id.dinnerRive;
            RiveAnimationView dinnerRive = ViewBindings.findChildViewById(rootView, id);
            if (dinnerRive == null) {
                break missingId;
            }

            id = R.id.snackLayout;
            LinearLayout snackLayout = ViewBindings.findChildViewById(rootView, id);
            if (snackLayout == null) {
                break missingId;
            }

            id = R.id.snackIcon;
            ImageView snackIcon = ViewBindings.findChildViewById(rootView, id);
            if (snackIcon == null) {
                break missingId;
            }

            id = R.id.snackTime;
            TextView snackTime = ViewBindings.findChildViewById(rootView, id);
            if (snackTime == null) {
                break missingId;
            }

            id = R.id.snackRive;
            RiveAnimationView snackRive = ViewBindings.findChildViewById(rootView, id);
            if (snackRive == null) {
                break missingId;
            }

            id = R.id.snack2Layout;
            LinearLayout snack2Layout = ViewBindings.findChildViewById(rootView, id);
            if (snack2Layout == null) {
                break missingId;
            }

            id = R.id.snack2Icon;
            ImageView snack2Icon = ViewBindings.findChildViewById(rootView, id);
            if (snack2Icon == null) {
                break missingId;
            }

            id = R.id.snack2Time;
            TextView snack2Time = ViewBindings.findChildViewById(rootView, id);
            if (snack2Time == null) {
                break missingId;
            }

            id = R.id.snack2Rive;
            RiveAnimationView snack2Rive = ViewBindings.findChildViewById(rootView, id);
            if (snack2Rive == null) {
                break missingId;
            }

            return new InitialOnboardingHowMuchTimeCookingByMealBinding((LinearLayout) rootView, new SheetHandle(includedLayout), mealContainer, titleText, subtitleText, btnTimeCooking, breakfastLayout, breakfastIcon, breakfastTime, breakfastRive, lunchLayout, lunchIcon, lunchTime, lunchRive, dinnerLayout, dinnerIcon, dinnerTime, dinnerRive, snackLayout, snackIcon, snackTime, snackRive, snack2Layout, snack2Icon, snack2Time, snack2Rive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
