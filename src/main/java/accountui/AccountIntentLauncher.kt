package accountui

import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.progress.account.AccountFragment

/**
 * The account content's action callback (app.group2.MultiLambda kind 1): the [IntentLauncher] of
 * [fragment] taken as the (Any?) -> Unit the content's onAction is, so the value handed in must be an
 * [Intent].
 */
class AccountIntentLauncher(
    private val fragment: AccountFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) = IntentLauncher(fragment, kind)(value as Intent)
}
