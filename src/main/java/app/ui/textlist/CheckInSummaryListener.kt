package app.ui.textlist

/**
 * The screen that owns a [CheckInSummaryAdapter] (the records screen): its rows hand it to the
 * click handler, which casts it back to the screen to open the check-in's photo.
 */
interface CheckInSummaryListener
