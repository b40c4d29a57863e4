/*
 * Adapts the fragment's launcher into an (Intent) -> Unit callback; both kind branches call launch
 * with the intent and null.
 */
package accountui

import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment

class IntentLauncher(
    private val fragment: AccountFragment,
    private val kind: Int
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        return when(kind) {
            0 -> fragment.launcher.launch(intent, null)
            else -> fragment.launcher.launch(intent, null)
        }
    }
}
