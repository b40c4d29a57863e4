package app.ui.callbacks2

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * The settings screens' header: [title] with the back control, which steps up in the fragment's
 * navigation graph. The same header [menuScreen] draws with [menuItem] when it is not opened from
 * the coach; MealPlanScreen and the profile settings screen call it under this name.
 */
@Composable
fun ScreenHeader(params: ComposeParams, title: String) {
    menuItem(params, title)
}
