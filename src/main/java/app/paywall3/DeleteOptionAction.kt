package app.paywall3

import android.content.Intent
import app.onboarding.DeleteAllArgs
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallRestoreSetupMealPlanFragment

/**
 * Click handler for the delete options of the meal plan.
 *
 * Depending on [kind], it sets the "ARGS_DELETE_ALL" extra in
 * [intent] and launches it through the fragment's result launcher.
 *
 * Kinds:
 * - **0**
 *   Marks "ARGS_DELETE_ALL" as [DeleteAllArgs.DELETING_ALL].
 *
 * - **any other value** (default)
 *   Marks "ARGS_DELETE_ALL" as [DeleteAllArgs.DELETING_ONLY_FUTURE].
 */
class DeleteOptionAction(
    private val intent: Intent,
    private val fragment: PaywallRestoreSetupMealPlanFragment,
    private val kind: Int,
) : () -> Unit {

    /**
     * Both branches launch the same intent; only the "ARGS_DELETE_ALL" extra differs, so the
     * launched screen reads that extra to tell the two modes apart.
     */
    override fun invoke() {
        when (kind) {

            0 -> {
                intent.putExtra("ARGS_DELETE_ALL", DeleteAllArgs.DELETING_ALL)
                // The intent is changed in place, so a later call with a different kind overwrites
                // the extra on the same object.
                fragment.activityResultLauncher.launch(
                    intent,
                    null
                )
            }

            else -> {
                intent.putExtra(
                    "ARGS_DELETE_ALL",
                    DeleteAllArgs.DELETING_ONLY_FUTURE
                )
                fragment.activityResultLauncher.launch(
                    intent,
                    null
                )
            }
        }
    }
}
