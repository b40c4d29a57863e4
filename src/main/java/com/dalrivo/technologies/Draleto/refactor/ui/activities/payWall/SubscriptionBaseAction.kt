package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import app.paywall3.SubscriptionFragmentCallback

/** What the expired-or-cancelled subscription screen does (SubscriptionExpiredAndCancelFragment). */
sealed class SubscriptionBaseAction {
    /** The screen's button was tapped. */
    class Default : SubscriptionBaseAction()

    /** The paywall state answered that its products are loaded. */
    class GoToPayWall : SubscriptionBaseAction()
}

/**
 * Guess: the button runs SubscriptionFragmentCallback's button branch (kind 0: in the expired or
 * cancel flow the products and the expiry date are loaded, otherwise the screen closes), and the
 * loaded paywall state runs its products-loaded branch (kind 2: the screen is set up once).
 */
fun SubscriptionExpiredAndCancelFragment.onAction(action: SubscriptionBaseAction) {
    when (action) {
        is SubscriptionBaseAction.Default -> {
            val binding = binding ?: return
            SubscriptionFragmentCallback(this, 0).invoke(binding.labelView)
        }
        is SubscriptionBaseAction.GoToPayWall -> SubscriptionFragmentCallback(this, 2).invoke(true)
    }
}
