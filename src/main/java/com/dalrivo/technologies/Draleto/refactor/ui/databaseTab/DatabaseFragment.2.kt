package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import adapters.FavoritesAndCreatedAdapter
import adapters.RecentMealItemsAdapter
import adapters.RecentMealsAdapter
import adapters.RemoteItemsAdapter
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.SearchHistoryListener
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoritesSearchRequest
import common.ValueProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseDatabaseFragment
import app.database.coroutines.DatabaseViewModel
import databinding.FragmentDatabaseBinding
import filters.FilterType
import grouping.CategoryGrouper
import java.util.Date
import launcher.ResultLauncher
import listeners.MealItemListener
import app.measurement.RecipeBottomSheet
import searchhistory.SearchViewHistoryAdapter
import transitions.TransitionRunner
import transitions.ViewTransition
import utils.createSwipeHelper
import app.notifications4.hideKeyboard
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import utils.toMealItemAsAny
import app.notifications4.vibrateClickFragment

/**
 * Fragment for the database tab. It wires the remote, recent, favorites/created and search-history
 * lists, and it switches the bottom option bars between recent-meal, search, create and selection
 * modes.
 */
class DatabaseFragment : BaseDatabaseFragment(), MealItemListener, SearchHistoryListener {

    /**
     * Nullable, and every use dereferences it with !!. So each method here may only run while the
     * view binding is set.
     */
    var binding: FragmentDatabaseBinding? = null

    lateinit var rvListRemote: RemoteItemsAdapter
    lateinit var rvListRecentMealItemsAdapter: RecentMealItemsAdapter
    lateinit var rvListRecentMealsAdapter: RecentMealsAdapter
    lateinit var mSearchViewHistoryAdapter: SearchViewHistoryAdapter
    lateinit var rvListFavoritesAndCreated: FavoritesAndCreatedAdapter

    val databaseViewModel: DatabaseViewModel by viewModels()
    /**
     * Shared backing list for the favorites and my-foods tabs. Both showFavorites and showMyFoods
     * clear and refill it, so whichever ran last owns its contents.
     */
    val favoriteItems: ArrayList<FavoriteMealItem> = arrayListOf()
    val backupItems: ArrayList<Any> = arrayListOf()
    var favoritesTouchHelper: ItemTouchHelper? = null
    var myFoodsTouchHelper: ItemTouchHelper? = null

    var animation: Animation? = null
    var dateToAddInPlan: Date? = null
    var mealIdToAddInPlan: Int? = null
    var isCreateHidden = false
    var isFilterClickBlocked = false
    var isCategoryPopupSuppressed = false
    var isOpeningDetail: Boolean = false
    var categoryGrouper: CategoryGrouper? = null
    val screenName: String = ""
    var disableTransitions: Boolean = false

    lateinit var fabProvider: ValueProvider
    lateinit var filterProvider: ValueProvider
    lateinit var categoryProvider: ValueProvider
    val transition = ViewTransition()
    lateinit var resultLauncher: ResultLauncher<Intent>
    lateinit var searchProvider: ValueProvider

    fun setupRecyclerViews() {
        // Both lists start capped at 5 entries each.
        databaseViewModel.remoteItemsLimit = 5
        databaseViewModel.recentItemsLimit = 5
        val context = binding!!.rootView.context
        mUserViewModel!!.isPremium()
        val userViewModel = mUserViewModel!!
        val country = mUserViewModel!!.getCountry()
        // Selections left over from an earlier compare session are cleared before the remote
        // adapter receives the same selectedItems collection.
        getCompareViewModel().compareData.state.selectedItems.reset()
        val compareState = getCompareViewModel().compareData.state
        // Tab index 3 is selected when the lists are built. The favorite-button flag in
        // showRecipeBottomSheet treats indices 1 and 2 as the favorites tabs.
        binding!!.tabLayout.getTabAt(3)?.select()
        getHasBelderiaPlan()

        rvListRemote = RemoteItemsAdapter(
            context,
            userViewModel,
            this,
            country,
            this,
            compareState.selectedItems,
            draletoAnalyticManager,
            databaseViewModel,
            this,
            { showDialogVitaminInfo() }
        )
        binding!!.rvRemote.layoutManager = LinearLayoutManager(binding!!.rootView.context)
        // The default animator is removed on these lists. The favorites/created list is the only
        // one that gets a custom animator, below.
        binding!!.rvRemote.itemAnimator = null
        binding!!.rvRemote.adapter = rvListRemote

        rvListFavoritesAndCreated = FavoritesAndCreatedAdapter(
            binding!!.rootView.context,
            mUserViewModel!!.isPremium(),
            mUserViewModel!!,
            this
        )
        binding!!.rvFavoritesAndCreated.apply {
            layoutManager = LinearLayoutManager(binding!!.rootView.context)
            adapter = rvListFavoritesAndCreated
        }

        rvListRecentMealItemsAdapter = RecentMealItemsAdapter(
            binding!!.rootView.context,
            mUserViewModel!!,
            this,
            mUserViewModel!!.getCountry()
        )
        binding!!.rvRecentMealItems.apply {
            layoutManager = LinearLayoutManager(binding!!.rootView.context)
            itemAnimator = null
            adapter = rvListRecentMealItemsAdapter
        }

        rvListRecentMealsAdapter = RecentMealsAdapter(
            binding!!.rootView.context,
            mUserViewModel!!,
            this,
            mUserViewModel!!.getCountry()
        )
        binding!!.rvRecentMeals.apply {
            layoutManager = LinearLayoutManager(binding!!.rootView.context)
            itemAnimator = null
            adapter = rvListRecentMealsAdapter
        }

        mSearchViewHistoryAdapter = SearchViewHistoryAdapter(requireContext(), this)
        binding!!.rvSearchHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            adapter = mSearchViewHistoryAdapter
        }

