package app.food

/**
 * Collects the plan view model's events with a [ResultCollector].
 */
class PlanStateObserver(val fragment: FoodDetailDialog) {
    suspend fun observe() {
        // Suspends while plan events arrive; null events are ignored.
        fragment.mPlanViewmodel.planEvents.collect(
            ResultCollector(fragment, 1))
    }
}
