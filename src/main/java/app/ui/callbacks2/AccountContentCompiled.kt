package app.ui.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState

/**
 * The account screen ([AccountContent]) in the (..., composer, changed) form that the compiled content
 * lambda app.group2.MultiLambda calls it in; the changed flags are the caller's.
 */
fun AccountContent(
    editable: Boolean,
    params: ComposeParams,
    user: User,
    accoountUIState: AccountUIState,
    onAction: (Any?) -> Unit,
    composer: Composer,
    changed: Int
): Unit =
    (@Composable { AccountContent(editable, params, user, accoountUIState, onAction) } as (Composer, Int) -> Unit)(composer, 0)
