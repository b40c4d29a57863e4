package app.account

import account.AccountViewModel
import account.fetchDataFlow
import androidx.lifecycle.LiveDataScope

/**
 * The account settings' data request block (DialogActionLambda branch 1, behind the loading dialog): hands on to
 * [fetchDataFlow], which emits the record fetched for [email] (null passed through). Guess: the request is that
 * flow, the only LiveData flow of the account view model that takes the view model and a text.
 */
class AccountLiveDataBlock(
    private val viewModel: AccountViewModel,
    private val email: String?
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.fetchDataFlow(viewModel, email)
    }
}
