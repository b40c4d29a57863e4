/*
 * Pushes the given item pair, which may be null, into the view model's header live data.
 */
package app.mealplan

class MealItemPublisher (private val viewModel: MealPlanBuilderViewModel, private val itemPair:Pair<*, *>?)  {

    fun publish() {
        viewModel.headerLiveData.value = itemPair
    }
}
