// Java-callable form of a gap in a row followed by a replace group, for the compiled composables that call it with
// their own composer.
package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerHelpers {
    /**
     * Emits Spacer([modifier].width([width] dp)) with [composer], then opens the replace group [key] that the caller
     * closes after building the next modifier (ShimmerArticleContent: the gap beside the clock icon, then the label).
     */
    @JvmStatic fun addSpacerAndStartGroup(modifier: Modifier, width: Float, composer: Composer, key: Int) {
        (@Composable { Spacer(modifier.width(width.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.startReplaceGroup(key)
    }
}
