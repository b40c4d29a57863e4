/*
 * Records a coach feedback message. It logs an analytics event with the source, chat id and
 * feedback text, then submits the feedback on an IO coroutine, and finally shows a confirmation
 * toast and clears the selected message.
 */
package app.coach2
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.chat.items.ToastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoachFeedbackLogger(
    private val viewModel: CoachChatViewModel,
    private val feedback: String,
    private val context: Context
) {
    fun log() {
        val analytics = viewModel.analyticsLogger
        val from = viewModel.chatSource
        // The chat id must be set; this line sits outside the try, so a null id throws before
        // anything is logged or sent.
        val contextId = viewModel.uiState.value.chatId!!
        try {
            val bundle = Bundle()
            if (from != null) bundle.putString("source", from)
            bundle.putInt("chatID", contextId.toInt())
            bundle.putString("feedback", feedback)
            Log.d("LogEvent", " ======= logging coachFeedbackMessage $bundle  ==========")
            analytics.eventLogger().logEvent(bundle, "coachFeedbackMessage")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val chatId = viewModel.uiState.value.chatId!!
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.coachUseCases.submitCoachFeedback(chatId, feedback)
        }

        viewModel.toastMessage.value = ToastMessage(context.getString(R.string.report_sent_successfully))
        viewModel.selectedMessage.value = null
    }
}
