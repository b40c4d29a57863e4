package app.plan.coroutines

import analytics.ResponseFactory

internal class CompareFoodsLambda(private val viewModel: PlanViewModel) {
    suspend operator fun invoke() {
        // This only logs an analytics event and changes no plan state.
        ResponseFactory.logEvent(viewModel.nutritionCacheStore.dataProvider.fetchAnalytics(), "compareFoodsChangeSize")
    }
}
