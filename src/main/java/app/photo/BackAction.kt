package app.photo

/** Sent before and after the screen capture of the photo helpers: [isPicking] is true while it runs. */
data class BackAction(val isPicking: Boolean)
