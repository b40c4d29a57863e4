package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import app.billing.flow.OnSearchState
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The view model's initial load, launched on IO from its init: the stored search history
 * ([DatabaseViewModel.getSearchHistory]) into [DatabaseViewModel.searchHistoryItems] and the signed-in
 * user's database language into [DatabaseViewModel.searchLanguage].
 * Guess: these two fields, declared right before the launch and filled by nothing else, are what it loads.
 */
class InitialLoadBlock(private val viewModel: DatabaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchHistoryItems = viewModel.getSearchHistory()
        viewModel.userRepository.getCurrentUser()?.let { viewModel.searchLanguage = it.databaseLanguage }
    }
}

/**
 * [DatabaseViewModel.saveFlagAndText]'s block: keeps [text] as the text typed in the coach's
 * text-to-food box ([DatabaseViewModel.tallariaInputText]) and raises [flag] as the search/edit flow's
 * flag ([DatabaseViewModel.searchFlow]). Guess: these are the flag and text the view model holds;
 * [user] changes neither.
 */
class SaveFlagAndTextBlock(
    private val viewModel: DatabaseViewModel,
    private val text: String?,
    private val flag: Boolean,
    @Suppress("unused") private val user: User
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.tallariaInputText.value = text
        viewModel.searchFlow.value = flag
    }
}

/**
 * [DatabaseViewModel.getMealItemForDate]'s block: [mealItem] as the meals of [date] hold it
 * (MealRepository.getMealsBetween over that day, matched by uniqueID), or null when that day does not
 * hold it. Guess: a failed read also emits null.
 */
class MealItemForDateBlock(
    private val viewModel: DatabaseViewModel,
    private val mealItem: MealItem,
    private val date: Date
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val response = withContext(Dispatchers.IO) {
            viewModel.mealPlanRepository.getMealsBetween(DateUtils.startOfDay(date), DateUtils.endOfDay(date))
        }
        val found = when (response) {
            is Response.Success -> response.data.flatMap { it.fetchMealItems() }
                .firstOrNull { it.uniqueID == mealItem.uniqueID }
            is Response.Error -> {
                viewModel.registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail getMealItemForDate")
                null
            }
        }
        scope.emit(found)
    }
}

/**
 * [DatabaseViewModel.loadSearchItems]'s block: asks the database screen to search the last query again
 * by name ([DatabaseViewModel.searchByNameState] as OnSearchState, which the screen types into its search
 * field and searches). Guess: with no last query there is nothing to search.
 */
fun SearchByNameState(viewModel: DatabaseViewModel): suspend CoroutineScope.() -> Unit = {
    val query = viewModel.lastSearchQuery
    if (query.isNotBlank()) {
        viewModel.setSearchByNameState(OnSearchState(query))
    }
}
