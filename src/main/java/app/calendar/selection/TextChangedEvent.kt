package app.calendar.selection

/** A tag the food screen reports: [key] names the field ("TAG_CALORIES", ...), [tag] its value. */
data class TextChangedEvent(val key: String, val tag: String)
