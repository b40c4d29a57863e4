package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/**
 * The row of Tallaria's results that asks for feedback on them; [feedbackSent] is set once the
 * user sent it.
 */
data class FeedbackTallariaVoice(
    val isFromTallariaChat: Boolean,
    val isFromTallariaVoice: Boolean,
    var feedbackSent: Boolean = false
)

/** The footer row closing Tallaria's results list. */
object FooterResults

/** The row shown in Tallaria's results while they load. */
object TallariaLoading
