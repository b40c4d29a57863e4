/*
 * Keeps every argument of one carbs section call so Compose can run it again as a restart block:
 * invoke replays CarbsMacroSection with the stored values and callbacks. The file-level
 * suppression lets the file reach members that are not normally visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.ScrollState

/**
 * Restart block that draws the carbs section of the macro distribution again.
 */
class MacroDistributionLambda(
        val showMacros: Boolean,
        val user: User?,
        val scrollState: ScrollState,
        val carbsValue: TextFieldValue,
        val carbsCaloriesValue: TextFieldValue,
        val unitLabel: String?,
        val carbsPercentageValue: TextFieldValue,
        val macroDistributionSelected: String,
        val onCarbsGramsChange: (String) -> Unit,
        val onProteinChange: ((String) -> Unit)?,
        val onCarbsCaloriesChange: (String, String) -> Unit,
        val onCarbsPercentageChange: (String) -> Unit,
        val onFatChange: ((String) -> Unit)?,
        val onFiberChange: ((String) -> Unit)?,
        val onSpeedChangeListener: (String) -> Unit,
        changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composable lambda is cast to a plain function of a Composer and a changed-flags Int and
     * called with 0, so the incoming changed value is not passed on. Arguments go in constructor
     * order, so a change to CarbsMacroSection's parameters must be mirrored both here and in the
     * constructor.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable { CarbsMacroSection(
                showMacros,
                user,
                scrollState,
                carbsValue,
                carbsCaloriesValue,
                unitLabel,
                carbsPercentageValue,
                macroDistributionSelected,
                onCarbsGramsChange,
                onProteinChange,
                onCarbsCaloriesChange,
                onCarbsPercentageChange,
                onFatChange,
                onFiberChange,
                onSpeedChangeListener,
        ) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
