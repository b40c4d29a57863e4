package app.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calories.ui.cardBorderModifier

/**
 * The start of a 32 dp card's modifier (the macros cards), before the caller's background and
 * border: the card's soft shadow in light theme, a plain Modifier in dark theme, as the goal
 * editor's card has it ([cardBorderModifier]).
 */
@Composable
fun cardModifier(): Modifier = cardBorderModifier()
