/*
 * Adapts the account screen's composable content into a plain (Composer, Int) function object. It
 * captures the editable flag, params, user, UI state and action callback so the Compose runtime
 * can call AccountContent later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

class AccountContentLambda(
    private val isEditable: Boolean,
    private val params: ComposeParams,
    private val user: User,
    private val state: AccountUIState,
    private val onAction: (Any?) -> Unit,
    flags: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {

    /**
     * Both variant values render AccountContent with the same arguments. The incoming p2 is not
     * forwarded, because the cast composable is always invoked with 0 as its changed flags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        (@Composable {
        when (variant) {
            0 -> AccountContent(
                editable = isEditable,
                params = params,
                user = user,
                accoountUIState = state,
                onAction = onAction,
            )

            else -> AccountContent(
                editable = isEditable,
                params = params,
                user = user,
                accoountUIState = state,
                onAction = onAction,
            )
        }
        } as (Composer, Int) -> Unit)(p1, 0)
    }
}
