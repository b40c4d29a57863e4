/*
 * Turns a tap on a history entry into an action chosen by the type string: weight types, fat
 * percentage and widget keys from MacroType store the entry's date in dateState and set one of
 * three dialog flags, steps entries start a background update through the view model, and lean
 * body mass does nothing. The date and flags live in MutableState objects supplied by the caller,
 * which this class sets but never resets.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chart2.ChartEntryLegacy
import app.helpers.AppHelper
import app.meal.AppConfig
import app.notifications4.toDate
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.StepsDataUpdate
import app.widgets.MacroType
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles the click event on a history entry.
class EntryClickHandler(
    private val entry: ChartEntryLegacy,
    private val type: String,
    private val viewModel: PlanViewModel?,
    private val weightMap: MutableState<LinkedHashMap<String, WeightImmutable?>?>?,
    private val dateState: MutableState<LocalDate?>,
    private val trueWeightDialogState: MutableState<Boolean>,
    private val fatPercentageDialogState: MutableState<Boolean>,
    private val otherDialogState: MutableState<Boolean>
) {
    operator fun invoke(it: String) {
        val date = entry.date
        // The lookup key is the entry date as a two-digit day, a two-digit month and a four-digit
        // year joined by dashes, formatted with the locale of the app's configured language; it is
        // used only in the log and the weight map lookup.
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.language))
        val keyMap = date.format(formatter)

        Log.d("Entry_click", "id -> ${entry.uid} keyMap -> $keyMap")

        // Exact type names are matched first, so a widget key equal to one of them never reaches
        // the MacroType check.
        when (type) {
            "weight", "trueWeight" -> {
                weightMap?.value?.get(keyMap)
                dateState.value = entry.date
                trueWeightDialogState.value = true
            }
            "fatPercentage" -> {
                dateState.value = entry.date
                fatPercentageDialogState.value = true
            }
            "leanBodyMass" -> { /* No action */ }
            else -> {
                // Any type whose key matches a MacroType widget opens the generic dialog; only
                // types outside that list are compared with steps, and other unknown types do
                // nothing.
                if (MacroType.getZalreTecWidgets().any { it.key == type }) {
                    dateState.value = entry.date
                    otherDialogState.value = true
                } else if (type == "steps") {
                    // With no view model the steps tap is ignored; otherwise StepsDataUpdate runs
                    // on the IO dispatcher inside viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    viewModel?.let { model ->
                        model.viewModelScope.launch(Dispatchers.IO, block = StepsDataUpdate(model, entry.uid))
                    }
                }
            }
        }
    }
}
