package theme

import androidx.compose.ui.graphics.Color

/*
 * The nutrient colours of the macro breakdown: each nutrient's dot and bar. Carbs, fats and
 * calories keep one colour; protein, sodium and cholesterol have a light and a dark-theme shade.
 */
val CaloriesColor = Color(0xFF3B4BC3)
val CarbsColor = Color(0xFFF2A33A)
val FatsColor = Color(0xFF4B3EC0)
val ProteinColorLight = Color(0xFFE0465E)
val ProteinColorDark = Color(0xFFF27A8C)
val SodiumColorLight = Color(0xFF2E9E8F)
val SodiumColorDark = Color(0xFF5CCFBF)
val CholesterolColorLight = Color(0xFFB3569F)
val CholesterolColorDark = Color(0xFFD98BC8)
