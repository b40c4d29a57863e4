package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

/**
 * The premium state that the paywall reports once billing has started: whether the user is
 * premium, and whether the stored state no longer matches it (the expired view is then shown).
 */
data class PaymentStartDate(
    val isPremium: Boolean,
    val isExpired: Boolean = false,
)
