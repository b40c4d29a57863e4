package layout.boxlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import layout.BoxLayout

/** Box(Modifier, Composer, int) under the name ChipRowContent calls it: an empty Box that draws [modifier] (its background). */
fun BoxLayout.draw(modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    (@Composable { Box(modifier) } as (Composer, Int) -> Unit)(composer, 0)
