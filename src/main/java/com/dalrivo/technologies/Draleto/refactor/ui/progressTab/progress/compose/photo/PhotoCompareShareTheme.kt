package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.photo

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

/**
 * The theme PhotoCompareShareActivity draws the photo comparison share screen in. Guess: the
 * app's own theme ([DraletoTheme]), as the app's other Compose screens use.
 */
@Composable
fun PhotoCompareShareTheme(content: @Composable () -> Unit) {
    DraletoTheme(content = content)
}
