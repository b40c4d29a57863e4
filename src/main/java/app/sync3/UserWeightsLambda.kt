/*
 * Producer block that cancels at once when there is no user. Otherwise it resolves the user's
 * weights path, attaches a snapshot listener for premium users and suspends until the channel
 * closes.
 */
package app.sync3

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Listens to the user's weights (premium users only) and keeps the producer open until it is closed.
class UserWeightsLambda(
    private val owner: DailyRecordSync,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(sink: ProducerScope<Any?>) {
        val user = owner.ioDispatcher.getUser()
        if (user == null) {
            sink.cancel(null)
            return
        }
        val userWeights = owner.userServices.fetchUserWeightsPath(user.id)
        if (user.isPremium) {
            // For premium users only, the real-time flag is saved before the listener is attached
            // and registered under "user_weights".
            owner.preferences.prefs.edit().putBoolean("IS_DAILY_RECORDS_REAL_TIME_ACTIVATED", true).apply()
            val rt6 = userWeights.addSnapshotListener(RecordSnapshotListener(sink, user, owner, 3))
            owner.dayCounter.register("user_weights", rt6)
        }
        // Suspends until the channel closes and then runs the ComposeSheet block. Non-premium
        // users reach here with no listener attached.
        sink.awaitClose(ComposeSheet(owner, sink, 3))
    }
}
