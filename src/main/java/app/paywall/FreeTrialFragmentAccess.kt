package app.paywall

import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial.FreeTrialNotificationPermissionFragment

/** The paywall view model the free-trial notification sheet shares with its activity (FreeTrialActions reads it). */
internal val FreeTrialNotificationPermissionFragment.paywallViewModel: PayWallViewModel
    get() = viewModel

/** Clears the notification requirement and leaves the sheet, as the sheet's own buttons do. */
internal fun finishFreeTrial(fragment: FreeTrialNotificationPermissionFragment) = fragment.finishFreeTrial()
