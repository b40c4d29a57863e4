/*
 * Runs PendingNavigationConsumer.consume for one fixed profile from a coroutine.
 */
package app.social.routes

import profilemodel.Profile

class ProfileActionLambda(
    private val consumer: PendingNavigationConsumer,
    private val profile: Profile,
) {
    suspend fun invokeSuspend() {
        consumer.consume(profile)
    }
}
