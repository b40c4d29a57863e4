/*
 * Supplies one shared item that adds a fixed 20 dp vertical gap to a lazy list.
 */
package app.planner.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItem {

    companion object {
        /**
         * The item has no state, so a single instance can be reused.
         */
        val instance = SpacerItem()
    }

    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(20.dp))
    }

}
