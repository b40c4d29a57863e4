package exercise.menu

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

/**
 * The exercise search sheet's state (ExerciseSearchViewModel.searchState) under the names the
 * search panel reads.
 */
typealias ExerciseSearchState = ExerciseMenuUIState

/** The panel's tabs are the search modes, in the same order: recent, popular, none. */
typealias ExerciseSearchTab = SearchModeHolder

val ExerciseMenuUIState.selectedTab: SearchModeHolder get() = selectedSegment

val ExerciseMenuUIState.searchQuery: String get() = query

/** The list the selected mode shows; with no mode selected, the typed query's results. */
val ExerciseMenuUIState.results: List<ExerciseSearchMenu>
    get() = when (selectedSegment) {
        SearchModeHolder.RECENT -> recentExercises
        SearchModeHolder.POPULAR -> popularExercises
        SearchModeHolder.NONE -> searchedExercises
    }

/** The result rows read this flag as their kJ switch. */
val ExerciseMenuUIState.isExpanded: Boolean get() = isKJ

/** A typed query's search is running. */
val ExerciseMenuUIState.isLoading: Boolean get() = isSearching

/** The search is always shown in its bottom sheet (ExerciseScreen). */
val ExerciseMenuUIState.isBottomSheet: Boolean get() = true
