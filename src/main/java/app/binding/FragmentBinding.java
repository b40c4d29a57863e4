package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_onboarding_banner_2.xml, the plan carousel's "subscription cancelled" card:
 * its button, icon, close image, title, description and extra view. OnboardingBannerAdapter looks
 * the views up itself and builds the binding from them.
 */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View extraView;

    public FragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View extraView) {
        this.rootView = rootView;
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.extraView = extraView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
