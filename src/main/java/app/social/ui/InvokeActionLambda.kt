/*
 * Suspend wrapper that runs a plain action when given a coroutine scope.
 */
package app.social.ui

import kotlinx.coroutines.CoroutineScope

class InvokeActionLambda(
    val action: () -> Unit,
) {

    suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
