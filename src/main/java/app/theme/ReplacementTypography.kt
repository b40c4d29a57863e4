package app.theme

import Y1.Z_2

/**
 * A data class that represents the typography settings for the app, including body and title text styles.
 *
 * @param body The [Z_2] for body text in the app.
 * @param title The [Z_2] for titles or headings in the app.
 */
data class ReplacementTypography(

    /**
     * The text style used for body text.
     */
    val body: Z_2,

    /**
     * The text style used for titles or headings.
     */
    val title: Z_2


)
