package app.progress.widgets

import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

/**
 * The style of the progress cards' titles (DailyProgressSection's daily headline, which copies it
 * with its own colour, size and alignment). Guess: the app's title style.
 */
fun progressTitleTextStyle(): TextStyle = AppTypography.title()
