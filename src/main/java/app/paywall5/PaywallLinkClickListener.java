/*
 * Click handler for a link in the paywall error dialog. It opens url in an ACTION_VIEW activity
 * and logs an analytics event. It also marks the paywall view model as having opened an external
 * link when the lazy feature flag or the on-paywall preference is set. linkType picks the event: 0
 * logs paywallErrorTapLink1, and any other value logs paywallErrorTapLink2.
 */
package app.paywall5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.migrations.AppPreferences;

import app.sync3.AnalyticsLogger;

import app.paywall3.PayWallViewModel;

public final class PaywallLinkClickListener implements View.OnClickListener {

    public final String url;
    public final PaywallErrorDialogFragment fragment;
    public final AppPreferences preferences;

    /**
     * Only 0 is distinguished; every other value takes the default branch.
     */
    public final int linkType;

    public PaywallLinkClickListener(
            String url,
            PaywallErrorDialogFragment fragment,
            AppPreferences preferences,
            int linkType
    ) {
        this.linkType = linkType;
        this.url = url;
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        switch (linkType) {
            case 0: {
                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no activity can handle the intent, startActivity throws, and neither the flag
                // update nor the event below is reached.
                fragment.startActivity(browserIntent);

                // The preference is read only when the feature flag is false.
                if ((Boolean) fragment.lazyFeature.getValue() || preferences.isOnPaywall()) {
                    ((PayWallViewModel) fragment.viewModel.getValue()).setOpenedExternalLink(true);
                }

                AnalyticsLogger draletoAnalyticManager = fragment.getDraletoAnalyticManager();
                // Only the logging sits inside the try, so an analytics failure is printed and the
                // click still completes.
                try {
                    Log.d("LogEvent", "====== paywallErrorTapLink1 ======== ");
                    draletoAnalyticManager.getAnalytics().logEvent(new Bundle(), "paywallErrorTapLink1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                Intent browserIntent2 =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                // In this branch the flag is set before the browser starts, the reverse of the
                // order in case 0.
                if ((Boolean) fragment.lazyFeature.getValue() || preferences.isOnPaywall()) {
                    ((PayWallViewModel) fragment.viewModel.getValue()).setOpenedExternalLink(true);
                }
                fragment.startActivity(browserIntent2);

                AnalyticsLogger draletoAnalyticManager = fragment.getDraletoAnalyticManager();
                try {
                    Log.d("LogEvent", "====== paywallErrorTapLink2 ======== ");
                    draletoAnalyticManager.getAnalytics().logEvent(new Bundle(), "paywallErrorTapLink2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
