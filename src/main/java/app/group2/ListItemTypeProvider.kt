/*
 * Maps a list index to a value for one lazy list, with kind choosing which list type is read.
 * Kinds 3, 4, 5 and every unlisted kind map each item's subtype to a fixed string. Kind 6 builds a
 * string from the item's date and index, kind 7 returns the item itself and kind 14 returns the
 * item's own key. Each branch casts the item, so an item of the wrong type throws
 * ClassCastException, and a subtype with no listed case throws NoWhenBranchMatchedException.
 */
package app.group2

import app.items.KeyedItem
import app.lists.ListEntry
import app.planner.Banner
import app.planner.BannerSlot
import app.planner.ExerciseButton
import app.planner.ExerciseHeader
import app.planner.ExerciseItem
import app.planner.ExerciseRow
import app.planner.FooterRow
import app.planner.HeaderRow
import app.planner.ItemRow
import app.planner.ListHolder
import app.planner.PlanLazyLogFirstMealBanner as LogFirstMealBanner
import app.planner.PlanLazyMealPlanEmptyBanner as MealPlanEmptyBanner
import app.planner.PlanLazyMealPlanEndsBanner as MealPlanEndsBanner
import app.planner.PlanLazyMealPlanFirstWeekBanner as MealPlanFirstWeekBanner
import app.planner.PlanLazyMealPlanStartsBanner as MealPlanStartsBanner
import app.planner.MealRow
import app.planner.PaymentFailedBanner
import app.planner.PlanItem
import app.planner.PlanRow
import app.planner.ObvaBexBanner
import app.planner.PremiumBanner
import app.planner.ReactivePremiumBanner
import app.planner.ScanMealBanner
import app.planner.ShoppingListBanner
import app.social.chat.ChatItem
import app.social.chat.ContactMessage
import app.social.chat.ContactMessageWithReply
import app.social.chat.ContactPostShareMessage
import app.social.chat.DateSeparatorItem
import app.social.chat.ListItemAction
import app.social.chat.ListItemCard
import app.social.chat.ListItemDivider
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.NoWhenBranchMatchedException

// Content types and keys for lazy list items; [kind] selects which list is served.
class ListItemTypeProvider(
    val planItems: List<*>,
    val kind: Int,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return when (kind) {
            // These kinds still read the item at the index but always return null.
            0, 1, 2, 8, 9, 10, 11, 12, 13, 15, 16 -> {
                planItems[index]
                null
            }

            3 -> {
                // Banner slots map by the class of their banner; a ListHolder maps to the
                // horizontal group name.
                when (val entry = planItems[index] as PlanItem) {
                    is BannerSlot -> {
                        when (entry.banner) {
                            is Banner -> "PlanLazyNotification"
                            is PremiumBanner -> "PlanLazyPremiumBanner"
                            is MealPlanFirstWeekBanner -> "PlanLazyMealPlanFirstWeek"
                            is ShoppingListBanner -> "PlanLazyShoppingListBanner"
                            is MealPlanEmptyBanner -> "PlanLazyMealPlanEmptyBanner"
                            is MealPlanEndsBanner -> "PlanLazyMealPlanEndsBanner"
                            is ScanMealBanner -> "PlanLazyScanMealBanner"
                            is ReactivePremiumBanner -> "PlanLazyReactivePremiumBanner"
                            is LogFirstMealBanner -> "PlanLazyLogFirstMealBanner"
                            is PaymentFailedBanner -> "PlanLazyPaymentFailedBanner"
                            is ObvaBexBanner -> "PlanLazyObvaBexBanner"
                            is MealPlanStartsBanner -> "PlanLazyMealPlanStartsBanner"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is ListHolder -> "PlanLazyHorizontalBannerGroup"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            4 -> {
                // Plan rows: for example, an ItemRow gives "meal_item" and a HeaderRow gives
                // "copy_from_yesterday".
                when (planItems[index] as PlanRow) {
                    is MealRow -> "header"
                    is ItemRow -> "meal_item"
                    is FooterRow -> "footer"
                    is HeaderRow -> "copy_from_yesterday"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            5 -> {
                // Each of the three exercise row types maps to its own name.
                when (planItems[index] as ExerciseRow) {
                    is ExerciseButton -> "exercise_button"
                    is ExerciseHeader -> "exercise_header"
                    is ExerciseItem -> "exercise_item"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The date's text is joined to the index with no separator: a date that prints as
            // 1700, at index 3, gives "17003".
            6 -> {
                "" + (planItems[index] as WeightImmutable).registrationDateUTC + index
            }

            // Returns the entry object itself rather than a value derived from it.
            7 -> (planItems[index] as ListEntry)

            // Uses the key that the item supplies itself.
            14 -> (planItems[index] as KeyedItem).key()

            else -> {
                // Any kind not listed above, such as 17 or a negative value, lands here and treats
                // the list as chat items.
                when (planItems[index] as ChatItem) {
                    is ListItemCard -> "OwnMessage"
                    is ListItemDivider -> "OwnMessageWithReply"
                    is ContactMessage -> "ContactMessage"
                    is ContactMessageWithReply -> "ContactMessageWithReply"
                    is DateSeparatorItem -> "DateSeparator"
                    is ListItemAction -> "OwnPostShareMessage"
                    is ContactPostShareMessage -> "ContactPostShareMessage"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

}
