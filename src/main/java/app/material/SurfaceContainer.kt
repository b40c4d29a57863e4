package app.material

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** The surface the social root (UserViewModelScreen) draws its navigation content on. */
object SurfaceContainer {
    /**
     * A material3 [Surface] around [content], in the compiled form the Java screen calls; bit 0 of
     * [defaults] leaves the modifier at [Modifier].
     */
    @JvmStatic
    fun render(modifier: Modifier?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        val surfaceModifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
        (@Composable { Surface(modifier = surfaceModifier) { content(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, changed)
    }
}
