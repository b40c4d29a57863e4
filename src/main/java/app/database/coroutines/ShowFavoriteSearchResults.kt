/*
 * Updates the database screen's views for one favorite-search result, acting only while tab 1 or 2
 * is selected. With items, it hides the bottom sheet, shows the list and passes a copy of the
 * items to applySortAndFilter. With no items, a non-empty query swaps the list and containers for
 * the bottom sheet, while an empty query restores the container that belongs to the tab. Analytics
 * events named for the tab are logged when a query returned nothing, or returned items while the
 * title text is set.
 */
package app.database.coroutines

import app.sync3.AnalyticsLogger.Companion.logEvent as logAnalyticsEvent
import android.util.Log
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoriteSearchResponse

fun ShowFavoriteSearchResults(it: FavoriteSearchResponse,fragment: DatabaseFragment) {
    val items = it.favoritesToShow
    val tabPosition = fragment.binding.tabLayout.selectedTabPosition

    // Any other tab ignores the result; TabLayout reports -1 when no tab is selected, so that case
    // also returns here.
    if (tabPosition != 1 && tabPosition != 2) return

    val hasSearchQuery = !fragment.binding.searchField.text.isNullOrEmpty()
    // Only a non-empty search field forces the content visible; an empty one leaves the current
    // visibility unchanged.
    if (hasSearchQuery) fragment.updateContentVisibility(true)

    if (items.isNotEmpty()) {
        val hasTitleSearch = !fragment.binding.titleText.text.isNullOrEmpty()
        fragment.binding.bottomSheet.root.setVisibleOrGone(false)
        // Tab 1 shows emptyContainer and tab 2 shows loadingContainer; since only those tabs get
        // past the check above, exactly one of the two is visible.
        fragment.binding.emptyContainer.setVisibleOrGone(fragment.binding.tabLayout.selectedTabPosition==1)
        fragment.binding.loadingContainer.setVisibleOrGone(fragment.binding.tabLayout.selectedTabPosition==2)
        fragment.binding.primaryList.setVisibleOrGone(true)

        // Both branches make the same applySortAndFilter call, so only the analytics logging
        // depends on the title text.
        if (hasTitleSearch) {
            if (it.querySearched.isNotEmpty()) {
                when(fragment.binding.tabLayout.selectedTabPosition){
                    1 -> {
                        Log.d("logEvent", "======== logevent setSearchInFavoriteFoods =======")
                        logAnalyticsEvent(fragment.draletoAnalyticManager.analytics, "searchInFavoritesFoods")
                    }
                    2 -> {
                        Log.d("logEvent", "======== logevent setSearchInCreatedFoods =======")
                        logAnalyticsEvent(fragment.draletoAnalyticManager.analytics, "searchInCreatedFoods")
                    }
                }
            }
            // haveToScrollToTopPosition != false treats null as true, so scrolling to the top is
            // the default; the last argument is true only for a non-empty query.
            fragment.applySortAndFilter(
                null,
                ArrayList(items),
                it.haveToScrollToTopPosition != false,
                it.querySearched.isNotEmpty()
            )
        } else {
            fragment.applySortAndFilter(
                null,
                ArrayList(items),
                it.haveToScrollToTopPosition != false,
                it.querySearched.isNotEmpty()
            )
        }
    } else {
        // No items but a query: the bottom sheet replaces the list and every container, and the
        // search is still logged for the tab.
        if (it.querySearched.isNotEmpty()) {
            fragment.binding.bottomSheet.root.setVisibleOrGone(true)
            fragment.binding.primaryList.setVisibleOrGone(false)
            fragment.binding.emptyContainer.setVisibleOrGone(false)
            fragment.binding.loadingContainer.setVisibleOrGone(false)
            fragment.binding.tabContainer.setVisibleOrGone(false)
            fragment.binding.searchContainer.setVisibleOrGone(false)
            when(fragment.binding.tabLayout.selectedTabPosition){
                1 -> {
                    Log.d("logEvent", "======== logevent setSearchInFavoriteFoods =======")
                    logAnalyticsEvent(fragment.draletoAnalyticManager.analytics, "searchInFavoritesFoods")
                }
                2 -> {
                    Log.d("logEvent", "======== logevent setSearchInCreatedFoods =======")
                    logAnalyticsEvent(fragment.draletoAnalyticManager.analytics, "searchInCreatedFoods")
                }
            }
        } else {
            // No items and no query: tab 1 gets tabContainer back and tab 2 gets searchContainer,
            // leaving the list as it was.
            fragment.binding.bottomSheet.root.setVisibleOrGone(false)
            fragment.binding.tabContainer.setVisibleOrGone(fragment.binding.tabLayout.selectedTabPosition==1)
            fragment.binding.searchContainer.setVisibleOrGone(fragment.binding.tabLayout.selectedTabPosition==2)
        }
    }
}
