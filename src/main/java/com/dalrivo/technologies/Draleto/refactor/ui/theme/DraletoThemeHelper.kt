package com.dalrivo.technologies.Draleto.refactor.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import r5.ThemeHelper

/** [DraletoTheme] in the appearance that [themeHelper] holds (the screens that are handed one, as ImportDataFlowFragment). */
@Composable
fun DraletoTheme(themeHelper: ThemeHelper, content: @Composable () -> Unit) {
    DraletoTheme(themeHelper.isDarkTheme(isSystemInDarkTheme()), content)
}
