/*
 * Answers one query about the log sheet, chosen by the tab number given at construction. Tabs 0,
 * 1, 2, 4 and 6 read boolean flags from the sheet's arguments, giving false when the arguments or
 * the key are missing. Tab 3 picks the ingredient meal, 5 reads the shared plan's loading flag, 7
 * builds a context in the user's database language, and 8 builds a map of meal-slot labels. Any
 * other tab opens the paywall. Every tab needs a non-null sheet, and each call reads the current
 * state afresh.
 */
package app.nutrition.tasks

import app.notifications4.createLocaleContextCopy
import app.notifications4.startPayWallFromFragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet

internal class TallariaSheetArgsLambda(
    private val bottomSheet: TallariaLogItemsBottomSheet?,
    private val tab: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val bottomSheet2 = bottomSheet
        when (tab) {
            0 -> return bottomSheet2!!.arguments
                ?.getBoolean("ARGS_IS_FROM_TUTORIAL", false) ?: false

            1 -> return bottomSheet2!!.arguments?.getBoolean(
                "ARGS_IS_FROM_PLAN_FRAGMENT",
                false
            ) ?: false

            2 -> return bottomSheet2!!.arguments
                ?.getBoolean("ARGS_ADD_INGRIDIENTS_TO_RECIPE", false) ?: false

            3 -> {
                run {
                    // Returns null when the sheet is detached or has no user view model, because
                    // the dummy meal below needs that model.
                    if (!bottomSheet2!!.isAttachedToActivity() || bottomSheet2.mUserViewModel == null) return null
                    // Uses the first selected meal. When none is selected, a dummy ingredients
                    // meal is built from the user view model.
                    return bottomSheet2.viewModel.selectedItems.firstOrNull() ?: Meal.Companion.createDummyMealIngridients(
                        bottomSheet2.mUserViewModel!!
                    )
                }
            }

            4 -> return bottomSheet2!!.arguments?.getBoolean(
                "IS_FRAGMENT", false
            ) ?: false

            // The cast requires the loading flow to hold a Boolean, not null.
            5 -> return bottomSheet2!!.sharePlanViewModel.value.loadingFlow.value as Boolean
            6 -> return bottomSheet2!!.arguments
                ?.getBoolean("ARGS_IS_FROM_ADDING_BUTTON_TALLARIA", false) ?: false

            7 -> return createLocaleContextCopy(
                bottomSheet2!!.requireContext(),
                bottomSheet2.menuViewModel.value.currentUser.value!!.databaseLanguage
            )

            // Keys 0 to 4 and 998 map to label strings. Keys 2 and 4 use the imperial label when
            // the user view model says so; otherwise they use the same string as key 998.
            8 -> return mapOf(
                *arrayOf<Pair<Int, String>>(
                    Pair<Int, String>(0, bottomSheet2!!.localizedContext.getString(2132087451)),
                    Pair<Int, String>(
                        1, bottomSheet2.localizedContext.getString(
                            2132087445
                        )
                    ),
                    Pair<Int, String>(
                        2,
                        if (bottomSheet2.mUserViewModel != null && bottomSheet2.mUserViewModel!!.isImperialMassVolume) bottomSheet2.localizedContext
                            .getString(2132087446) else bottomSheet2.localizedContext
                            .getString(2132087444)
                    ),
                    Pair<Int, String>(
                        3,
                        bottomSheet2.localizedContext.getString(2132087445)
                    ),
                    Pair<Int, String>(
                        4,
                        if (bottomSheet2.mUserViewModel != null && bottomSheet2.mUserViewModel!!.isImperialMassVolume) bottomSheet2.localizedContext
                            .getString(2132087446) else bottomSheet2.localizedContext
                            .getString(2132087444)
                    ),
                    Pair<Int, String>(
                        998,
                        bottomSheet2.localizedContext.getString(2132087444)
                    )
                )
            )

            else -> {
                // Opens the paywall with the text source tag, then falls through to return Unit.
                startPayWallFromFragment(
                    bottomSheet2!!, null,
                    null,
                    "TALLARIA_TEXT",
                    7
                )
            }
        }
        return Unit
    }
}
