package app.tallaria

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * Type and many fields are mutable so callers can fill them after construction; value defaults to
 * -1 and message to empty rather than null.
 */
data class SendResultsFeedbackRequest(
    var type: String,
    val value: Int? = -1,
    val message: String? = "",
    val regularItem: Recipe? = null,
    val tallariaVoiceAudioUrl: String? = null,
    var transcription: String? = null,
    val draletoBelderiaPhotoUrl: String? = null,
    val isImproved: Boolean? = null,
    var versionText: String? = null,
    var items: String? = null,
    var search: String? = null,
    var errorType: String? = null,
    var itemDeleted: String? = null,
    var stringsNotFound: String? = null,
    val messageImprove: String? = null,
    var notFoundItemsVoice: ArrayList<Any>? = null,
    val functionVersion: String? = null,
    /** The coach the voice result came from (the coach voice path sets it; sendErrorLog does not send it). */
    val coachID: String? = null
) {
    /**
     * The text path's draft meal items, joined with "|" (app.meal.sheets.FeedbackClickListener sets it
     * before sending). A body property: copy() does not carry it.
     */
    var draftItems: String? = null
}
