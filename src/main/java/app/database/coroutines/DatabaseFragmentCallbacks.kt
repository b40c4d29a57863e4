/*
 * Routes one `(Any?) -> Unit` callback to one of a `DatabaseFragment`'s behaviours, picked by the
 * `caseIndex` fixed at construction. One class therefore serves as LiveData observer, click
 * listener and result handler, and what `o` must be depends on the case; a wrong type throws
 * `ClassCastException`. Most cases read `binding` with `!!`, so they must run only while the
 * fragment's view exists. Some cases chain further work: they register `DatabaseFragmentObservers`
 * through `UiHelpers.observeLiveData`, or build `PopupMenuItem` lists whose actions are
 * `SearchTextUpdater` or `TitleRow` objects carrying their own case numbers.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import meal.MealTagDatabase
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.CountryMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity
import creation.CreateWithAIBottomSheet
import dialogs.ReportFoodDialog
import app.notifications4.showCustomSnackbar
import app.coroutines.UiHelpers
import reports.FoodReport
import app.lambdas.b

/**
 * Because `caseIndex` is a `val` read on each call, an instance runs the same branch every time it
 * is invoked. It holds `fragment` for as long as the instance is kept.
 */
class DatabaseFragmentCallbacks(
    val fragment: DatabaseFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * Null is accepted only by cases 3, 4 and 8, which cast to nullable types. Any other case that
     * casts `o` throws on null. Cases 13 to 16 ignore `o` entirely.
     */
    override fun invoke(o: Any?) {
        val databaseFragment = fragment
        // Any index outside 0 to 17 falls to the last branch, which needs `o` to be an `Intent`
        // and passes it to `intentLauncher`.
        when (caseIndex) {
            0 -> {
                // Country choice shows the item's logo first. It then asks the view model to
                // switch country for the current user and observes the returned LiveData with
                // observer case 6, tied to `viewLifecycleOwner`.
                val item = o as CountryMenuItem
                databaseFragment.binding!!.logoImage.setImageResource(item.drawable)
                val list = databaseFragment.databaseViewModel.changeCountry(databaseFragment.mUserViewModel!!, item.id)
                val s = databaseFragment.viewLifecycleOwner
                UiHelpers.observeLiveData(list, s, DatabaseFragmentObservers(databaseFragment, 6))
            }
            1 -> {
                // `it` is the position removed from the search history. The adapter's list and the
                // stored history both drop that same index, so the two must stay in the same
                // order. An index past either list's end throws `IndexOutOfBoundsException`.
                val it = o as Int
                val adapter = databaseFragment.mSearchViewHistoryAdapter
                (adapter.items as ArrayList<*>).removeAt(it)
                // The adapter is notified after the removal so that it reads the shortened list.
                adapter.notifyItemRemoved(it)
                // `apply` edits the list from `getSearchHistory` in place and passes that same
                // list to `saveSearchHistory`. For example, removing index 2 from [a, b, c, d]
                // saves [a, b, d].
                databaseFragment.databaseViewModel.saveSearchHistory(databaseFragment.databaseViewModel.getSearchHistory().apply { removeAt(it) })
            }
            2 -> {
                // The new user is set on the remote list's adapter before the refresh, so the
                // refreshed list is built for that user.
                val user = o as User
                val adapter = databaseFragment.rvListRemote
                adapter.user = user
                DatabaseFragment.refreshRemoteList(databaseFragment, 3)
            }
            3 -> {
                // A null message leaves the screen unchanged and returns.
                val it = o as String?
                val dbFragment = databaseFragment
                if (it != null) {
                    // The snackbar is skipped while a sheet whose tag contains
                    // BarcodeAndBelderiaDatabase is open; the message is then left in place, so it
                    // can show later. A null tag set throws here.
                    if (!dbFragment.bottomSheetStateManager.bottomSheetTagOpened.value?.contains("BarcodeAndBelderiaDatabase")!!) {
                        // The snackbar is kept in `currentSnackbar`, replacing any earlier
                        // reference held there.
                        dbFragment.currentSnackbar = showCustomSnackbar(
                            dbFragment,
                            dbFragment.binding!!.rootCoordinator,
                            it,
                            2131232836,
                            false,
                            null,
                            null,
                            dbFragment.binding!!.anchorView,
                            116
                        )
                        // The message is cleared only after a snackbar is shown, so the same text
                        // is not shown twice from the view model's current value.
                        dbFragment.messageViewModel.updateMessage(null)
                    }
                } else {
                    return
                }
            }
            4 -> {
                // The list goes to the favourites view when tab 1 is selected and to the my-foods
                // view when tab 2 is; with any other tab it is dropped. A null list throws only
                // when tab 1 or 2 is selected.
                @Suppress("UNCHECKED_CAST") val lista = o as ArrayList<FavoriteMealItem>?
                if (databaseFragment.binding!!.tabLayout.getTabAt(1)?.isSelected == true) {
                    databaseFragment.showFavoritesList(lista!!)
                } else if (databaseFragment.binding!!.tabLayout.getTabAt(2)?.isSelected == true) {
                    databaseFragment.showMyFoodsList(lista!!)
                } else {
                    return
                }
            }
            5 -> {
                // Only `true` registers an observer on `refreshDatabaseEvent`, using observer case
                // 7. Each `true` value calls `observeLiveData` again, and `false` does nothing.
                if (o as Boolean) {
                    val list = databaseFragment.mMenuSharedViewModels.refreshDatabaseEvent
                    val s = databaseFragment.viewLifecycleOwner
                    UiHelpers.observeLiveData(list, s, DatabaseFragmentObservers(databaseFragment, 7))
                }
            }
            6 -> {
                // On `true`, the selected one of tabs 1 and 2 is refreshed. `refreshCreatedTab`
                // gets `false` here, while case 7 passes `true`.
                if (o as Boolean) {
                    if (databaseFragment.binding!!.tabLayout.getTabAt(1)?.isSelected == true) databaseFragment.refreshFavoritesView()
                    else if (databaseFragment.binding!!.tabLayout.getTabAt(2)?.isSelected == true) databaseFragment.refreshCreatedTab(false)
                }
            }
            7 -> {
                if (o as Boolean) {
                    // `refreshPending` is cleared before the tab refresh. `postValue` applies the
                    // value on a later main-thread pass, so readers during this call still see the
                    // old value.
                    databaseFragment.databaseViewModel.refreshPending.postValue(false)
                    if (databaseFragment.binding!!.tabLayout.getTabAt(1)?.isSelected == true) databaseFragment.refreshFavoritesView()
                    else if (databaseFragment.binding!!.tabLayout.getTabAt(2)?.isSelected == true) databaseFragment.refreshCreatedTab(true)
                }
            }
            8 -> {
                val value = o as List<*>?
                if (databaseFragment.displayedItems != value) {
                    databaseFragment.displayedItems = value
                    databaseFragment.itemsAdapter?.submitItems(value!!)
                }
            }
            9 -> {
                val view = o as View
                val dbFragment = databaseFragment
                // This throws unless the favourites search response and its `favoritesToShow` are
                // both loaded. The copy gives the sort actions their own snapshot of the
                // favourites.
                val favoritesToShow = dbFragment.databaseViewModel.favoriteSearchResponse.value?.favoritesToShow!!
                val list = ArrayList<Any>(favoritesToShow)
                val list2: ArrayList<PopupMenuItem> = arrayListOf()
                val titleText = dbFragment.binding!!.titleText
                // Both `text1` and `text2` are read before the title can change, so they hold the
                // same text.
                val text1 = titleText.text
                val descending = dbFragment.getString(2132084378)
                val highestToLowestMin = dbFragment.getString(2132084379)
                val ascending = dbFragment.getString(2132084380)
                val lowestToHighestMin = dbFragment.getString(2132084381)
                val alphabeticalValue = dbFragment.getString(2132084382)
                val alphabeticalMin = dbFragment.getString(2132084383)
                val text2 = titleText.text
                var drawable: Int
                // When the title does not show `alphabeticalMin`, the title is set to it and that
                // sort is applied at once, with no menu. Only when the title already shows
                // `alphabeticalMin` is the five-entry menu built.
                if (text1 != alphabeticalMin) {
                    titleText.text = alphabeticalMin
                    dbFragment.applySortAndFilter(alphabeticalMin, list, true, false)
                } else {
                    // An entry gets resource 2131231394 only when its label equals the current
                    // title text; every other entry gets -1. In this branch the title equals
                    // `alphabeticalMin`, so an entry is marked only if its label is that same
                    // string.
                    drawable = if (descending == text1) 2131231394 else -1
                    // Menu ids run from 1 to 5. Each `SearchTextUpdater` gets its label, the title
                    // text, the snapshot, `alphabeticalMin` and a case number: 9, 0, 1, 2 and 3
                    // here. Case 11 uses 4 to 8 instead.
                    list2.add(PopupMenuItem(1,
                        descending,
                        drawable,
                        SearchTextUpdater(descending, text2, dbFragment, list, alphabeticalMin, 9),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (highestToLowestMin == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(2,
                        highestToLowestMin,
                        drawable,
                        SearchTextUpdater(highestToLowestMin, text2, dbFragment, list, alphabeticalMin, 0),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (ascending == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(3,
                        ascending,
                        drawable,
                        SearchTextUpdater(ascending, text2, dbFragment, list, alphabeticalMin, 1),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (lowestToHighestMin == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(4,
                        lowestToHighestMin,
                        drawable,
                        SearchTextUpdater(lowestToHighestMin, text2, dbFragment, list, alphabeticalMin, 2),
                        false,
                        false,
                        false,
                        false
                        ,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (alphabeticalValue == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(5,
                        alphabeticalValue,
                        drawable,
                        SearchTextUpdater(alphabeticalValue, text2, dbFragment, list, alphabeticalMin, 3),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    // The popup is anchored to the clicked view.
                    dbFragment.showPopupMenu(dbFragment.requireContext(), list2, view)
                }
            }
            10 -> {
                val view = o as View
                var dbFragment = databaseFragment
                val favoritesToShow = dbFragment.databaseViewModel.favoriteSearchResponse.value?.favoritesToShow!!
                val list = ArrayList<Any>(favoritesToShow)
                val popupMenuItemArray: ArrayList<PopupMenuItem> = arrayListOf()

                // This acts as a toggle for the meal-tag filter stored under `false`. An active
                // tag is cleared and the list is re-filtered with no sort text; with no active
                // tag, a menu is offered instead.
                if (dbFragment.getSelectedMealTag(false) != null) {
                    dbFragment.saveMealTagFilter(false, null)
                    dbFragment.applySortAndFilter(null, list, true, false)
                } else {
                    // The menu lists every `MealTagDatabase` entry except `UNKNOWN`, with ids
                    // counted from 1 in enum order. Each `TitleRow` gets case 1 here, while case
                    // 12 uses 0.
                    MealTagDatabase.entries.filter { m -> m != MealTagDatabase.UNKNOWN }.forEachIndexed { index, meal ->
                        popupMenuItemArray.add(
                            PopupMenuItem(
                                index + 1,
                                dbFragment.getString(meal.titleRes),
                                -1,
                                TitleRow(dbFragment, meal, list, 1),
                                false,
                                false,
                                false,
                                false,
                                null,
                                null,
                                null,
                                2032,
                                null))
                    }
                    dbFragment.showPopupMenu(dbFragment.requireContext(), popupMenuItemArray, view)
                }
            }
            11 -> {
                val view = o as View
                val dbFragment = databaseFragment
                val favoritesToShow = dbFragment.databaseViewModel.favoriteSearchResponse.value?.favoritesToShow!!
                val list = ArrayList<Any>(favoritesToShow)
                val list2: ArrayList<PopupMenuItem> = arrayListOf()
                // This follows case 9 exactly but works on `subtitleText`. Its `SearchTextUpdater`
                // case numbers are 4 to 8.
                val subtitleText = dbFragment.binding!!.subtitleText
                val text1 = subtitleText.text
                val descending = dbFragment.getString(2132084378)
                val highestToLowestMin = dbFragment.getString(2132084379)
                val ascending = dbFragment.getString(2132084380)
                val lowestToHighestMin = dbFragment.getString(2132084381)
                val alphabeticalValue = dbFragment.getString(2132084382)
                val alphabeticalMin = dbFragment.getString(2132084383)
                val text2 = subtitleText.text
                var drawable: Int
                // As in case 9, the menu appears only when the subtitle already shows
                // `alphabeticalMin`; otherwise that sort is applied directly.
                if (text1 != alphabeticalMin) {
                    subtitleText.text = alphabeticalMin
                    dbFragment.applySortAndFilter(alphabeticalMin, list, true, false)
                } else {
                    drawable = if (descending == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(1,
                        descending,
                        drawable,
                        SearchTextUpdater(descending, text2, dbFragment, list, alphabeticalMin, 4),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (highestToLowestMin == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(2,
                        highestToLowestMin,
                        drawable,
                        SearchTextUpdater(highestToLowestMin, text2, dbFragment, list, alphabeticalMin, 5),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (ascending == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(3,
                        ascending,
                        drawable,
                        SearchTextUpdater(ascending, text2, dbFragment, list, alphabeticalMin, 6),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (lowestToHighestMin == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(4,
                        lowestToHighestMin,
                        drawable,
                        SearchTextUpdater(lowestToHighestMin, text2, dbFragment, list, alphabeticalMin, 7),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    drawable = if (alphabeticalValue == text1) 2131231394 else -1
                    list2.add(PopupMenuItem(5,
                        alphabeticalValue,
                        drawable,
                        SearchTextUpdater(alphabeticalValue, text2, dbFragment, list, alphabeticalMin, 8),
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        2032,
                        null))
                    dbFragment.showPopupMenu(dbFragment.requireContext(), list2, view)
                }
            }
            12 -> {
                val view = o as View
                var dbFragment = databaseFragment
                val favoritesToShow = dbFragment.databaseViewModel.favoriteSearchResponse.value?.favoritesToShow!!
                val list = ArrayList<Any>(favoritesToShow)
                val popupMenuItemArray: ArrayList<PopupMenuItem> = arrayListOf()

                // This mirrors case 10 for the meal-tag slot stored under `true`, with its
                // `TitleRow` actions built with case 0.
                if (dbFragment.getSelectedMealTag(true) != null) {
                    dbFragment.saveMealTagFilter(true, null)
                    dbFragment.applySortAndFilter(null, list, true, false)
                } else {
                    MealTagDatabase.entries.filter { m -> m != MealTagDatabase.UNKNOWN }.forEachIndexed { index, meal ->
                        popupMenuItemArray.add(
                            PopupMenuItem(
                                index + 1,
                                dbFragment.getString(meal.titleRes),
                                -1,
                                TitleRow(dbFragment, meal, list, 0),
                                false,
                                false,
                                false,
                                false,
                                null,
                                null,
                                null,
                                2032,
                                null))
                    }
                    dbFragment.showPopupMenu(dbFragment.requireContext(), popupMenuItemArray, view)
                }
            }
            13 -> {
                // The search text is stored in `createWithAIQuery` before the sheet opens, and the
                // same text also goes in `ARGS_REGULARITEMS`. Case 16 does not set
                // `createWithAIQuery`.
                databaseFragment.databaseViewModel.createWithAIQuery.value = databaseFragment.binding!!.searchField.text.toString()
                databaseFragment.trackEvent("createWithAI", "", true)
                val lastQuery = databaseFragment.binding!!.searchField.text.toString()
                // `hasPendingRequest` is passed on as `ADD_FOOD_TO_RECIPE`.
                val addToRecipe = databaseFragment.hasPendingRequest
                val databaseCreateFromLabelWithAIBottomSheet = CreateWithAIBottomSheet()
                // The source value `databaseHeader` tells this entry point apart from case 16's
                // `databaseFooter`.
                val args = bundleOf("ARGS_REGULARITEMS" to lastQuery, "ARGS_CREATE_WITH_AI_SOURCE" to "databaseHeader")
                args.putBoolean("ADD_FOOD_TO_RECIPE", addToRecipe)
                databaseCreateFromLabelWithAIBottomSheet.arguments = args
                databaseCreateFromLabelWithAIBottomSheet.show(databaseFragment.parentFragmentManager, "")
            }
            14 -> {
                databaseFragment.trackEvent("reported", "", true)
                // The report is sent through the view model with every nullable field null. The
                // two trailing integers are passed as they stand.
                databaseFragment.databaseViewModel.reportFood(FoodReport(null, null, null, null, null, null, null, null, null, null, null, -3, 16383))
            }
            15 -> {
                databaseFragment.trackEvent("reported", "", true)
                // Unlike case 14, this opens a dialog instead of sending a report directly.
                ReportFoodDialog.newInstance(null, null, 15).show(databaseFragment.parentFragmentManager, "")
            }
            16 -> {
                databaseFragment.trackEvent("createWithAI", "", true)
                val lastQuery = databaseFragment.binding!!.searchField.text.toString()
                val addToRecipe = databaseFragment.hasPendingRequest
                val databaseCreateFromLabelWithAIBottomSheet = CreateWithAIBottomSheet()
                val args = bundleOf("ARGS_REGULARITEMS" to lastQuery, "ARGS_CREATE_WITH_AI_SOURCE" to "databaseFooter")
                args.putBoolean("ADD_FOOD_TO_RECIPE", addToRecipe)
                databaseCreateFromLabelWithAIBottomSheet.arguments = args
                // `IS_BUTTON_FAVORITE_STATE_ACTIVE` is true only when the selected tab position is
                // 1. It is added to the bundle already set as the sheet's arguments.
                databaseCreateFromLabelWithAIBottomSheet.arguments?.putBoolean("IS_BUTTON_FAVORITE_STATE_ACTIVE",
                    databaseFragment.binding!!.tabLayout.selectedTabPosition == 1 && true)
                databaseCreateFromLabelWithAIBottomSheet.show(databaseFragment.parentFragmentManager, "")
            }
            17 -> {
                o as View
                println("click lyCreateWithPhoto")
                // `ScanFoodWithPhotoActivity` is started with `HAVE_TO_SCAN_BARCODE` set to true,
                // through `scanFoodLauncher`.
                val intent = Intent(databaseFragment.requireContext(), ScanFoodWithPhotoActivity::class.java)
                intent.putExtra("HAVE_TO_SCAN_BARCODE", true)
                databaseFragment.databaseViewModel
                databaseFragment.scanFoodLauncher.b(intent, null)
            }
            else -> databaseFragment.intentLauncher.b(o as Intent, null)
        }
    }

    /**
     * Hands the updated [user] to this callback, as FetchSubscriptionLambda does once the user is
     * stored: case 2 gives it to the remote list's adapter and refreshes that list.
     */
    fun receivedUser(user: User) = invoke(user)
}
