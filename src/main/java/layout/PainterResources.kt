// Java-callable form of painterResource, called with the caller's composer.
package layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object PainterResources {
    /** Compiles like painterResource(int, Composer, int): the drawable [id] as a Painter. */
    @JvmStatic fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
        (@Composable { painterResource(id) } as (Composer, Int) -> Painter)(composer, changed)
}
