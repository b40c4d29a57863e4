package app.compose.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * The calendar list's top item (CalendarListContent), added once before every group. Guess: the same
 * 20-dp bar in the list's [color] that FoodItemContent kinds 0 and 4 draw as the header of the meal
 * list built the same way (app.progress.actions.MealListContent).
 */
class HeaderItem(
    private val color: Color,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Spacer(Modifier.height(20.dp).background(color, RectangleShape))
    }
}
