package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

/**
 * A coach reply of type "redirect" (ReplyResponse.toChatItem): the [reply] carries the target
 * screen under data["view"], which ChatContent matches against ChatRedirect to draw a titled
 * redirect card, or a generic card when no key matches. [isActive] tells the card whether it can
 * still be tapped.
 */
data class GeminiRedirect(
    override val id: String,
    val isAnimated: Boolean,
    val reply: ReplyResponse?,
    val isActive: Boolean = true,
    val isHistory: Boolean = false
) : ChatItem()
