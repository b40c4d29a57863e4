/*
 * Builds the account screen's composable content for an AccountFragment, with the branch chosen by
 * kind. Kind 0 calls AccountContent with the fragment's isShownAsDialog flag, its composeParams,
 * the result of deepCopyWithGson on mUserViewModel, the current accountState value and an
 * IntentLauncher of kind 1. Any other kind calls ExportLoadingEffect with DialogDismissAction(3).
 */
package accountui

import androidx.compose.runtime.Composer
import app.calorie.macros.DialogDismissAction
import app.notifications4.deepCopyWithGson
import app.ui.buttons.ExportScreens.ExportLoadingEffect
import app.ui.callbacks2.AccountContent
import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment
import androidx.compose.runtime.Composable

class AccountContentLambda(
    private val fragment: AccountFragment,
    private val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed mask is not forwarded; the wrapped composable always receives 0.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        when (kind) {
            0 -> {
                println("isShownAsDialog ${fragment.isShownAsDialog}")
                // mUserViewModel is force-unwrapped, so a null value throws NullPointerException
                // before AccountContent is called.
                AccountContent(
                    fragment.isShownAsDialog,
                    fragment.composeParams(),
                    (fragment.mUserViewModel!!).deepCopyWithGson(),
                    fragment.accountState.value,
                    IntentLauncher(
                        fragment,
                        1
                    ) as (Any?) -> Unit,
                )
            }
            else -> ExportLoadingEffect(fragment.composeParams(), DialogDismissAction(3))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
