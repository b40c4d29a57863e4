package app.coroutines2

import app.premium.PlanPremiumUiBanner

/**
 * The diary page's offer banner (DailyPagerContent: OfferBannerState(text, restTimer, style)):
 * [PlanPremiumBannerUiState], whose title, remaining time and banner look take the same three
 * values.
 */
typealias OfferBannerState = PlanPremiumBannerUiState

/** The offer banner without a countdown (DailyPagerContent picks it when there is no offer to time). */
object PlainBannerStyle : PlanPremiumUiBanner

/** The offer banner with the offer's countdown (DailyPagerContent shows TimerOfferBanner for it). */
object TimerBannerStyle : PlanPremiumUiBanner

/** [PlanPremiumBannerUiState.planPremiumUIBanner], under the name the diary page reads it by. */
val PlanPremiumBannerUiState.style: PlanPremiumUiBanner get() = planPremiumUIBanner
