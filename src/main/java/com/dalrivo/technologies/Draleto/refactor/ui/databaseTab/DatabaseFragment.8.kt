package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import app.recycler.MultiTypeAdapter

import app.mealplan.GlobalLayoutActions
import app.database.coroutines.DatabaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment2
import app.adapters.viewholders.RecentMealItemAdapter
import app.adapters.viewholders.FavoritesAdapter
import app.adapters.viewholders.MealItemAdapter2
import app.adapters.viewholders.SearchSectionTitle
import app.adapters.viewholders.SearchRecentMealItem
import app.adapters.viewholders.ShowMoreRecentMealItems
import app.adapters.viewholders.SearchDatabaseLoadingItem
import app.ui.binding.MainScreenBinding

import menu.MenuCollector

import app.fuzzy.FuzzySearch
import app.meal.LanguageConstants
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChooseYourLanguageItem
import java.util.Date

import androidx.activity.result.ActivityResultLauncher

import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.dpToPx
import extensions.getLanguageLabel

import fasting.FastingCallback

class DatabaseFragment : BaseFragment2(),
    MenuCollector,
    FastingCallback {

    var hasPendingRequest: Boolean = false

    lateinit var layoutListener: GlobalLayoutActions

    var binding: MainScreenBinding? = null

    var selectedTabIndex: Int = 0

    var isKeyboardVisible: Boolean = false

    lateinit var rvListRemote: MealItemAdapter2

    var localFoodAdapter: RecentMealItemAdapter? = null

    lateinit var mSearchViewHistoryAdapter: MultiTypeAdapter

    var favoritesAndCreatedAdapter: FavoritesAdapter? = null

    var isCalendarOpen = false

    var headerAnimator: FuzzySearch? = null

    val databaseViewModel by viewModels<DatabaseViewModel>()

    val allMealItems = ArrayList<Any>()
    val displayedItems = ArrayList<Any>()

    val currentMealItems = ArrayList<Any>()

    val favoritesSwipeList = ArrayList<Any>()

    var isFirstLoad: Boolean = false

    var pendingItems: ArrayList<MealItem> = ArrayList()

    val arrowDownDrawable by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.arrow_down) }

    val adapterLazy = lazy { setOf("adapter", "teaspoons","tablespoons","pinch","can","bowl") }

    val itemLazy = lazy { setOf("item", "used teaspoon","used tablespoon","pizca","lata","bol") }

    lateinit var launcher: ActivityResultLauncher<Array<String>>

    val emptyStateLazy = lazy {
        listOf(
            User(2, "User 2 name", 2),
            User(3, "User 3 name", 3),
            User(4, "User 4 name", 4),
            User(5, "User 5 name", 5)
        )
    }


    fun addToSearchHistory(query: String) {
        if (query.isNotEmpty()) {
            val currentHistory = databaseViewModel.getSearchHistory()
            // Newest query goes first. An empty query is never stored, and an existing query is
            // not removed, so a repeated search appears twice in the history.
            currentHistory.add(0, query)
            databaseViewModel.saveSearchHistory(currentHistory)

            // Actualizar el adapter directamente
            mSearchViewHistoryAdapter.replaceItems(currentHistory)
        }
    }

    fun showRecyclerView(
        keywordItems: List<MealItem>,
        result: Boolean = false,
        keyword: String,
        allRemoteSearchItem: List<MealItem>?,
        loading: Boolean
    ) {
        // Built from the search field, not from the keyword parameter. It is used by every keyword
        // match below, so both lookups see the same trimmed, lower-case text.
        val normalizedKeyword = binding!!.searchField.text.toString().trim().lowercase()

        binding!!.productRegistrationRoot.root.setVisibleOrGone(false)
        // The whole list is rebuilt on each call. Everything below appends in display order:
        // language banner, recent items, database header, loading rows, results, footer.
        allMealItems.clear()

        Log.d("APP_LANGUAGE", "Choose your own language ${getSharedPreferences().prefs.getBoolean(
            "chooseYourOwnLanguageBannerHasBeenClosed",false)} requireShowSearchLanguage ${getSharedPreferences().isRequireShowSearchLanguage}")

        // The banner path runs only while the banner has not been closed and the preference asks
        // for it. The alert dialog further down runs in the opposite case, so a search never gets
        // both.
        if (!getSharedPreferences().prefs.getBoolean("chooseYourOwnLanguageBannerHasBeenClosed",false) &&
            getSharedPreferences().isRequireShowSearchLanguage) {
            val cleanedKeyword = normalizedKeyword.lowercase().trim()

            // Detecta si la búsqueda pertenece al otro idioma de la base de datos
            val (match, correctLanguage) = getMUserViewModel()?.databaseLanguage.let { selectedLang ->
                if (selectedLang == "ES") {
                    // With the database in ES, the keyword is checked against this word set. A hit
                    // means the query belongs to the other language, so EN is offered as the
                    // correct one.
                    val isMismatch = adapterLazy.value.contains(cleanedKeyword)
                    Pair(isMismatch, LanguageConstants.EN)
                } else {
                    val isMismatch = itemLazy.value.contains(cleanedKeyword)
                    Pair(isMismatch, LanguageConstants.ESP)
                }
            }

            if (match) {
                val analyticsManager = getDraletoAnalyticManager()
                // Each analytics send is wrapped on its own. A failure is only printed, so it
                // never stops the banner from being added.
                try {
                    Log.d("LogEvent", " ====== languageMisMatchSearch =====")
                    analyticsManager.getEventLogger().sendEvent(Bundle(), "languageMisMatchSearch")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val bannerAnalyticsManager = getDraletoAnalyticManager()
                try {
                    Log.d("LogEvent", " ====== languageMisMatchBannerShow =====")
                    bannerAnalyticsManager.getEventLogger().sendEvent(Bundle(), "languageMisMatchBannerShow")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                allMealItems.add(ChooseYourLanguageItem(binding!!.searchField.text.toString().trim(),
                    correctLanguage
                ))
            }
        }

        // A non-null remote list wins even when it is empty. Only null falls back to the local
        // keyword lookup.
        val localSearchItems = allRemoteSearchItem ?: getKeywordItems(normalizedKeyword)


        if (localSearchItems.isNotEmpty()){
            // The count shows every match, but only two rows are inline. For example, 5 matches
            // give the title "(5)", 2 rows and a show-more item holding the other 3.
            allMealItems.add(SearchSectionTitle("${getString(R.string.database_from_your_recent_items).uppercase()} (${localSearchItems.size})"))
            allMealItems.addAll(localSearchItems.take(2).map {
                SearchRecentMealItem(it)
            })

            if (localSearchItems.size > 2) {
                val extra = localSearchItems.drop(2)
                allMealItems.add(ShowMoreRecentMealItems(extra, 0))
            }
        }

        // The database header also appears while loading with no results yet, so the four
        // placeholder rows sit under a title.
        if (keywordItems.isNotEmpty() || loading) {
            allMealItems.add(SearchSectionTitle(getString(R.string.database_search_in_our_database).uppercase()))
        }

        if (loading){
            repeat(4) {
                allMealItems.add(SearchDatabaseLoadingItem(it))
            }
        }

        allMealItems.addAll(keywordItems)

        binding!!.fragmentHost.setVisibleOrGone(true)

        if (getIsFromLogiTems()) {
            // This marker must be added before the adapter setup. isSearching below is derived
            // from its presence.
            allMealItems.add("footerBlank")
        }

        updateVerifiedSwitch()

        val isValueFound = binding!!.searchField.text.isNotEmpty()

        if (isValueFound) updateContentVisibility(true)

        val adapter = rvListRemote
        // This value is stored as the adapter's isLoading. That flag decides whether the footer
        // marker is appended at the end.
        val showLoading = !hasPendingRequest && !loading

        adapter.allItems.clear()
        adapter.displayedItems.clear()

        adapter.searchQuery = keyword
        adapter.isLoading = showLoading
        adapter.isSearching = allMealItems.contains(adapter.footerBlankKey)
        adapter.isShowMoreExpanded = false

        // Marker entries are removed from allItems so that only real rows count toward the
        // collapse limit. The markers are appended again at the end of displayedItems.
        adapter.allItems.addAll(allMealItems.filterNot { it == adapter.footerKey ||  it == adapter.footerBlankKey || it == adapter.showMoreKey })

        val languageItemCount = adapter.getLanguageItemCount()

        // Si hay muchos elementos → se pliega y se guarda footer
        if (adapter.allItems.size > languageItemCount) {
            adapter.isFooterCollapsed = true
            adapter.isShowMoreExpanded = false
        } else {
            adapter.isFooterCollapsed = false
            adapter.isShowMoreExpanded = false
        }


        // Contenido visible inicial
        adapter.displayedItems.apply {
            clear()
            addAll(
                if (adapter.isShowMoreExpanded)
                    adapter.allItems
                else if (adapter.isFooterCollapsed)
                    adapter.allItems.take(languageItemCount)
                else
                    adapter.allItems
            )
            // Markers always follow the rows in this order: show-more, footer, blank footer.
            if (adapter.isFooterCollapsed) add(adapter.showMoreKey)
            if (adapter.isLoading) add(adapter.footerKey)
            if (adapter.isSearching) add(adapter.footerBlankKey)
        }


        // The whole list is replaced, so a full refresh is used instead of item-level
        // notifications.
        adapter.notifyDataSetChanged()

        Log.d(
            "SEARCH_PRODUCT",
            "RECYCLER VIEW SET ${Date()}"
        )

        updatePremiumBanner()


        val userLanguage = LanguageConstants.entries.firstOrNull {
            it.code == getMUserViewModel()?.databaseLanguage
        }
        // Sin idioma reconocido se pasa el id del recurso tal cual
        val incompleteLabel: Any = if (userLanguage != null) {
            getLanguageLabel(userLanguage.libelle, requireContext())
        } else {
            R.string.database_language_default
        }


        if (!getSharedPreferences().isRequireShowSearchLanguage) {
            val enmMap = databaseViewModel.getLanguageKeywords("EN")
            val espMap = databaseViewModel.getLanguageKeywords("ES")
            if (enmMap.contains(normalizedKeyword) && getSharedPreferences().prefs.getBoolean(
                    "SHOW_LANGUAGE_DATABASE_ALERT",true)) {
                val selectedLanguage = getMUserViewModel()?.databaseLanguage
                // isCalendarOpen keeps a second dialog from opening on top of one that is already
                // showing. Both dialog callbacks clear it again.
                if (selectedLanguage == "EN" && !isCalendarOpen) {
                    isCalendarOpen = true
                    val title = getString(R.string.db_preference_alert_title)
                    val message = getString(
                        R.string.db_preference_alert_msg,
                        normalizedKeyword,
                        incompleteLabel
                    )
                    val buttonMain = getString(R.string.carousel_cancel)
                    val buttonSecondary = getString(R.string.tour_next)

                    showAlertDialog(
                        AlertDialobOject(
                            title,
                            message,
                            R.drawable.improve_image,
                            buttonMain,
                            buttonSecondary,
                            null,
                            null,
                            {
                                isCalendarOpen = false
                            },
                            {
                                isCalendarOpen = false
                            },
                            null,
                            null,
                            false,
                            false
                        )
                    )
                }
            }
            // This is checked separately from the EN block, but the flag set there stops a second
            // dialog on the same call.
            if (espMap.contains(normalizedKeyword) && getSharedPreferences().prefs.getBoolean(
                    "SHOW_LANGUAGE_DATABASE_ALERT",true)
            ) {
                val selectedLanguage = getMUserViewModel()?.databaseLanguage
                if (selectedLanguage == "ES" && !isCalendarOpen) {
                    isCalendarOpen = true
                    val title = getString(R.string.db_preference_alert_title)
                    val message = getString(
                        R.string.db_preference_alert_msg,
                        normalizedKeyword,
                        incompleteLabel
                    )
                    val buttonMain = getString(R.string.carousel_cancel)
                    val buttonSecondary = getString(R.string.tour_next)

                    showAlertDialog(
                        AlertDialobOject(
                            title,
                            message,
                            R.drawable.improve_image,
                            buttonMain,
                            buttonSecondary,
                            null,
                            null,
                            {
                                isCalendarOpen = false
                            },
                            {
                                isCalendarOpen = false
                            },
                            null,
                            null,
                            false,
                            false
                        )
                    )

                }
            }

            // A result call clears the guard, so the next search can show the dialog again.
            if (result) {
                isCalendarOpen = false
            }
        }
    }

    fun updateActionButtons() {
        // In Belderia mode only pending items count. Otherwise selected items count, and only outside
        // the log-items flow. Either way, a pending request is required.
        binding!!.submitButton.setVisibleOrGone(
            hasPendingRequest && (if (getIsFromBelderia()) pendingItems.isNotEmpty() else (databaseViewModel.selectedItems.isNotEmpty() && !getIsFromLogiTems()))
        )
        // The count in the label comes from the same list that decides visibility above.
        binding!!.submitButton.text =  "${getString(R.string.button_save_changes)} (${(if (getIsFromBelderia()) pendingItems else databaseViewModel.selectedItems).size})"
        if (getIsFromLogiTems() && hasPendingRequest) {
            databaseViewModel.setSearchFlag(true)
        }
        if (hasPendingRequest){
            binding!!.descriptionText.setVisibleOrGone(false)
        }
    }

    fun updateSearchCancelButton(){
        binding!!.btnSearchCancel.setVisibleOrGone(
            binding!!.searchField.text.toString().length > 0
        )
        binding!!.ivCountry.setVisibleOrGone(
            binding!!.searchField.text.toString().length == 0
        )
        // All three cases below set the same 10dp end margin. The layout params are reassigned so
        // the change takes effect.
        if (getIsFromBelderia() || getIsFromObvaBex()){
            val marginParams = binding!!.btnSearchCancel.layoutParams as ConstraintLayout.LayoutParams
            marginParams.marginEnd = dpToPx(10f)
            binding!!.btnSearchCancel.layoutParams = marginParams
        }
        if (getIsFromBarcode()){
            val marginParams = binding!!.btnSearchCancel.layoutParams as ConstraintLayout.LayoutParams
            marginParams.marginEnd = dpToPx(10f)
            binding!!.btnSearchCancel.layoutParams = marginParams
        }
        if (binding!!.btnSearchCancel.visibility != View.VISIBLE){
            val marginParams = binding!!.btnSearchCancel.layoutParams as ConstraintLayout.LayoutParams
            marginParams.marginEnd = dpToPx(10f)
            binding!!.btnSearchCancel.layoutParams = marginParams
        }
    }

    fun updateFavoriteIcon() {
        val isBarcode = databaseViewModel.repository.localDataSource.preferences.isBarcodeActivated()
        val isPremium = getMUserViewModel()?.isFreelancer ?: false
        val isPremiumCondition = isBarcode || isPremium

        val isBelderiaCondition = getSharedPreferences().isBelderiaActivated &&
                !getIsCompareMode() &&
                !getIsFromFrin()

        // The icon is shown only if at least one condition holds. When it is visible, one of the
        // three image branches always applies.
        val condition = !getIsFromLogiTems() && !getHasBelderiaPlan() && (isPremiumCondition || isBelderiaCondition)

        binding!!.favoriteIcon.setVisibleOrGone(condition)

        if (isPremiumCondition && isBelderiaCondition) {
            binding!!.favoriteIcon.setImageResource(R.drawable.ic_favorite_side_fill_menu)
        } else if (!isPremiumCondition && isBelderiaCondition) {
            binding!!.favoriteIcon.setImageResource(R.drawable.ic_favorite_front_fill_menu)
        } else if (isPremiumCondition && !isBelderiaCondition) {
            binding!!.favoriteIcon.setImageResource(R.drawable.ic_favorite_used_fill_menu)
        }
    }

    fun updatePremiumBanner(){
        // The user view model must be present here, or this line throws. A null isPremium counts
        // as not premium.
        if (getMUserViewModel()!!.isPremium == true) {
            binding!!.composeHost.setVisibleOrGone(false)
            databaseViewModel.setHasRecipes(false)
        } else if (!getHasBelderiaPlan() && emptyStateLazy.value.isNotEmpty() && (getIsFromLogiTems()||!getShowsDialog())) {
            binding!!.composeHost.setVisibleOrGone(true)
            databaseViewModel.setHasRecipes(true)
            binding!!.composeHost.setContent {
                PremiumBannerContent()
            }
        }else {
            binding!!.composeHost.setVisibleOrGone(false)
            databaseViewModel.setHasRecipes(false)
        }
    }

}
