package app.clock

import app.sync3.AnalyticsLogger

/**
 * The analytics event of a voice search's results (AuthRepository2's voice scan), in the form
 * AnalyticsLogger.logEvent { } takes: what was heard, the items it matched and their names.
 */
fun voiceSearchResultEvent(
    transcription: String?,
    items: String,
    resultNames: String,
): AnalyticsLogger.EventBuilder.() -> Unit = {
    event = "voiceSearchResult"
    params {
        param("transcription", transcription)
        param("items", items)
        param("results", resultNames)
    }
}
