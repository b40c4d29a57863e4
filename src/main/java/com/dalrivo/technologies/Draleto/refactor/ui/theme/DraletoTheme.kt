package com.dalrivo.technologies.Draleto.refactor.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * The app's Compose theme, the source form of app.theme.AppTheme's b: the body and semibold
 * fonts, the app's text colour, 20/15 rounded shapes and the app's selection colour around the
 * content (the colours are the app's colour resources).
 *
 * [adaptForCompose] is kept for the screens that pass it; the theme looks the same either way.
 */
@Composable
fun DraletoTheme(adaptForCompose: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    DraletoMaterialTheme(R.font.body_font, R.font.semibold_font, content)
}

/** The second theme (app.theme.AppTheme's a): as [DraletoTheme], in the title and headline fonts. */
@Composable
fun DraletoThemeV2(content: @Composable () -> Unit) {
    DraletoMaterialTheme(R.font.title_font, R.font.headline_font, content)
}

/**
 * MaterialTheme with every text style in [textFont] at 14 sp, but display, headline and title
 * large in [largeFont] at 18 sp, all in the app's text colour; selections in the accent colour.
 */
@Composable
private fun DraletoMaterialTheme(textFont: Int, largeFont: Int, content: @Composable () -> Unit) {
    val textColor = colorResource(R.color.color_filter_2)
    val text = TextStyle(color = textColor, fontSize = 14.sp, fontFamily = FontFamily(Font(textFont)))
    val large = TextStyle(color = textColor, fontSize = 18.sp, fontFamily = FontFamily(Font(largeFont)))
    val typography = Typography(
        displayLarge = large, displayMedium = text, displaySmall = text,
        headlineLarge = large, headlineMedium = text, headlineSmall = text,
        titleLarge = large, titleMedium = text, titleSmall = text,
        bodyLarge = text, bodyMedium = text, bodySmall = text,
        labelLarge = text, labelMedium = text, labelSmall = text,
    )
    val shapes = Shapes(
        extraSmall = RoundedCornerShape(20.dp),
        small = RoundedCornerShape(15.dp),
        medium = RoundedCornerShape(15.dp),
        large = RoundedCornerShape(15.dp),
        extraLarge = RoundedCornerShape(15.dp),
    )
    val selectionColor = colorResource(R.color.set_text_color_3)
    MaterialTheme(shapes = shapes, typography = typography) {
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(selectionColor, selectionColor.copy(alpha = 0.4f)),
            content = content,
        )
    }
}
