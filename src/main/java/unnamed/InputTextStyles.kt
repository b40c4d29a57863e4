package unnamed

import androidx.compose.ui.text.TextStyle

/* The property forms the exercise editor (app.sync.state.ExerciseScreenKt) reads: its calorie field's
 * input text, and the text of its underlined link line (the screen adds colour and underline). */
val inputTextStyle: TextStyle get() = AppTypography.input()
/** Guess: the link line is body text; the caller sets its colour and underline. */
val linkTextStyle: TextStyle get() = AppTypography.body()
