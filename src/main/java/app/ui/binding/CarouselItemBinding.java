package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the plan carousel's cards item_onboarding_banner.xml (plan cards) and
 * item_onboarding_banner_4.xml (the tracker card): button, icon, close image, title and
 * description. OnboardingBannerAdapter looks the views up itself and builds the binding from them.
 */
public final class CarouselItemBinding implements ViewBinding {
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

    public CarouselItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /** The card's icon, which a card narrower than its text hides (GlobalLayoutActions). */
    @NonNull
    public ImageView getIvBanner() {
        return firstImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
