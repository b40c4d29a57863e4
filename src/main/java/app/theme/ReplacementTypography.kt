package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * A data class that represents the typography settings for the app, including body and title text styles.
 *
 * @param body The [TextStyle] for body text in the app.
 * @param title The [TextStyle] for titles or headings in the app.
 */
data class ReplacementTypography(

    /**
     * The text style used for body text.
     */
    val body: TextStyle,

    /**
     * The text style used for titles or headings.
     */
    val title: TextStyle


)
