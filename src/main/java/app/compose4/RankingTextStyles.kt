package app.compose4

import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

/*
 * The ranking screen's text styles, under the names its composables call: each is one of the app's
 * [AppTypography] roles (medium is the semibold label style, as [unnamed.mediumTextStyle] is).
 */
fun textStyleMedium(): TextStyle = AppTypography.label()
fun textStyleTitle(): TextStyle = AppTypography.title()
fun textStyleBody(): TextStyle = AppTypography.body()
