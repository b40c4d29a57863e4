/*
 * Producer block for a flow of the stored user. For premium users it turns on the real-time flag
 * in shared preferences and sends the user on every body-measures snapshot. Other users get no
 * listener, so the flow stays open and never emits.
 */
package app.sync3

import android.content.SharedPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.progress.chart.ProgressViewModel

// Listens to the user's body measures in real time while the user is premium.
suspend fun PremiumMeasuresLambda(
    outer: DailyRecordSync,
    scope: ProducerScope<UserModel>,
) {
        // With no stored user, the producer is cancelled and the function returns before
        // awaitClose.
        val user = outer.userLocalSource.getUser() ?: run {
            scope.cancel()
            return Unit
        }
        val measuresPathResultFlow = outer.zalreTecRemoteSource.fetchUserBodyMeasuresPath(user.id)
        if (user.isPremium) {
            val editor: SharedPreferences.Editor =
                outer.preferences.sharedPreferences.edit()
            editor.putBoolean("IS_DAILY_RECORDS_REAL_TIME_ACTIVATED", true)
            editor.apply()

            // Every snapshot sends the same user, read once above. A listener error closes the
            // channel with that error.
            measuresPathResultFlow.addSnapshotListener { _, error ->
                if (error != null) {
                    scope.close(error)
                } else {
                    scope.trySend(user)
                }
            }.also { outer.listenerRegistry.register("user_body_measures", it) }
        }
        scope.awaitClose { }
}
