package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import java.util.UUID

/**
 * Representa un mensaje de texto plano proveniente de la IA.
 */
data class GeminiBasicText(
    override val id: String = UUID.randomUUID().toString(),
    val isAnimated: Boolean = false,
    val replyResponse: ReplyResponse? = null,
    val marginTopCustom: Int = 0,
    val marginBottomCustom: Int = 20,
    val animationTypeWriteEnabled: Boolean = true,
    val isIgnoringMargins: Boolean = false,
    /** The text shows whole; the send lambdas collapse the first text of a new reply. Guess: expanded by default. */
    val isExpanded: Boolean = true,
    val isHistory: Boolean = false
) : ChatItem() {
    /** The coach's reply this text shows ([replyResponse]). */
    val reply: ReplyResponse? get() = replyResponse

    /** The space above and below the text, in dp ([marginTopCustom], [marginBottomCustom]). */
    val topSpacing: Int get() = marginTopCustom
    val bottomSpacing: Int get() = marginBottomCustom

    /** True when the text shows whole at once instead of being typed out ([animationTypeWriteEnabled] off). */
    val isTyped: Boolean get() = !animationTypeWriteEnabled
}
