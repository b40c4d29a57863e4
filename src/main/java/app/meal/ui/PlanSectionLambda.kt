/*
 * Wraps the streaks screen as a plain two-argument function. Invoking it runs StreaksScreen with
 * the captured params and section state inside a composable call on the given composer, which must
 * be non-null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import androidx.compose.runtime.Composer
import app.ui.hiltbase.StreaksSectionState
import kotlin.Function2
import kotlin.Unit
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

class PlanSectionLambda(
    private val composeParams: ComposeParams,
    private val sectionState: StreaksSectionState,
    changedBits: Int,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        (@Composable {
        // The flags are a fixed value, so p2 never affects how StreaksScreen is compared or
        // skipped.
        val n = updateChangedFlags(9)
        when (kind) {
            0 -> StreaksScreen(composeParams, sectionState, p1, n)
            else -> StreaksScreen(composeParams, sectionState, p1, n)
        }
        } as (Composer, Int) -> Unit)(p1!!, 0)
    }
}
