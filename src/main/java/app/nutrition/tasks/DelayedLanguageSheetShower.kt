/*
 * Waits 200 ms inside a coroutine, then shows the language-units fragment in bottom-sheet mode
 * through the sheet's parent fragment manager.
 */
package app.nutrition.tasks

import androidx.core.os.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import kotlinx.coroutines.delay

class DelayedLanguageSheetShower(private val sheet: TallariaLogItemsBottomSheet) {
    suspend fun show() {
        delay(200)
        val bundle = bundleOf("ARGS_IS_BOTTOMSHEET" to true)
        val languageUnits = LanguageUnitsFragment().apply { arguments = bundle }
        languageUnits.show(sheet.parentFragmentManager, "")
    }
}
