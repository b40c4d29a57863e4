/*
 * Reacts to edits of a search field on one of two hosts, fixed by the constructor used. On the
 * database host the selected tab decides the work: tab 0 may start a product search, and tabs 1
 * and 2 rerun the favorites search. On the exercise host the clear button is kept in step and the
 * sheet's search strategy may run. Searches launch on the watcher's main-thread scope after the
 * previous job is cancelled.
 */
package app.database.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import app.exercise.search.ExerciseSearchBottomSheet
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

internal class SearchTextWatcher : TextWatcher {
    /**
     * Job of the most recent search started by this watcher; it is replaced on each launch and
     * cancelled at the start of the next edit.
     */
    private var searchJob: Job? = null
    /**
     * Runs launched searches on the main thread, where they read and change the host's views.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // 0 = DatabaseFragment.kt, 1 = ExerciseSearchBottomSheet.kt
    private val type: Int
    private val host: BaseBottomSheet

    constructor(fragment: ExerciseSearchBottomSheet) {
        this.type = 1
        this.host = fragment
    }
    constructor(fragment: DatabaseFragment) {
        this.type = 0
        this.host = fragment
    }

    /**
     * For the exercise host the clear button is refreshed before the edit as well as after it.
     */
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when(type){
            0 -> {
            }
            else -> {
                (host as ExerciseSearchBottomSheet).updateClearButtonVisibility()
            }
        }
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when(type){
            0 -> {
                val fragment = host as DatabaseFragment
                when(fragment.binding.tabLayout.selectedTabPosition){
                    0 -> {
                        // Both this watcher's job and the fragment's own search job are stopped,
                        // so no earlier search goes on for the old text.
                        searchJob?.cancel()
                        fragment.searchJob?.cancel()
                        fragment.resetSearchState()

                        // When the field is cleared with the keyboard open, the plain result list
                        // is shown, the other two hosts are hidden and the view model is told
                        // there are no recipes.
                        if(fragment.binding.searchField.text!!.isEmpty() && fragment.isKeyboardVisible) {
                            setVisibleOrGone(fragment.binding.fragmentHost, false)
                            setVisibleOrGone(fragment.binding.resultList, true)
                            setVisibleOrGone(fragment.binding.composeHost, false)

                            fragment.databaseViewModel.setHasRecipes(false)

                        }

                        if(fragment.binding.searchField.text!!.isEmpty()){
                            fragment.updateContentVisibility(false)
                        }

                        // At least two characters are needed: "a" starts nothing, while "ap" can
                        // start a search.
                        if(fragment.binding.searchField.text!!.isNotEmpty() && (fragment.binding.searchField.text!!.length >= 2)) {
                            // No search starts while any of the three loads is running or the
                            // keyboard is hidden; the edit is then dropped, not queued.
                            if (!fragment.databaseViewModel.isLoadingAlgolia && !fragment.databaseViewModel.isLoadingHistory && !fragment.databaseViewModel.isLoadingFavorites && fragment.isKeyboardVisible) {
                                Log.d("SEARCH_PRODUCT", "searchProductsInAlgolia")
                                // Logs the previous search's start time before it is overwritten
                                // below.
                                Log.d("SEARCH_PRODUCT", "startTime ${fragment.searchStartTime}")
                                fragment.searchStartTime = Date()

                                // The search state is reset again only after
                                // searchProductsInAlgolia returns.
                                searchJob =  scope.launch {
                                    fragment.searchProductsInAlgolia()
                                    fragment.resetSearchState()
                                }

                            }
                        }
                    }
                    // Tabs 1 and 2 run the same steps and do not touch searchJob, so an edit here
                    // cancels no running search.
                    1 -> {
                        fragment.resetSearchState()

                        if(fragment.binding.searchField.text!!.isEmpty()){
                            fragment.updateContentVisibility(false)
                        }
                        // Non-premium users only search with an empty field
                        if (fragment.mUserViewModel!!.isPremium || fragment.binding.searchField.text.toString().isEmpty())
                        {
                            fragment.searchFavorites(null)
                        }
                    }
                    2 -> {
                        fragment.resetSearchState()

                        if(fragment.binding.searchField.text!!.isEmpty()){
                            fragment.updateContentVisibility(false)
                        }
                        if (fragment.mUserViewModel!!.isPremium || fragment.binding.searchField.text.toString().isEmpty())
                        {
                            fragment.searchFavorites(null)
                        }
                    }
                }
            }
            else -> {
                println("exerciseSearch -> searchJob is null ${searchJob == null}")
                searchJob?.cancel()
                (host as ExerciseSearchBottomSheet).updateClearButtonVisibility()


                val isEmptySearch = (host as ExerciseSearchBottomSheet).binding.searchField.text!!.isEmpty()
                val searchSizeMinimun = (host as ExerciseSearchBottomSheet).binding.searchField.text!!.length < 2
                // A tab whose custom view is selected blocks the search; a missing tab or custom
                // view counts as not selected.
                val recentButtonState =  (host as ExerciseSearchBottomSheet).binding.tabLayout.getTabAt(0)?.customView?.isSelected ?: false
                val popularButtonState = (host as ExerciseSearchBottomSheet).binding.tabLayout.getTabAt(1)?.customView?.isSelected ?: false
                println("exerciseSearch -> isEmptySearch $isEmptySearch")
                println("exerciseSearch -> searchSizeMinimun $searchSizeMinimun")
                println("exerciseSearch -> recentButtonState $recentButtonState")
                println("exerciseSearch -> popularButtonState $popularButtonState")

                // A search runs only for two or more characters with neither of the first two tabs
                // selected; for example, "run" with no tab selected starts performSearch.
                if(!isEmptySearch && !searchSizeMinimun && !recentButtonState && !popularButtonState ){
                    searchJob =  scope.launch {
                        (host as ExerciseSearchBottomSheet).searchStrategy.performSearch()
                    }
                }
            }
        }
    }
}
