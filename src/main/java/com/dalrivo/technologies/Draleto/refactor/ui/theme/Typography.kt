package com.dalrivo.technologies.Draleto.refactor.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dalrivo.technologies.Draleto.R

/** The app's fonts under the name the activities' Compose dialogs read them by (MealPlanBuilderActivity's backup dialog). */
object Typography {
    /** The app's text font: the body font that [DraletoTheme] sets its text styles in. */
    val customFontFamily: FontFamily by lazy { FontFamily(Font(R.font.body_font)) }
}
