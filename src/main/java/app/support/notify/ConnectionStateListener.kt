package app.support.notify

/**
 * The progress of one page of a stepped pager, as IndexedPageCollector forwards it: the page
 * ([pageIndex]), whether its steps are over ([isFinished]), the step this state belongs to ([step]),
 * the step now running ([activeStep]) and how far that step has got ([fraction], 0 to 1).
 */
data class ConnectionStateListener(
    val pageIndex: Int,
    val isFinished: Boolean,
    val step: Int,
    val activeStep: Int,
    val fraction: Float,
)
