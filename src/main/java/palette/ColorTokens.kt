package palette

import androidx.compose.ui.graphics.Color

/** Guess: colour tokens of the profile form; PRIMARY is the app's `primary` colour (res/values/colors.xml). */
object ColorTokens {
    /** Guess: accent used for the text fields' cursor. */
    val PRIMARY = Color(0xFF30CE8A)
}
