package app.functions

import app.feed4.FeedEvent

/** Loads the failed page again; the feed's retry event (a guess: SelectionCallbacks kinds 18 and 19 hand it on). */
typealias RetryEvent = FeedEvent.RetryEvent
