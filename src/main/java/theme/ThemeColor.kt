package theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * The colour of the app's colour resource [id] in the composition's theme, for callers that pass
 * the composer (PlanAndMealsContent's background): [ThemeColorsKt.themeColor].
 */
fun themeColor(composer: Composer, id: Int): Color = ThemeColorsKt.themeColor(composer, id)
