/*
 * Holds the arguments for an hour list and replays HourListViews.HourList with them each time it
 * is invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import app.format.PermissionChecker

import java.util.ArrayList

// Re-runs the hour list composable with the captured arguments.
class HourListLambda(
    val params: ComposeParams,
    val hours: ArrayList<*>,
    val callback: PermissionChecker,
    changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Both branches pass the stored params, hours and callback unchanged with the same
            // fixed flag constant, so every kind value draws the same list.
            0 -> HourListViews.HourList(params, hours, callback, composer, updateChangedFlags(585))
            else -> HourListViews.HourList(params, hours, callback, composer, updateChangedFlags(585))
        }
    }
}
