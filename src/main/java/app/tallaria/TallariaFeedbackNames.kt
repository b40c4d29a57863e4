package app.tallaria

import app.permission.UserSession
import app.sync3.AuthRepository2
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults

/**
 * The pending feedback report of the latest AI log ([UserSession.feedbackRequest]) under the name
 * the results logger reads it by (TallariaResultsLogger).
 */
var UserSession.tallariaFeedback: SendResultsFeedbackRequest?
    get() = feedbackRequest
    set(value) {
        feedbackRequest = value
    }

/**
 * The description of the item the user deleted from the results ([SendResultsFeedbackRequest.itemDeleted],
 * sent as the report's "additionalData").
 */
var SendResultsFeedbackRequest.deletedItemDescription: String?
    get() = itemDeleted
    set(value) {
        itemDeleted = value
    }

/** The text that was searched for this result ([RegularItemResults.search]). */
val RegularItemResults.query: String?
    get() = search

/**
 * Stores [request] as one feedback record: sendErrorLog writes it as a new ResultsFeedback
 * document (TallariaResultsLogger inserts one per not-found voice item and per deleted item).
 */
suspend fun AuthRepository2.insertFeedback(request: SendResultsFeedbackRequest) = sendErrorLog(request)
