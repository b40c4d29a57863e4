/*
 * Pairs a LinearLayout root with a ComposeView for Compose content, both kept in final fields set
 * once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

public final class BannerHost {
    public final LinearLayout rootLayout;
    public final ComposeView composeView;

    public BannerHost(
        LinearLayout rootLayout,
        ComposeView composeView
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }
}
