package app.chat.items

/** A short message that the coach screen shows as a banner once, e.g. after an action is applied. */
data class ToastMessage(val message: String)
