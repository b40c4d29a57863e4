/*
 * Captures every argument of macroItem together with its changed flags, so the call can be
 * repeated later with only a Composer supplied. invoke takes the Composer from its first argument
 * and passes the flags, with bit 0 set, through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import nutrition.model.NutrientTargets
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.updateChangedFlags

class MacroLabelLambda(
    val macroPosition: MacroPosition,
    val nutritionLabel: NutritionLabel?,
    val nutrientTargets: NutrientTargets,
    val showDetails: Boolean,
    val textStyle: TextStyle?,
    val labelCaloriesOrKj: String,
    val userCountry: String,
    val isFree: Boolean,
    val isUnlocked: Boolean,
    val onClickLockPremiumFeature: Function0<Unit>,
    val content: Function2<Composer, Int, Unit>?,
    val changedFlags: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be a Composer or the cast throws. The second argument is not read.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        macroItem(
            macroPosition, nutritionLabel, nutrientTargets, showDetails,
            textStyle, labelCaloriesOrKj, userCountry, isFree, isUnlocked, onClickLockPremiumFeature,
            content, p1 as Composer, updateChangedFlags(changedFlags or 1)
        )
    }
}
