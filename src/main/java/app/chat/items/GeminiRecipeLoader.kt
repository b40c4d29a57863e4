/*
 * Chat item naming a job by jobId; endDate treats a null startTime or duration as zero, so 100 and
 * 30 give 130000 ms.
 */
package app.chat.items

import java.util.Date

data class GeminiRecipeLoader(
    override val id: String,
    val isAnimated: Boolean,
    val duration: Int?,
    val jobId: Long?,
    val startTime: Long?,
    val variant: String?,
    val isHistory: Boolean = false
) : ChatItem() {
    // Start time plus duration, both given in seconds
    val endDate: Date
        get() = Date(
            ((startTime ?: 0L) * 1000L) + ((duration ?: 0) * 1000L)
        )
}
