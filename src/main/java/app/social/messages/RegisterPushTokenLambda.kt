/*
 * Registers the push token for the android platform. On success it sets the view model's
 * pushTokenRegistered flag. On an error it only logs a warning and leaves the flag unchanged.
 */
package app.social.messages

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope

class RegisterPushTokenLambda(@JvmField val viewModel: MessagesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        when (val response = viewModel.pushInfo.repository.registerPushToken(platform = "android")) {
            is Response.Success<*> ->
                viewModel.pushTokenRegistered = true

            is Response.Error ->
                Log.w("MessagesViewModel", "Unable to register social chat push token")
        }
    }
}
