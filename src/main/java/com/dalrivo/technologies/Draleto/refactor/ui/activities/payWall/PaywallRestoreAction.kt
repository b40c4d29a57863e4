package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import app.paywall3.PaywallRestoreClickHandler

/** A tap on the restore screen (PaywallRestoreSetupMealPlanFragment.setupListeners). */
sealed class PaywallRestoreAction {
    /** A tap on one of the six summary items. */
    class Default : PaywallRestoreAction()

    /** The back link under the continue button. */
    class BackLink : PaywallRestoreAction()

    /** The continue button. */
    class Continue : PaywallRestoreAction()
}

/**
 * Guess: continue keeps the current setup (PaywallRestoreClickHandler kind 1), the back link sets
 * the meal plan up again from scratch (kind 0), and a summary item tap, which names no item, does
 * nothing.
 */
fun PaywallRestoreSetupMealPlanFragment.onAction(action: PaywallRestoreAction) {
    val binding = binding ?: return
    when (action) {
        is PaywallRestoreAction.Continue -> PaywallRestoreClickHandler(this, 1).invoke(binding.continueButton)
        is PaywallRestoreAction.BackLink -> PaywallRestoreClickHandler(this, 0).invoke(binding.backLink)
        is PaywallRestoreAction.Default -> Unit
    }
}