        // The history adapter is only filled when stored history exists, so an empty history
        // leaves the adapter's items untouched.
        if (databaseViewModel.getSearchHistory().isNotEmpty()) {
            mSearchViewHistoryAdapter.setItems(databaseViewModel.getSearchHistory())
        }

        // Swipe-left handling for the search history list
        createSwipeHelper(binding!!.rvSearchHistory, requireContext(), 4, true, false, { _ -> }, { position, _ ->
            mSearchViewHistoryAdapter.notifyItemChanged(position)
        })
            .attachToRecyclerView(binding!!.rvSearchHistory)

        // Adds and removes take 80 ms while moves and changes take 170 ms, so re-sorting and
        // regrouping favorites animates slower than inserts.
        val animator = DefaultItemAnimator().apply {
            addDuration = 80
            removeDuration = 80
            moveDuration = 170
            changeDuration = 170
        }
        binding!!.rvFavoritesAndCreated.itemAnimator = animator
    }

    /**
     * The filter button shows as selected whenever the stored filter's label is anything other
     * than "newest". An empty or missing preference counts as NEWEST and leaves the button off.
     */
    fun updateFavoritesFilterState() {
        val selected = sharedPreferences.preferences.getString("FAVORITE_FILTER_SELECTED", "") ?: ""
        // An unknown stored value falls back to the newest-first filter
        val filter = try {
            FilterType.valueOf(selected)
        } catch (e: Exception) {
            FilterType.NEWEST
        }
        // The check compares label resources rather than enum constants, so any filter sharing the
        // newest label also reads as off.
        val isOn = filter.labelRes != R.string.category_newest
        binding!!.btnFavoritesFilter.isSelected = isOn
    }

    /**
     * Same rule as updateFavoritesFilterState, but for the my-foods key and button.
     */
    fun updateMyFoodsFilterState() {
        val selected = sharedPreferences.preferences.getString("MY_FOODS_FILTER_SELECTED", "") ?: ""
        // An unknown stored value falls back to the newest-first filter
        val filter = try {
            FilterType.valueOf(selected)
        } catch (e: Exception) {
            FilterType.NEWEST
        }
        val isOn = filter.labelRes != R.string.category_newest
        binding!!.btnMyFoodsFilter.isSelected = isOn
    }

    fun showRecipeBottomSheet(
        recipe: Recipe,
        cameFromRecentMeal: Boolean,
        mealId: Int?,
        isFromSearch: Boolean
    ) {
        hideKeyboard(this)
        vibrateClickFragment(this, sharedPreferences.isPhoneVibrationEnabled())
        val bottomSheet = RecipeBottomSheet.newInstance(
            ifHasBelderiaPlan = getHasBelderiaPlan(),
            source = "database",
            mealId = mealId,
            isFromFrin = getIsFromFrin(),
            isFromSearch = isFromSearch
        )
        // This is reset before the sheet is shown, so a later tap can open a detail again.
        isOpeningDetail = false
        // These extras are only added when newInstance already created an arguments bundle. With a
        // null bundle, the safe call skips every put, and the arguments end up null.
        bottomSheet.arguments = bottomSheet.arguments?.apply {
            putString("ARGS_OBJECT_ID", recipe.objectId)
            // The date and meal id are only passed when both were set for adding into a plan.
            // Absent keys are left for the sheet to default.
            dateToAddInPlan?.let { putSerializable("DATE_TO_ADD_IN_PLAN", it) }
            mealIdToAddInPlan?.let { putInt("MEAL_ID_TO_ADD_IN_PLAN", it) }
            putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", getIsFromPlan())
            putBoolean(
                "IS_BUTTON_FAVORITE_STATE_ACTIVE",
                binding!!.tabLayout.selectedTabPosition == 1 || binding!!.tabLayout.selectedTabPosition == 2
            )
            putBoolean("IS_FROM_RECENT_MEAL", cameFromRecentMeal)
            putBoolean("IS_FROM_FAVORITE_DATABASE", databaseViewModel.isFromFavorites)
            putBoolean("ARGS_IS_FROM_ADDING_BUTTON_TALLARIA", getIsFromBelderia())
            putSerializable("MEAL_ITEM", recipe.toMealItemAsAny())
            putBoolean("ARGS_IS_FROM_FAVORITES", databaseViewModel.isFromFavorites)
            // The unlocked flag is only written when some ids are unlocked. With an empty set the
            // key is omitted instead of being written as false. The !! assumes the LiveData
            // already holds a value.
            if (databaseViewModel.unlockedItemIds.value!!.isNotEmpty()) {
                putBoolean("ARGS_IS_UNLOCKED", databaseViewModel.unlockedItemIds.value!!.any { it == recipe.objectId })
            }

            putBoolean("IS_PLAN_SHARE", recipe.isObvaBexShare)
            putBoolean("IS_FROM_COMPARE_FOODS", getIsCompareMode())

        }
        Log.d("obvaBexShare_item", recipe.isObvaBexShare.toString())

        bottomSheet.show(parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
    }

    /**
     * Toggles between the recent-meal option bar and the create bar. The transition is skipped
     * when disableTransitions is set.
     */
    fun updateRecentMealOptions(isRecentMeal: Boolean) {
        transition.setDuration(150L)
        if (!disableTransitions) TransitionRunner.beginDelayed(binding!!.contentLayout, transition)

        // Recent-meal options never show in the Frin flow, even for a recent meal.
        val showRecentOptions = isRecentMeal && !getIsFromFrin()

        when (showRecentOptions) {
            true -> {
                // Visibility is only changed where it differs, which avoids extra layout passes
                // inside the delayed transition.
                if (binding!!.recentMealOptions.visibility != View.VISIBLE) binding!!.recentMealOptions.setVisibleOrGone(true)
                if (binding!!.searchOptions.visibility == View.VISIBLE) binding!!.searchOptions.setVisibleOrGone(false)
                if (binding!!.createOptions.visibility == View.VISIBLE) binding!!.createOptions.setVisibleOrGone(false)
                if (binding!!.selectionOptions.visibility == View.VISIBLE) binding!!.selectionOptions.setVisibleOrGone(false)
            }
            false -> {
                binding!!.recentMealOptions.setVisibleOrGone(false)
                // Create is only offered outside the Belderia, compare, Belderia-plan and plan-sync
                // flows, and only when it has not been hidden explicitly.
                val showCreate = !isCreateHidden && !getIsFromBelderia() && !getIsCompareMode() && !getHasBelderiaPlan() && !getIsFromObvaBex()
                // While the selection bar is visible, the create bar is left untouched so it does
                // not cover an active selection.
                if (binding!!.selectionOptions.visibility != View.VISIBLE) {
                    refreshCreateOptions()
                    binding!!.createOptions.setVisibleOrGone(showCreate)
                }
            }
        }
    }

    fun showCategoryLimitDialog(category: String) {
        // Non-freelancers can delete the category or edit categories. Freelancers get a single
        // action that opens the category editor.
        if (!mUserViewModel!!.isFreelancer()) {
            showAlertDialog(
                dialogObject = AlertDialobOject(
                    title = getString(R.string.modal_exceeded_limit), titleDesc = getString(R.string.modal_index_exceeded_limit),
                    primaryButtonText = getString(R.string.general_acept_android),
                    secondaryButtonText = getString(R.string.general_cancel_android),
                    cancelButtonText = getString(R.string.general_cancel_android),
                    tertiaryButtonText = getString(R.string.general_modify_category_android),
                    onPrimaryButtonClicked = { deleteCategory(category, deleteFoodMeal = true, moveToCategory = false, isUncategorized = false) },
                    onSecondaryButtonClicked = {},
                    onTertiaryButtonClicked = { openCategoryEditor() }, onCancelled = {},
                    isCancelable = false, showTertiaryButton = true
                )
            )
        } else {
            showAlertDialog(
                dialogObject = AlertDialobOject(
                    title = getString(R.string.modal_exceeded_limit), titleDesc = "",
                    primaryButtonText = getString(R.string.modal_premium_unlock_max_categories),
                    secondaryButtonText = getString(R.string.general_cancel_android),
                    onPrimaryButtonClicked = { openCategoryEditor() }, onSecondaryButtonClicked = {},
                    onTertiaryButtonClicked = {},
                    isCancelable = false, showTertiaryButton = false
                )
            )
        }
    }

    fun showFavorites(data: ArrayList<FavoriteMealItem>) {
        val allMealLabel: String = getString(R.string.all_meals_sub_category_name)
        val uncategorizedName: String = getString(R.string.uncategorized_sub_category_name)
        binding!!.loadingView.setVisibleOrGone(false)
        binding!!.rvFavoritesAndCreated.setVisibleOrGone(true)
        // The input is copied so that sorting and grouping never alias the caller's list.
        val allData = ArrayList<FavoriteMealItem>().apply { addAll(data) }
        // The empty view only appears when there are no favorites and no search text. With a query
        // present, the list stays visible so the search can show no results.
        if (allData.isEmpty() && binding!!.searchInput.text.isEmpty()) {
            binding!!.emptyFavoritesView.setVisibleOrGone(true)
        } else {
            binding!!.emptyFavoritesView.setVisibleOrGone(false)
            // Items are sorted by name before grouping, so each category lists them
            // alphabetically.
            val sorted = allData.sortedWith(compareBy { it.mealItem.name })
            favoriteItems.clear()
            favoriteItems.addAll(sorted)
            categoryGrouper = CategoryGrouper(favoriteItems, databaseViewModel.getCategories()) { category ->
                when {
                    // A null category means the "all meals" group, and an empty string means
                    // uncategorized.
                    category == null -> allMealLabel
                    category.isEmpty() -> uncategorizedName
                    else -> category
                }
            }
        }
        // On the empty path, favoriteItems is not cleared, so this search runs over whatever the
        // previous call left in it.
        searchFavorites(
            FavoritesSearchRequest(
                querySearch = binding!!.searchInput.text.toString(),
                itemsToSearch = favoriteItems.toList(),
                isGeneralList = false
            )
        )
        databaseViewModel.setLoading(false)
    }

    fun showMyFoods(data: ArrayList<FavoriteMealItem>) {
        val allMealLabel: String = getString(R.string.all_meals_sub_category_name)
        val uncategorizedName: String = getString(R.string.uncategorized_sub_category_name)
        binding!!.loadingView.setVisibleOrGone(false)
        binding!!.rvFavoritesAndCreated.setVisibleOrGone(true)
        // Only user-owned items are kept: foods flagged as created by the user, and recipes whose
        // author uid matches the current user. Any other type is dropped.
        val filteredData = data.filter {
            when (val mealItem = it.mealItem) {
                is Food -> mealItem.isCreatedByUser
                is Recipe -> mealItem.author.authorUid == mUserViewModel!!.userID
                else -> false
            }
        }
        // With nothing owned and no query, the categories and list are hidden and loading is
        // stopped before returning early, so no search runs.
        if (filteredData.isEmpty() && binding!!.searchInput.text.isEmpty()) {
            binding!!.categoriesView.setVisibleOrGone(false)
            binding!!.emptyMyFoodsView.setVisibleOrGone(true)
            binding!!.rvFavoritesAndCreated.setVisibleOrGone(false)
            databaseViewModel.setLoading(false)
            return
        }
        binding!!.emptyMyFoodsView.setVisibleOrGone(false)
        val sorted = filteredData.sortedWith(compareBy { it.mealItem.name })
        favoriteItems.clear()
        favoriteItems.addAll(sorted)
        categoryGrouper = CategoryGrouper(favoriteItems, databaseViewModel.getCategories()) { category ->
            when {
                category == null -> allMealLabel
                category.isEmpty() -> uncategorizedName
                else -> category
            }
        }

        searchFavorites(
            FavoritesSearchRequest(
                querySearch = binding!!.searchInput.text.toString(),
                itemsToSearch = favoriteItems.toList(),
                isGeneralList = false
            )
        )
        databaseViewModel.setLoading(false)
    }
}
