package app.interaction

/**
 * The interaction source a slider reports its drags and presses to (SliderContent hands it to the app's
 * sliders as their `interactionSource`): Compose's [androidx.compose.foundation.interaction.MutableInteractionSource].
 */
typealias InteractionHandle = androidx.compose.foundation.interaction.MutableInteractionSource
