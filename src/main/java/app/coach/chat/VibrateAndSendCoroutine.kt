/*
 * Sends the text held in textState, together with the messages list, through the chat view model.
 * Before that, when vibration is enabled in preferences, it launches a PermissionDelayTask in the
 * given scope and waits 150 ms.
 */
package app.coach.chat

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.coach2.CoachChatViewModel
import app.permission.PermissionDelayTask
import storage.PreferencesProvider as StorageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun VibrateAndSendCoroutine(
    scope: CoroutineScope,
    chatController: CoachChatViewModel,
    textState: MutableState<*>?,
    messages: ArrayList<Any?>
) {
    val context = com.facebook.appevents.i_2.y()
    val prefs = StorageUtils.getPreferences(context)
    com.google.gson.Gson()
    // Vibration counts as enabled when the preference was never stored.
    if (prefs.getBoolean("IS_PHONE_VIBRATION_ENABLED", true)) {
        // Launched in scope, so it runs alongside the delay and the send rather than before them.
        scope.launch(block = PermissionDelayTask(context))
    }
    delay(150L)
    // A null state or a null value sends an empty string.
    val text = (textState?.value as String?) ?: ""
    chatController.sendUserMessage(text, messages as List<Uri>, true)
}
