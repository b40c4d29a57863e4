package graphics

import androidx.compose.ui.graphics.Color

/** Guess: fixed colours of the profile form fields. */
object Colors {
    /** Guess: background of a text field; the `field_container_modifier` colour of res/values/colors.xml. */
    val FIELD_BACKGROUND = Color(0xFFE1EAF8)
}
