package q0

/**
 * The cancelled-press interaction under its compiled name (CallbackDispatch kind 9 emits it to a
 * MutableInteractionSource): Compose foundation's [androidx.compose.foundation.interaction.PressInteraction.Cancel].
 */
typealias n_2 = androidx.compose.foundation.interaction.PressInteraction.Cancel
