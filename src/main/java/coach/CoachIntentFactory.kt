package coach

import android.content.Context
import android.content.Intent
import app.chat.items.ChatSource
import app.chat.items.ChatSubSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLorParam
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachActivity

/**
 * Builds the intent that opens the coach's chat screen, under the name the recipe sheet's insights
 * action uses: [DraletoCoachActivity.newIntent] with the same arguments in the same order.
 */
object CoachIntentFactory {

    fun createIntent(
        context: Context,
        source: ChatSource,
        subSource: ChatSubSource? = null,
        request: CreateChatAndReplyRequest? = null,
        obriLorParam: CreateObriLorParam? = null,
        chatId: Long? = null,
    ): Intent = DraletoCoachActivity.newIntent(context, source, subSource, request, obriLorParam, chatId)
}
