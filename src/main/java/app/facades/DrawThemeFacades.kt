@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // material3's LocalShapes is internal
package app.facades

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation3.ui.LocalNavAnimatedContentScope

/*
 * More library file facades (see CompiledFacades.kt) as the coach and serving sheets (app.compose.actions.UiLambda)
 * call them: each object stands for one facade class and hands on to the real top-level function.
 */

/** androidx.compose.ui.draw's Clip.kt. */
object ClipKt {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** androidx.compose.ui.input.pointer's SuspendingPointerInputFilter.kt: pointerInput with one key. */
object SuspendingPointerInputFilterKt {
    @JvmStatic
    fun pointerInput(modifier: Modifier, key1: Any?, block: PointerInputEventHandler): Modifier =
        modifier.pointerInput(key1, block)
}

/** material3's MaterialTheme.kt. */
object MaterialThemeKt {
    /**
     * MaterialTheme(colorScheme, shapes, typography, content), compiled form: a parameter whose bit is set in
     * [defaults] (or a null one) keeps the enclosing theme's value, as the library's defaults do.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun theme(
        colorScheme: ColorScheme?,
        shapes: Shapes?,
        typography: Typography?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        (@Composable {
            MaterialTheme(
                colorScheme = if (isDefault(0) || colorScheme == null) MaterialTheme.colorScheme else colorScheme,
                shapes = if (isDefault(1) || shapes == null) MaterialTheme.shapes else shapes,
                typography = if (isDefault(2) || typography == null) MaterialTheme.typography else typography,
                content = content as @Composable () -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** material3's Shapes.kt: the composition local that holds MaterialTheme's shapes (LocalShapes). */
object ShapesKt {
    @JvmStatic
    val LOCAL_SHAPES: ProvidableCompositionLocal<Shapes> = LocalShapes
}

/** navigation3's LocalNavAnimatedContentScope.kt: the AnimatedContentScope of the entry NavDisplay is showing. */
object LocalNavAnimatedContentScopeKt {
    @JvmStatic
    val ANIMATED_CONTENT_SCOPE: ProvidableCompositionLocal<AnimatedContentScope> = LocalNavAnimatedContentScope
}

/** The runtime's Composer.Empty (the slot value of a not yet remembered value), as compiled callers name it. */
object ComposerEmpty {
    @JvmStatic
    val EMPTY: Any = Composer.Empty
}
