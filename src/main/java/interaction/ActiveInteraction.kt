package interaction

/**
 * A press still in progress (DisposeAction kind 0, the dispose of the text field's tap-press modifier, ends it when
 * the effect leaves); a guess from that effect's shape: Compose foundation's
 * [androidx.compose.foundation.interaction.PressInteraction.Press].
 */
typealias ActiveInteraction = androidx.compose.foundation.interaction.PressInteraction.Press
