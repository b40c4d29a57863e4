package app.paywall5;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Creates {@link FreeTrialDialogFragment} instances with their arguments.
 */
public final class PaywallFragmentFactory {

    /**
     * Mask value 4 means the onboarding flag was left out: a mask of 4 gives false even when
     * isFromOnboarding is true.
     */
    public static FreeTrialDialogFragment create(
            int defaultsMask,
            boolean isFromPaywall,
            boolean isFromOnboarding
    ) {
        // Bit 4 of the mask means the onboarding flag was not given and defaults to false.
        boolean fromOnboarding = (defaultsMask & 4) != 0 ? false : isFromOnboarding;
        Bundle bundle =
                BundleKt.bundleOf(
                        new Pair<>("ARGS_ISFROM_PAYWALL", isFromPaywall),
                        new Pair<>("ARGS_IS_FROM_CANCELATION", false)
                );

        // Added after the helper-built bundle, so the three flags travel together as the
        // fragment's arguments.
        bundle.putBoolean("ARGS_ISFROM_ONBOARDING", fromOnboarding);

        FreeTrialDialogFragment dialog = new FreeTrialDialogFragment();
        dialog.setArguments(bundle);

        return dialog;
    }
}
