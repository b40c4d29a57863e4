/*
 * Acts as a no-argument callback whose result depends on `kind`. Kind 0 returns the client held by
 * the view model's repository data source. Kind 1 triggers the action button as if it were tapped.
 * Any other kind reports whether the hosting activity's intent carries the level-exercise flag.
 */
package app.healthconnect

import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment

class ClickListener(
    private val kind: Int,
    private val fragment: GoogleFitIntegrationFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.getIntegrationViewModel().repository.dataSource.client
            1 -> {
                // Throws if the binding is null, that is, when the fragment has no view.
                fragment.binding!!.actionButton.performClick()
                return Unit
            }
            else -> {
                val activity = fragment.activity
                // Gives false when the fragment is detached, when the intent is null or when the
                // extra is missing.
                val isFromLevelExercise: Boolean = if (activity != null) {
                    val intent: Intent? = activity.intent
                    intent != null && intent.getBooleanExtra("ARGS_IS_FROM_LEVEL_EXERCISE_FRAGMENT", false)
                } else {
                    false
                }
                return isFromLevelExercise
            }
        }
    }
}
