package ui.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of onboarding_weight_banner.xml, the onboarding summary's weight banner row (view
 * type 0 of OnBoardingAdapter): its Rive weight animation. The adapter sets it up as animationView
 * and the weight update shows it as testRiv; both names hold the same view.
 */
public final class BannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RiveAnimationView testRiv;

    @NonNull
    public final RiveAnimationView animationView;

    private BannerBinding(@NonNull FrameLayout root, @NonNull RiveAnimationView testRiv) {
        this.root = root;
        this.testRiv = testRiv;
        this.animationView = testRiv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_weight_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id = R.id.testRiv;
        RiveAnimationView testRiv = ViewBindings.findChildViewById(rootView, id);
        if (testRiv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BannerBinding((FrameLayout) rootView, testRiv);
    }
}
