package app.exercise.search

import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import app.analytics.events.ExerciseUIState
import exercise.menu.SearchModeHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector for the four states the exercise search sheet follows; [kind] names the state:
 * 0 the day's plan, 1 the search results, 2 the selected segment, 3 the exercise being logged.
 */
internal class SearchStateCollector(
    private val fragment: ExerciseSearchBottomSheet,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            // A pick from the menu clears bottomSheet; the plan update that follows the save
            // closes the sheet.
            0 -> if (!fragment.bottomSheet && fragment.isAdded) fragment.dismiss()

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val results = value as List<ExerciseSearchMenu>
                fragment.mSearchResultsAdapter.submit(results)
                val query = binding.searchField.text?.toString().orEmpty()
                // Results only matter while a query of two or more characters is in the field.
                if (query.length >= 2) {
                    binding.rvSearchResults.setVisibleOrGone(results.isNotEmpty())
                    binding.groupBdEjercicioSinResultados.setVisibleOrGone(results.isEmpty())
                    binding.exerciseViewPager.setVisibleOrGone(false)
                }
            }

            // NONE means a typed query is being searched: its results replace the exercise pages.
            2 -> if (value == SearchModeHolder.NONE) {
                binding.exerciseViewPager.setVisibleOrGone(false)
                binding.rvSearchResults.setVisibleOrGone(true)
            }

            // While the picked exercise is saved, the search field takes no input.
            else -> binding.searchField.isEnabled = !(value as ExerciseUIState).isLoading
        }
    }
}
