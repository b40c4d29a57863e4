/*
 * Holds the arguments of macrosList so the list can be composed again given just a Composer.
 * invoke passes them in macrosList's order, with the Composer from its first argument and the
 * constant flags 73 run through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import nutrition.model.NutrientTargets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MacrosOrderLambda (
    val macrosOrder: List<*>,
    val nutritionLabel: NutritionLabel?,
    val showDetails: Boolean,
    val labelCaloriesOrKj: String,
    val userCountry: String,
    val textStyle: String?,
    val isFree: Boolean,
    val nutrientTargets: NutrientTargets,
    val isUnlocked: Boolean,
    val onClickLockPremiumFeature: Function0<Unit>,
    val changed: Function2<Composer, Int, Unit>?,
    i: Int
): Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        macrosList(
            macrosOrder, nutritionLabel, showDetails, labelCaloriesOrKj, userCountry, textStyle, isFree, nutrientTargets,
            isUnlocked, onClickLockPremiumFeature, changed, p1 as Composer, updateChangedFlags(73)
        )
    }

}
