package interaction

/**
 * Where the press interactions are emitted (DisposeAction kind 0 emits the ending one with tryEmit): Compose
 * foundation's [androidx.compose.foundation.interaction.MutableInteractionSource].
 */
typealias InteractionEmitter = androidx.compose.foundation.interaction.MutableInteractionSource
