package app.premium

/**
 * The look of the plan's premium offer banner ([app.coroutines2.PlanPremiumBannerUiState]): the
 * diary page (DailyPagerContent) builds [app.coroutines2.PlainBannerStyle] or
 * [app.coroutines2.TimerBannerStyle] and shows the timer banner only for the latter.
 */
interface PlanPremiumUiBanner
