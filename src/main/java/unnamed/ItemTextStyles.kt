package unnamed

import androidx.compose.ui.text.TextStyle

/*
 * A list item's title and subtitle styles ([AppTypography.itemTitleStyle] and
 * [AppTypography.itemSubtitleStyle]) under the top-level names the profile request rows call.
 */
fun itemTitleTextStyle(): TextStyle = AppTypography.itemTitleStyle()
fun itemSubtitleTextStyle(): TextStyle = AppTypography.itemSubtitleStyle()
