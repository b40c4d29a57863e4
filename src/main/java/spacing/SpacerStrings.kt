// Java-callable form of a column's gap before a title: a Spacer of a given height, then the title's string resource,
// each called with the caller's composer.
package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object SpacerStrings {
    /**
     * Emits Spacer([modifier].height([height] dp)) with [spacerComposer], then returns stringResource([id]) read with
     * [composer]: the text the caller shows under the gap.
     */
    @JvmStatic fun spacedString(modifier: Modifier, height: Float, spacerComposer: Composer, id: Int, composer: Composer): String {
        (@Composable { Spacer(modifier.height(height.dp)) } as (Composer, Int) -> Unit)(spacerComposer, 0)
        return (@Composable { stringResource(id) } as (Composer, Int) -> String)(composer, 0)
    }
}
