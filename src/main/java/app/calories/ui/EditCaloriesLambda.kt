/*
 * A composable function object that, given a Composer, forwards the user, view model, logger and
 * two callbacks to one of two entry points chosen by kind. Kind 0 picks ComposeContentLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calories.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.exercise.search.HealthConnectViewModel
import app.pending.ComposeContentLambda
import app.sync3.AnalyticsLogger
import com.bumptech.glide.c_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class EditCaloriesLambda(
    private val user: User,
    private val exerciseViewModel: HealthConnectViewModel,
    private val propTransforms: AnalyticsLogger,
    private val accessibilityExtent: () -> Unit,
    private val onDismiss: () -> Unit,
    changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, i: Int) {
        when (kind) {
            // Both branches ignore the incoming i and pass the same fixed value through
            // updateChangedFlags.
            0 -> { val mask = updateChangedFlags(25153)
                ComposeContentLambda(user, exerciseViewModel, propTransforms, accessibilityExtent, onDismiss, c, mask) }
            else -> { val mask = updateChangedFlags(25153)
                c_2.h(user, exerciseViewModel, propTransforms, accessibilityExtent, onDismiss, c, mask) }
        }
    }
}
