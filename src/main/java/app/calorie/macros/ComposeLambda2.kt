/*
 * Wraps one of two composable calls in a two-argument function whose first argument is the
 * Composer, picking the call by kind. The constructor taking a String and a no-argument callback
 * fixes kind at 2, which leads to PeriodChip. The other constructor stores a NutritionLabel and an
 * optional Long callback, which lead to calorieBreakdownDashboard when kind is 0 or 1. Both paths
 * set bit 0 of the stored flags before updateChangedFlags adjusts them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.PeriodChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeLambda2 private constructor(
    val kind: Int,
    val callback: Function<*>?,
    val value: java.io.Serializable?,
    val isEnabled: Boolean,
    val isError: Boolean,
    val flags: Int,
) : Function2<Any?, Any?, Unit> {

    constructor(
        flags: Int,
        value: String,
        callback: Function0<*>,
        enabled: Boolean,
        isError: Boolean,
    ) : this(
        2, callback, value, enabled, isError, flags
    )

    /**
     * Only enabled, labelData, showDetails, onTabClick, flags and kind are kept, and showDetails
     * is stored in the isError field.
     */
    constructor(
        enabled: Boolean,
        labelData: NutritionLabel?,
        showDetails: Boolean,
        explorerTabId: Long,
        tabClickId: Long,
        selectedTabId: Long,
        onTabClick: Function1<Long, Unit>?,
        flags: Int,
        kind: Int,
    ) : this(
        kind, onTabClick, labelData, enabled, showDetails, flags
    )

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Kinds 0 and 1 both lead to the breakdown. Any other kind is read as a period chip,
            // so value must then be a String and callback a no-argument function, or the casts
            // throw.
            0, 1 -> this.showCalorieBreakdown(p1 as Composer, flags)
            else -> this.showPeriodChip(p1 as Composer, flags)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showPeriodChip(composer: Composer, changed: Int) {
        val text: String = value as String
        val onClick: Function0<Unit> = callback as Function0<Unit>

        PeriodChip(
            updateChangedFlags(changed or 1), composer,
            text, onClick, isEnabled,
            isError
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun showCalorieBreakdown(composer: Composer, changed: Int) {
        val label: NutritionLabel? = value as NutritionLabel?

        calorieBreakdownDashboard(
            isEnabled, label, isError, callback as Function1<Long, Unit>?, composer,
            updateChangedFlags(changed or 1)
        )
    }
}
