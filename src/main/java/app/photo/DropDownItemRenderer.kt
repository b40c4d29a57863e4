/*
 * Renders one DropDownItem as a three-argument function of item, Composer and Int by invoking a
 * composable lambda that passes on the item's text and isSelected flag.
 */
package app.photo

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

object DropDownItemRenderer : kotlin.jvm.functions.Function3<DropDownItem, Composer?, Int, Unit> {
    /**
     * The composer must be non-null, since the !! throws otherwise; the incoming Int i is ignored
     * and 0 is passed to the lambda instead.
     */
    override fun invoke(
        item: DropDownItem,
        composer: Composer?,
        i: Int
    ) {
        (@Composable {
        com.facebook.appevents.g_2.s(item.text, item.isSelected)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
