/*
 * Registers an observer on the view model's tag LiveData, tied to the fragment's view lifecycle,
 * wrapping a TallariaResultsCallback built with kind 3.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

import app.nutrition.tasks.TallariaResultsObserver

class ObserveTagLiveDataLambda(private val fragment: TallariaResultsFragment) {
    fun observe() {
        val a = fragment
        a.viewModel.tagLiveData.observe(
            a.viewLifecycleOwner,
            TallariaResultsObserver(TallariaResultsCallback(a, 3), 20)
        )
    }
}
