package app.jalvazo

/**
 * The request that DispatchLambda's photo case hands to its callback when it does not open the
 * system image picker itself: the caller is to let the user choose where the image comes from.
 * Guess: a plain marker, as the case passes the object itself.
 */
object PickerSource
