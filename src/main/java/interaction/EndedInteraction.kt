package interaction

/**
 * The interaction that ends a press the effect left unfinished (DisposeAction kind 0); a guess from the text field's
 * tap-press modifier: Compose foundation's [androidx.compose.foundation.interaction.PressInteraction.Cancel].
 */
typealias EndedInteraction = androidx.compose.foundation.interaction.PressInteraction.Cancel
