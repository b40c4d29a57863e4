package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import unnamed.AppTypography

/*
 * The text styles that screens import from this package, under their names: each is one of the
 * app's [AppTypography] roles (fonts and sizes), at the size the name implies.
 */
val TextStyle.Companion.inputText: TextStyle get() = AppTypography.input()
val TextStyle.Companion.labelText: TextStyle get() = AppTypography.label()
val TextStyle.Companion.photoHintText: TextStyle get() = AppTypography.caption()
val TextStyle.Companion.rowText: TextStyle get() = AppTypography.body()
val TextStyle.Companion.rowTitleMediumThin: TextStyle get() = AppTypography.title()
val TextStyle.Companion.stepperValueText: TextStyle get() = AppTypography.value()
fun TextStyle.Companion.optionLabel(): TextStyle = AppTypography.body()
val optionTextStyle: TextStyle get() = AppTypography.body()
val SearchTextStyle: TextStyle get() = AppTypography.input()
fun buttonTextStyle(): TextStyle = AppTypography.buttonTextStyle()
fun groupNameTextStyle(): TextStyle = AppTypography.section()
fun pointsTextStyle(): TextStyle = AppTypography.section()
fun subtitleTextStyle(): TextStyle = AppTypography.subtitle()
fun unitTextStyle(): TextStyle = AppTypography.caption().copy(fontSize = 11.sp)
