package app.picker

/**
 * A picker's answer (StateUpdateLambda kind 0 stores it): [alternateValue] when [useAlternate],
 * else [defaultValue]. Guess: the picker fills both and flags which one the user chose.
 */
data class PickerEvent(
    val useAlternate: Boolean,
    val defaultValue: Any?,
    val alternateValue: Any?,
)
