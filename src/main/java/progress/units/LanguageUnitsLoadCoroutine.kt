/*
 * Suspends to refresh the plan view model taken from the fragment's delegate, whose value is cast
 * to PlanViewModel.
 */
package progress.units

import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment

class LanguageUnitsLoadCoroutine(val fragment: LanguageUnitsFragment) {

    suspend fun load() {
        (fragment.planViewModelDelegate.value as PlanViewModel).refresh()
    }

}
