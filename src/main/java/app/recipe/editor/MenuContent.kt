/*
 * Supplies two fixed composable slots, picked by kind and shared through companion instances; the
 * first argument is ignored. Kind 1 draws a 10 dp tinted dropdown icon followed by a 6 dp gap in a
 * Row. Kind 0 adds an empty spacer as tall as the bottom navigation-bar inset, so that content
 * placed before it ends above the system bar.
 */
package app.recipe.editor
import com.dalrivo.technologies.Draleto.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

class MenuContent(private val kind: Int) : Function3<Any, Composer, Int, Unit> {

    companion object {
        /**
         * Kind 0: spacer sized to the navigation-bar inset.
         */
        val ITEM_INSTANCE = MenuContent(0)
        /**
         * Kind 1: dropdown icon row.
         */
        val ANIMATED_INSTANCE = MenuContent(1)
    }

    override fun invoke(p1: Any, composer: Composer, p3: Int) {
        (@Composable {
        if (kind != 0) {
            Row {
                Image(
                    painter = painterResource(R.drawable.dropdown),
                    contentDescription = "",
                    modifier = Modifier.size(10.dp),
                    colorFilter = ColorFilter.tint(colorResource(2131100257))
                )
                Spacer(Modifier.width(6.dp))
            }
        } else {
            // The inset is converted to padding values, and only the bottom value is used as the
            // height.
            Spacer(Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
