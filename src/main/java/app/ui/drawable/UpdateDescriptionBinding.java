package app.ui.drawable;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of update_description.xml as PushNotificationBottomSheet binds it (it looks the views
 * up itself and builds this binding from them): the push notification's web page, its Compose
 * header, the loading shimmer and the close button.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView phColle;

    @NonNull
    public final FrameLayout bodyLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout shimmerL;

    @NonNull
    public final View divider;

    @NonNull
    public final WebView webView;

    public UpdateDescriptionBinding(@NonNull FrameLayout rootView, @NonNull ComposeView phColle,
            @NonNull FrameLayout bodyLayout, @NonNull ImageView closeButton, @NonNull LinearLayout shimmerL,
            @NonNull View divider, @NonNull WebView webView) {
        this.rootView = rootView;
        this.phColle = phColle;
        this.bodyLayout = bodyLayout;
        this.closeButton = closeButton;
        this.shimmerL = shimmerL;
        this.divider = divider;
        this.webView = webView;
    }

    /**
     * The compose placeholder (phColle, which shows the web view preview) and the body frame
     * (bodyLayout) under the names BlogWebViewClient swaps them by once the page has loaded.
     */
    @NonNull
    public ComposeView getComposeShimmerLoading() {
        return phColle;
    }

    @NonNull
    public FrameLayout getFlLayout() {
        return bodyLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
