package app.ui.textlist

/**
 * The screen that picks the check-ins to compare: the compare rows of [CheckInMultiAdapter] hand it
 * to the click handler, which casts it back to the screen to add or drop the row's check-in.
 */
interface CheckInCompareListener
