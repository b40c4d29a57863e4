/*
 * Supplies a blank 150 dp spacer as a lazy list item, shared through BOTTOM_SPACER so the same
 * lambda object is reused wherever it is passed.
 */
package app.feed3

import androidx.compose.runtime.Composer
import layout.SpacerLayout.spacer as Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

class PostShareItemLambda() : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        Spacer(p2, Modifier.Companion.height(150.dp))
    }

    companion object {
        val BOTTOM_SPACER: PostShareItemLambda = PostShareItemLambda()
    }
}
