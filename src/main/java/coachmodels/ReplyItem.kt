package coachmodels

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

/**
 * Guess: one coach reply as UiHelpersKt's ReplyMessage draws it: the coach's [reply] (its content is the text shown)
 * and whether the reply is still [isLoading].
 */
data class ReplyItem(val reply: ReplyResponse? = null, val isLoading: Boolean = false)
