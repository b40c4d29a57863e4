package app.sharedata

/** Guess: what the share sheet knows of the screen it shares from: the screen's name, sent with the share. */
data class ShareScreenData(val screenName: String = "")
