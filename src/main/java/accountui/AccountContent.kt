@file:Suppress("UNCHECKED_CAST")
package accountui

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment

/**
 * The account screen of [fragment] drawn for [user] (the account observer's refreshed user): the same
 * content as [AccountContentLambda] kind 0, with [user] in place of the fragment's own copy.
 */
@Composable
fun AccountContent(fragment: AccountFragment, user: User) {
    app.ui.callbacks2.AccountContent(
        fragment.isShownAsDialog,
        fragment.composeParams(),
        user,
        fragment.accountState.value,
        IntentLauncher(fragment, 1) as (Any?) -> Unit,
    )
}
