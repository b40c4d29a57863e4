/*
 * Picks one of three composables by kind and casts the untyped slots to the parameter types each
 * one needs, forwarding flags and size alongside them.
 */
package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meal.ui2.DayLabel
import app.autofill.MultiSourceAdapter
import app.paywall4.PaywallContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState

class ComposeParamsRenderer(
    private val kind: Int,
    private val flags: Int,
    private val size: Float,
    private val first: Any?,
    private val second: Any?,
    private val callback: Any?,
) {
    @Composable
    operator fun invoke() {
        // flags reaches only kinds 0 and 1; the paywall branch takes size but not flags, and
        // callback there is a Modifier rather than a lambda.
        when (kind) {
            0 -> PlanCardsUi.showCaloriesCard(
                first as DailyRecord,
                second as User,
                flags,
                size,
                callback as ComposeParams,
            )
            1 -> DayLabel(
                first as Modifier,
                flags,
                second as String,
                size,
                callback as () -> Unit,
            )
            else -> PaywallContent(
                first as PaywallUIState,
                second as MultiSourceAdapter,
                size,
                callback as Modifier,
            )
        }
    }
}
