package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import unnamed.AppTypography

/*
 * The social screens' text styles under their type-scale names (body1 16 sp, body2 14 sp, caption
 * 12 sp, heading6 20 sp), each one of the app's [AppTypography] roles; bold and semibold are the
 * semibold font.
 */
val TextStyle.Companion.body1Bold: TextStyle get() = AppTypography.section()
val TextStyle.Companion.body1SemiBold: TextStyle get() = AppTypography.section()
val TextStyle.Companion.body2Regular: TextStyle get() = AppTypography.body()
val TextStyle.Companion.captionSemiBold: TextStyle get() = AppTypography.label().copy(fontSize = 12.sp)
val TextStyle.Companion.heading6: TextStyle get() = AppTypography.value()

/** The group leaderboard's section title and its small labels (avatar badge, usernames). */
val sectionTitleStyle: TextStyle get() = AppTypography.section()
val smallLabelStyle: TextStyle get() = AppTypography.label().copy(fontSize = 12.sp)
