/*
 * Holds a suspend CoroutineScope extension that returns without doing anything.
 */
package onboarding

import kotlinx.coroutines.CoroutineScope

class EmptySuspendLambda {

    suspend fun CoroutineScope.invoke() {
    }
}
