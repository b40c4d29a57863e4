package app.plan2

// The steps [SwipeReleaseJob] runs besides the delete and swap actions, in the types that
// swipeRelease (app.swipe) hands over.

/** Brings the row back to rest (swipeRelease's settleAction). */
typealias ResetOffsetAction = suspend () -> Unit

/** Reveals the start (delete) button (swipeRelease's dragAction). */
typealias RevealStartAction = () -> Unit

/** Reveals the end (swap) button (swipeRelease's onDragEnd). */
typealias RevealEndAction = () -> Unit
