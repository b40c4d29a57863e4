// Java-callable form of the Compose Box and Spacer composables as the decompiled callers call them.
package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import sizing.BoxRules

object BoxLayout {
    /** Compiles to box(Modifier, Composer, int): an empty Box. */
    @JvmStatic @Composable fun box(modifier: Modifier) = Box(modifier)

    /** Box's measure policy for [alignment] (foundation's cached one), as compiled Box bodies in Java take it. */
    @JvmStatic fun rememberBox(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxRules.rule(alignment, propagateMinConstraints)
}

object SpacerLayout {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) =
        (@Composable { Spacer(modifier) } as (Composer, Int) -> Unit)(composer, 0)
}
