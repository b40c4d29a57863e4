/*
 * Builds the progress tracker's card list from every MacroType entry, flags the ones in the user's
 * saved card order as active, and sorts the cards by that order. When no order is saved yet, the
 * default ids are saved and then used. Each entry's id picks a UI subtype: weight ids first, then
 * measure widgets, then nutrient widgets, then fixed ids, and Unkown for anything else. A missing
 * user or any exception gives an empty list.
 */
package app.dailyrecord.validation

import app.sync3.UserRepository2
import app.widgets.MacroType
import app.widgets.getDefaultWidgetIds
import app.widgets.getMeasureWidgets
import app.widgets.getNutrientWidgets
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi

class ProgressWidgetListBuilder(
    private val repository: UserRepository2
) {
    suspend fun buildWidgetList(): List<ProgressTrackerWidgetUi> {
            return try {
                val user = repository.getCurrentUser()
                    ?: return ArrayList()

                // Saving the defaults here means later reads find a stored order.
                val progressCardsOrder = user.progressCardsOrder?: getDefaultWidgetIds().also { repository.saveProgressCardsOrder(it) }

                val userCards = MacroType.entries.map { widget ->
                    val isActive = widget.id in progressCardsOrder
                    // Branches are tried in order, so an id found in more than one group gets the
                    // first match.
                    when  {
                        listOf( MacroType.TRUE_WEIGHT, MacroType.WEIGHT).any { it.id == widget.id } -> ProgressTrackerWidgetUi.Weights(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive, category = widget.category, defaultOrderInCategory = widget.ordinal
                        )
                        getMeasureWidgets().any { it.id == widget.id } -> ProgressTrackerWidgetUi.ZalreTec(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive, category = widget.category, defaultOrderInCategory = widget.ordinal

                        )
                        getNutrientWidgets().any { it.id == widget.id } -> ProgressTrackerWidgetUi.Macros(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive, category = widget.category, defaultOrderInCategory = widget.ordinal

                        )
                        widget.id == "photos" -> ProgressTrackerWidgetUi.Photo(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive, category = widget.category, defaultOrderInCategory = widget.ordinal
                        )
                        widget.id == "steps" -> ProgressTrackerWidgetUi.Steps(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive, category = widget.category, defaultOrderInCategory = widget.ordinal
                        )
                        widget.id == "sleep" -> ProgressTrackerWidgetUi.Sleep(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive, category = widget.category, defaultOrderInCategory = widget.ordinal
                        )
                        widget.id ==  "foodQuality" -> ProgressTrackerWidgetUi.FoodQuality(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive, category = widget.category, defaultOrderInCategory = widget.ordinal
                        )
                        else -> ProgressTrackerWidgetUi.Unkown(
                            widget.id, widget.displayNameRes, iconId = widget.drawableRes, isActive = isActive || widget.id == "addMore", category = widget.category, defaultOrderInCategory = widget.ordinal
                        )
                    }
                }
                // Maps each saved id to its position and gives "addMore" the next index,
                // overwriting any saved position, so it sorts after every saved card. For [weight,
                // steps]: weight→0, steps→1, addMore→2. Cards not in the order have a null key;
                // sortedBy puts nulls first and keeps them in enum order.
                progressCardsOrder
                    .withIndex()
                    .associate { it.value to it.index }
                    .let { orderMap -> orderMap + ("addMore" to orderMap.size) }
                    .let { orderMap -> userCards.sortedBy { orderMap[it.widgetId] } }
            } catch (error: Exception) {
                // Failures give the same empty result as a missing user.
                ArrayList()
            }
        }

}
