package Cm;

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
 * View binding of blog_cm.xml.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BlogBannerBinding banner;

    @NonNull
    public final RiveAnimationView riveAnimation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button button;

    private BlogBinding(@NonNull LinearLayout rootView, @NonNull BlogBannerBinding banner, @NonNull RiveAnimationView riveAnimation, @NonNull TextView titleText, @NonNull Button button) {
        this.rootView = rootView;
        this.banner = banner;
        this.riveAnimation = riveAnimation;
        this.titleText = titleText;
        this.button = button;
    }

    /** The continue button under the name CallbackDispatcher's insets listener reads it by. */
    @NonNull
    public Button getBtnContinue() {
        return button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.blog_cm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.banner;
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            BlogBannerBinding banner = BlogBannerBinding.bind(bannerView);

            id = R.id.riveAnimation;
            RiveAnimationView riveAnimation = ViewBindings.findChildViewById(rootView, id);
            if (riveAnimation == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new BlogBinding((LinearLayout) rootView, banner, riveAnimation, titleText, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
