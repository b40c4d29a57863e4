/*
 * Handles clicks on the database screen, with the kind chosen at construction deciding what a
 * click does. Depending on the kind, a click opens the camera dialog after a paywall check, reruns
 * the search for the selected tab, shows the trending dialog, or hands off the foods picked for a
 * recipe. Other kinds grow or collapse the recent lists five rows at a time, clear or defocus the
 * search field, or open the create menu or the filter options. The listener keeps no state of its
 * own; every branch reads and writes the fragment, its binding and its database view model. Any
 * branch that uses binding!! throws if the fragment's view binding is null.
 */
package app.database.coroutines

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import app.notifications4.hideKeyboard
import app.notifications4.isKeyboardVisible
import app.notifications4.showPopupMenu
import app.notifications4.showSubscriptionDialogFromSheet
import app.notifications4.vibrateClickFragment
import app.paywall.DialogDismissListener
import app.mealplan.SwitchSupplier
import app.recipe.AddFoodsAction
import app.sync3.AnalyticsLogger
import app.ui3.sendFragmentResult
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * kind selects the branch in onClick, and any value outside 0 to 8 falls to the filter options
 * branch.
 */
class DatabaseClickListener(
    val fragment: DatabaseFragment,
    val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // When the paywall applies, only the subscription dialog is shown; the analytics
                // event, vibration and camera dialog are all skipped.
                if (fragment.sharedPreferences.shouldShowPaywall()) {
                    fragment.showSubscriptionDialogFromSheet(SwitchSupplier(19))
                } else {
                    val draletoAnalyticManager = fragment.draletoAnalyticManager
                    // A failure while logging is caught and printed, so the tracking, vibration
                    // and camera dialog below still run.
                    try {
                        Log.d("LogEvent", " ======= searchBarCameraTap opened ==========")
                        val bundle = Bundle()
                        AnalyticsLogger.addDefaultParams(bundle, null)
                        draletoAnalyticManager.eventLogger().logEvent(bundle, "searchBarCameraTap")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.trackAction("noAction", "", true)
                    fragment.vibrateClickFragment(fragment.sharedPreferences.isPhoneVibrationEnabled())
                    fragment.showBarcodeOrBelderiaDialog()
                }
            }
            1 -> {
                // Tab 0 updates the search state with 3, while tabs 1 and 2 both search favorites
                // with a null argument; any other tab position does nothing.
                fragment.binding!!.run {
                    when (tabLayout.selectedTabPosition) {
                        0 -> DatabaseFragment.updateSearchState(fragment, 3)
                        1 -> fragment.searchFavorites(null)
                        2 -> fragment.searchFavorites(null)
                    }
                }
            }
            2 -> {
                fragment.trackAction("noAction", "", true)
                // v!! throws on a null view; the dialog takes the clicked view's context.
                val dialog = Dialog(v!!.context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_trending)
                val btnClose = dialog.findViewById<Button>(R.id.btnDialogTrendingFood)
                dialog.window?.let { setWindowColor(Color.TRANSPARENT, it) }
                dialog.show()
                // btnClose!! throws if the layout has no button with that id; the listener is
                // attached after show and dismisses this dialog.
                btnClose!!.setOnClickListener(DialogDismissListener(dialog, 4))
            }
            3 -> {
                fragment.trackAction("noAction", "", true)
                // There are two hand-off paths: with this tag the foods are dispatched to the user
                // view model as an action, otherwise they are returned as a fragment result under
                // the LIST_FOOD_TO_ADD_IN_RECIPE key.
                if (fragment.tag == "addFoodWithoutModifiedBaseRecipe") {
                    val vm = fragment.userViewModel.value
                    vm.dispatch(AddFoodsAction(fragment.databaseViewModel.foodsToAdd))
                    // The field is given a new list rather than being cleared, so the list object
                    // passed to AddFoodsAction keeps its items.
                    fragment.databaseViewModel.foodsToAdd = ArrayList()
                    fragment.dismiss()
                } else {
                    val resultBundle = Bundle()
                    // isFromBelderia picks the source list, and only that source is reset below;
                    // the bundle keeps the old list object because the field is reassigned, not
                    // cleared.
                    val items = if (fragment.isFromBelderia) fragment.pendingItems else fragment.databaseViewModel.foodsToAdd
                    resultBundle.putSerializable("LIST_FOOD_TO_ADD_IN_RECIPE", items)
                    if (fragment.isFromBelderia) {
                        fragment.pendingItems = ArrayList()
                    } else {
                        fragment.databaseViewModel.foodsToAdd = ArrayList()
                    }
                    fragment.dismiss()
                    sendFragmentResult(resultBundle, fragment, "LIST_FOOD_TO_ADD_IN_RECIPE")
                }
            }
            4 -> {
                // Show five more recent meal items, or collapse back to five once all are shown
                if (fragment.favoritesSwipeList.isNotEmpty()) {
                    val favs = fragment.favoritesSwipeList
                    // Worked example with 12 favorites: starting from 5, clicks take the limit to
                    // 10, then to 12 (10 + 5 > 12, so it is capped at the size), and the next
                    // click resets it to 5. With 5 or fewer favorites, the limit stays 5.
                    if (favs.size > fragment.databaseViewModel.recentMealItemsLimit) {
                        fragment.databaseViewModel.recentMealItemsLimit = if (fragment.databaseViewModel.recentMealItemsLimit + 5 > favs.size)
                            favs.size else fragment.databaseViewModel.recentMealItemsLimit + 5
                    } else {
                        fragment.databaseViewModel.recentMealItemsLimit = 5
                    }
                    // When every item fits, the footer offers "view less" and the icon is turned
                    // 180 degrees; otherwise it offers "view more" with the icon upright.
                    if (fragment.databaseViewModel.recentMealItemsLimit >= favs.size) {
                        fragment.binding!!.footerText.text = fragment.getString(R.string.database_fragment_view_less)
                        fragment.binding!!.infoIcon.rotation = 180f
                    } else {
                        fragment.binding!!.footerText.text = fragment.getString(R.string.database_fragment_view_more)
                        fragment.binding!!.infoIcon.rotation = 0f
                    }
                    val adapter = fragment.rvListRecentMealItemsAdapter
                    // The adapter gets a fresh copy of the first limit items, not the list itself.
                    adapter.updateItems(ArrayList(favs.take(fragment.databaseViewModel.recentMealItemsLimit)))
                }
            }
            5 -> {
                // Show five more recent meals, or collapse back to five once all are shown
                if (fragment.selectedItems.isNotEmpty()) {
                    val items = fragment.selectedItems
                    // This is the same grow-by-five, reset-to-five rule as kind 4, but it works on
                    // selectedItems and recentMealsLimit with the hint text and more icon.
                    if (items.size > fragment.databaseViewModel.recentMealsLimit) {
                        fragment.databaseViewModel.recentMealsLimit = if (fragment.databaseViewModel.recentMealsLimit + 5 > items.size)
                            items.size else fragment.databaseViewModel.recentMealsLimit + 5
                    } else {
                        fragment.databaseViewModel.recentMealsLimit = 5
                    }
                    if (fragment.databaseViewModel.recentMealsLimit >= items.size) {
                        fragment.binding!!.hintText.text = fragment.getString(R.string.database_fragment_view_less)
                        fragment.binding!!.moreIcon.rotation = 180f
                    } else {
                        fragment.binding!!.hintText.text = fragment.getString(R.string.database_fragment_view_more)
                        fragment.binding!!.moreIcon.rotation = 0f
                    }
                    val adapter = fragment.rvListRecentMealsAdapter
                    val shown = ArrayList(items.take(fragment.databaseViewModel.recentMealsLimit))
                    // The adapter's own list is refilled in place and then fully refreshed.
                    adapter.items.clear()
                    adapter.items.addAll(shown)
                    adapter.notifyDataSetChanged()
                }
            }
            6 -> {
                // Clear the search field
                fragment.binding!!.searchField.setText("")
            }
            7 -> {
                // The field loses focus on every click, but the rest happens only while the
                // keyboard is showing.
                fragment.binding!!.searchField.clearFocus()
                if (fragment.isKeyboardVisible()) {
                    fragment.hideKeyboard()
                    // setupObservers2 runs only on the first tab, and only when the search is not
                    // loading, filtered or locked.
                    if (fragment.binding!!.tabLayout.selectedTabPosition == 0 &&
                        !fragment.databaseViewModel.isSearchLoading &&
                        !fragment.databaseViewModel.isSearchFiltered &&
                        !fragment.databaseViewModel.isSearchLocked) {
                        fragment.setupObservers2()
                    } else if (fragment.binding!!.tabLayout.selectedTabPosition != 1) {
                        fragment.binding!!.tabLayout.selectedTabPosition
                    }
                }
            }
            8 -> {
                // v!! throws on a null view before anything else happens, since the popup is
                // anchored to it.
                v!!
                if (fragment.sharedPreferences.shouldShowPaywall()) {
                    fragment.showSubscriptionDialogFromSheet(SwitchSupplier(20))
                } else {
                    // The first three entries are always added, each with its own ActionCallback
                    // kind (27, 28, 29).
                    val menuItems = java.util.ArrayList<PopupMenuItem>()
                    menuItems.add(PopupMenuItem(
                        1,
                        fragment.getString(2132083761),
                        2131232362,
                        ActionCallback(fragment, 27)))

                    menuItems.add(PopupMenuItem(
                        1,
                        fragment.getString(2132083763),
                        2131232365,
                        ActionCallback(fragment, 28)))

                    menuItems.add(PopupMenuItem(
                        1,
                        fragment.getString(2132083765),
                        2131232363,
                        ActionCallback(fragment, 29)))

                    // Voice creation entry is not offered to freelancers
                    if (fragment.sharedPreferences.isCreateByVoiceEnabled()) {
                        // mUserViewModel!! is evaluated only when voice creation is enabled and
                        // throws if it is null.
                        val mUserViewModel = fragment.mUserViewModel!!
                        if (!mUserViewModel.isFreelancer) {
                            menuItems.add(PopupMenuItem(
                                1,
                                fragment.getString(R.string.database_create_by_voice_title),
                                R.drawable.create_with_ai_icon,
                                { DatabaseFragmentAction(fragment, 1).invoke() }))
                        }
                    }
                    val context = fragment.requireContext()
                    fragment.showPopupMenu(
                        context,
                        menuItems,
                        v,
                        showIncomeAndExpenses = true,
                        showDeleteButton = false,
                        middleMarginDp = 112
                    )
                }
            }
            else -> {
                // This branch handles every kind not listed above: it tracks the click, resets
                // search focus and opens the filter options at the filter anchor with the current
                // filter value.
                fragment.trackAction("noAction", "", true)
                fragment.resetSearchFocus()
                val context = fragment.requireContext()
                val value = fragment.filterOptions.value
                DatabaseFragment.showFilterOptions(context, value, fragment.binding!!.filterAnchor)
            }
        }
    }
}
