/*
 * Lazily supplies account values: kind 0 yields the FITI_COACH argument string, or null. Other
 * kinds build an AccountUIState from whether the activity intent carries that extra.
 */
package accountui

import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState

class AccountStateProvider(
    private val fragment: AccountFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> fragment.arguments?.getString("FITI_COACH")
            else -> AccountUIState(fragment.activity?.intent?.getStringExtra("FITI_COACH") != null)
        }
    }
}
