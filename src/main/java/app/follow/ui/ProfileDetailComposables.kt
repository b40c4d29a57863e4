package app.follow.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import unnamed.TextStyles
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The profile screen's compiled composables in the (..., composer, changed, mask) form PlanItemLambda's
 * skeleton calls them.
 */
object ProfileDetailComposables {
    /**
     * One skeleton block of the loading profile: an empty Box of [modifier]'s size covered by the
     * app's shimmer ([shimmerForegroundEffect]) clipped to [shape]. Bit 1 of [mask] (or a null
     * shape) leaves the shape at the shimmer's default, a rectangle.
     */
    @JvmStatic fun placeholderBox(modifier: Modifier, shape: Shape?, composer: Composer, changed: Int, mask: Int) {
        val blockShape = if (mask and 2 == 0 && shape != null) shape else RectangleShape
        (@Composable { Box(modifier.shimmerForegroundEffect(blockShape)) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * One row of the profile's drop-down menu: [item]'s icon (16 dp, tinted with its text colour)
     * and its text, 8 dp apart. Guess: drawn like the menu's Unfollow rows in PlanItemLambda, with
     * the item's own icon and the menu text style of the app's other drop-down rows.
     */
    @JvmStatic fun dropDownRow(item: DropDownItem, composer: Composer, changed: Int) {
        (@Composable {
            val color = colorResource(item.textcolor)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                item.image?.let { Image(painterResource(it), null, Modifier.size(16.dp), colorFilter = ColorFilter.tint(color)) }
                Text(item.text, color = color, style = TextStyles.secondary16())
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
