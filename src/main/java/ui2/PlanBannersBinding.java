package ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_plan_banners.xml, the plan list's banner row: the notification-permission banner,
 * the premium compose banner, the family-plan pager and the discount banner with its countdown.
 */
public final class PlanBannersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout permissionBanner;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final LinearLayout discountContainer;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView countdownText;

    private PlanBannersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout permissionBanner, @NonNull ImageView closeButton, @NonNull ComposeView composeView, @NonNull ViewPager2 viewPager, @NonNull LinearLayout bannerContainer, @NonNull LinearLayout loadingContainer, @NonNull LinearLayout discountContainer, @NonNull TextView discountText, @NonNull TextView countdownText) {
        this.rootView = rootView;
        this.permissionBanner = permissionBanner;
        this.closeButton = closeButton;
        this.composeView = composeView;
        this.viewPager = viewPager;
        this.bannerContainer = bannerContainer;
        this.loadingContainer = loadingContainer;
        this.discountContainer = discountContainer;
        this.discountText = discountText;
        this.countdownText = countdownText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlanBannersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlanBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_banners, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlanBannersBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.permissionBanner;
            LinearLayout permissionBanner = ViewBindings.findChildViewById(rootView, id);
            if (permissionBanner == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.bannerContainer;
            LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            id = R.id.loadingContainer;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.discountContainer;
            LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
            if (discountContainer == null) {
                break missingId;
            }
            id = R.id.discountText;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }
            id = R.id.countdownText;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            return new PlanBannersBinding((LinearLayout) rootView, permissionBanner, closeButton, composeView, viewPager, bannerContainer, loadingContainer, discountContainer, discountText, countdownText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
