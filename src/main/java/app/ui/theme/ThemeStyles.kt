package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.CaloriesColor
import theme.CarbsColor
import theme.FatsColor
import theme.ProteinColorLight
import unnamed.AppTypography

/**
 * The nutrient colours of the nutrient progress rows: the macros keep their one colour, fiber and
 * the micronutrients have a second shade for the alternate (highlighted) rows.
 */
object AppColors {
    val caloriesColor = CaloriesColor
    val proteinsColor = ProteinColorLight
    val carbsColor = CarbsColor
    val fatsColor = FatsColor
    val fiberColor = Color(0xFF6BAF3C)
    val fiberColorAlt = Color(0xFF9BD46F)
    val micronutrientColor = Color(0xFF3C8DD9)
    val micronutrientColorAlt = Color(0xFF7DB8EE)
    val accentColor = Color(0xFF1E9E68)
}

/** The text of the filled buttons. */
val ButtonTextColor = Color.White

/* The text styles that screens import from this package, by their names: [AppTypography] roles. */
fun smallTextStyle(): TextStyle = AppTypography.caption()
fun headingTextStyle(): TextStyle = AppTypography.headline()
fun highlightTextStyle(): TextStyle = AppTypography.section()
val BodyTextStyle: TextStyle get() = AppTypography.body()
val captionStyle: TextStyle get() = AppTypography.caption()
val labelStyle: TextStyle get() = AppTypography.label()
val titleStyle: TextStyle get() = AppTypography.title()
val valueStyle: TextStyle get() = AppTypography.value()
