/*
 * Applies one set of captured values to two different composables, picked by mode. Mode 0 shows
 * AppHelpers.foodItem, and every other mode shows ViewModeSelector. Both receive the same fields
 * cast to the types they need, plus a changed mask built from index. p2 is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composables

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ViewModeSelector
import app.dailyrecord2.AppHelpers
import java.io.Serializable
import app.ui.lambdas.ProgressState
import app.widgets.ChartViewMode
import zalretec.MultiLambda
import androidx.compose.runtime.updateChangedFlags

class FoodItemContent(
    val food: Serializable?,
    val flag: Boolean,
    val onEdit: Function<*>,
    val onDelete: Function0<Unit>,
    val enabled: Boolean,
    val index: Int,
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                showFood(p1 as Composer)
                return Unit
            }
            else -> {
                showChart(p1 as Composer)
                return Unit
            }
        }
    }

    /**
     * food must be a Food and onEdit a Function0, or the casts throw a ClassCastException.
     */
    private fun showFood(composer: Composer): Unit {
        AppHelpers.foodItem(
            food as Food,
            flag,
            onEdit as Function0<Unit>,
            onDelete,
            enabled,
            composer,
            updateChangedFlags(index or 0x1)
        )
    }

    /**
     * Here food may be null, onEdit must be a MultiLambda and onDelete a ProgressState. index or
     * 0x1 sets the lowest bit, so an index of 4 reaches updateChangedFlags as 5.
     */
    private fun showChart(composer: Composer): Unit {
        ViewModeSelector(
            food as ChartViewMode?,
            flag,
            onEdit as MultiLambda,
            onDelete as ProgressState,
            enabled,
            composer,
            updateChangedFlags(index or 0x1)
        )
    }
}
