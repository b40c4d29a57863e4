package unnamed

import androidx.compose.ui.text.TextStyle

/** The plan screens' names for two AppTypography styles. */
object AppTextStyles {
    fun buttonText(): TextStyle = AppTypography.buttonTextStyle()

    fun labelText(): TextStyle = AppTypography.label()
}
