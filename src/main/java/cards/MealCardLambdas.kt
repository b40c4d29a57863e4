package cards

import androidx.compose.runtime.Composer
import app.calendar.pager.ItemCardContent
import app.calendar.pager.SectionHolder

/**
 * Composable bodies of the calendar's meal cards. Kind 21 (SubcomposeFlowMeasure) draws one card:
 * the meal's first reducedCount foods and, when some are hidden, the line with how many are left.
 */
class MealCardLambdas(private val holder: SectionHolder, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val group = holder.group
        val shownFoods = group.simpleFoods.take(holder.reducedCount)
        ItemCardContent(group, shownFoods, holder.hiddenComponents > 0, holder.hiddenComponents).invoke(null, composer, 0)
    }
}
