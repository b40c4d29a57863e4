package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

/**
 * Variante individual de un cambio sugerido por Gemini que requiere confirmación del usuario.
 */
data class GeminiConfirmChange(
    override val id: String,
    val isAnimated: Boolean,
    val replyResponse: ReplyResponse?,
    val type: String,
    val action: String?,
    val data: Map<*, *>?,
    val isHistory: Boolean = false
) : ChatItem()
