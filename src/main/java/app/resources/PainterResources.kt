package app.resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/** painterResource in its Java-callable form under the name PhaseScreens' goal screens call it by. */
object PainterResources {

    /** [layout.PainterResources.painterResource]: the drawable [id] as a Painter, with the caller's composer. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
        layout.PainterResources.painterResource(id, composer, changed)
}
