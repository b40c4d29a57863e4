package results

/**
 * The observer of the plan-update result that InitialOnboardingMealPlanLoadingFragment attaches
 * under this name (BannerAdapter(isDraletoDietType, this)): app.plan.coroutines.ChangeObserver,
 * whose constructor of that shape is its kind 2, the loading screen's.
 */
internal typealias BannerAdapter = app.plan.coroutines.ChangeObserver
