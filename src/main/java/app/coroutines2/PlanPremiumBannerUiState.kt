/*
 * Holds the banner title, an optional remaining time in milliseconds, and the banner data.
 */
package app.coroutines2

import app.premium.PlanPremiumUiBanner

data class PlanPremiumBannerUiState(
    val title: String,
    val remainingTimeMillis: Long?,
    val planPremiumUIBanner: PlanPremiumUiBanner
)
