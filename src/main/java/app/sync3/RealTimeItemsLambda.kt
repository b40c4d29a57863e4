package app.sync3

import android.content.SharedPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.progress.chart.ProgressViewModel

// Listens to all daily plan items in real time while the user is premium.
suspend fun RealTimeItemsLambda(
    outer: DailyRecordSync,
    scope: ProducerScope<UserModel>,
) {
        val user = outer.userLocalSource.getUser() ?: run {
            scope.cancel()
            return Unit
        }
        val allDailyItemsPathFlow = outer.dailyItemsRemoteSource.fetchAllDailyItemsRealTime(user.id)
        if (user.isPremium) {
            val userView = outer.userLocalSource.getCurrentUserModel().toUser()
            // Repetitive meals are cleared and saved before the listener attaches.
            userView.fenroMex.clear()
            outer.userLocalSource.updateUser(userView.toModel(), "firebasesado")
            val editor: SharedPreferences.Editor =
                outer.preferences.sharedPreferences.edit()
            // apply writes the flag asynchronously.
            editor.putBoolean("IS_DAILY_RECORDS_REAL_TIME_ACTIVATED", true)
            editor.apply()

            allDailyItemsPathFlow.addSnapshotListener { _, error ->
                if (error != null) {
                    // Closing with the error delivers the failure to the collector.
                    scope.close(error)
                } else {
                    // Each change sends the user read at the start, not the changed items.
                    scope.trySend(user)
                }
            }.also { outer.listenerRegistry.register("daily_plan_items", it) }
        }
        // Suspends until the collector cancels, including for non-premium users.
        scope.awaitClose { }
}

/**
 * The producer block of the daily items listener, in the one-argument form that FirebaseSyncLambda
 * hands to its flow builder; the builder supplies the ProducerScope.
 */
fun RealTimeItemsLambda(outer: DailyRecordSync): suspend ProducerScope<UserModel>.() -> Unit =
    { RealTimeItemsLambda(outer, this) }
