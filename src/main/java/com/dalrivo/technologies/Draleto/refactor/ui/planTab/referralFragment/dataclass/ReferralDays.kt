package com.dalrivo.technologies.Draleto.refactor.ui.planTab.referralFragment.dataclass

/**
 * A referral milestone (days using the app) and whether its prompt has been shown.
 */
data class ReferralDays(
    val day: Int,
    var shown: Boolean
)
