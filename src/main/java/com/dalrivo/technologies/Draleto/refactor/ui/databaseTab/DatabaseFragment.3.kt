package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import app.adapters.viewholders.FavoritesAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import callbacks.ListCommitCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment2
import app.database.coroutines.DatabaseObserver
import app.database.coroutines.DatabaseViewModel
import database.DefaultSwipeCallback
import app.database.coroutines.MealSelectionHandler
import app.ui.binding.MainScreenBinding
import app.dialogs.PremiumInfoDialogFragment
import app.notifications4.attachSwipeCallback
import app.notifications4.setVisibleOrGone
import fasting.FastingCallback
import handlers.DefaultSwipeAction
import app.coroutines.observeLiveData
import app.meal.ColorProviderKt
import menu.MenuCollector
import app.migrations.AppPreferences
import app.meal.fragment.QuickItemBottomSheet
import storage.PreferenceWriter
import swipe.SearchSwipeHandler
import transitions.TransitionRunner
import transitions.ViewTransition
import java.util.Date

class DatabaseFragment :
    BaseFragment2(), MenuCollector, FastingCallback {

    var binding: MainScreenBinding? = null
    var isFreeBannerShown = false

    var adapter: ItemTouchHelper? = null
    var recentFoodsAdapter: ItemTouchHelper? = null
    var favoritesItemTouchHelper: ItemTouchHelper? = null

    val databaseViewModel: DatabaseViewModel by activityViewModels()

    val expandAnimator = ViewTransition()

    // Search toggle icons: plus while the keyboard is closed, minus while it is open.
    val plusIcon: Drawable? by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.image_button_search_plus__ic) }
    val minusIcon: Drawable? by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.image_button_search_icon_minus_ic) }


    fun refreshFavoritesView() {
        // Clearing the adapter and removing child views before filtering keeps rows from the
        // previous tab from showing while the favorites list is rebuilt.
        rvListFavoritesAndCreated.submitList(null, ListCommitCallback(25))
        binding!!.rvFavoritesAndCreated.removeAllViews()

        val favoritesList = databaseViewModel.favoriteMealItems.value
        val isEmpty = favoritesList.isNullOrEmpty()

        // The filter only runs on a non-empty list; the empty state is decided later from the same
        // isEmpty value.
        if (!isEmpty) applyFavoritesFilter(favoritesList!!)
        stateFilterSearchChips(false, true, false)
        applyTabState(1)
        println("hide recycleViewFavorites")
        if (!isCompareMode) attachSearchSwipeHelper(binding!!.rvFavoritesAndCreated, displayedItems)
        val searchText = binding!!.etSearch.text.toString()
        // A finished favorites search for the current text is rerun instead of showing the empty
        // layout, but only once allMealItems holds data.
        if (databaseViewModel.favoriteSearchResponse.value.querySearched.isNotEmpty() && databaseViewModel.favoriteSearchResponse.value.querySearched == searchText && allMealItems.isNotEmpty()) {
            setVisibleOrGone(binding!!.emptyFavoritesLayout, false)
            searchFavorites(null)
            refreshListVisibility()
        } else {
            setVisibleOrGone(binding!!.emptyFavoritesLayout, isEmpty)
            refreshListVisibility()
        }

    }

    var dateToAddInPlan: Date? = null
    var mealIdToAddInPlan: Int? = null

        fun showAddFoodDialog() {
            val args = Bundle()

                val dialog = QuickItemBottomSheet()
                dialog.arguments = args
                args.putBoolean("actualizarAlimento", false)
                args.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", false)

                val bundle = Bundle()
                dateToAddInPlan?.let { date -> bundle.putSerializable("DATE_TO_ADD_IN_PLAN", date) }
                bundle.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromPlan)
                mealIdToAddInPlan?.let { id -> bundle.putInt("MEAL_ID_TO_ADD_IN_PLAN", id) }

                // This replaces the args bundle set above, so the two booleans put into args are
                // never passed to the dialog; only the plan date, plan flag and meal id reach it.
                dialog.arguments = bundle
                dialog.show(parentFragmentManager, "")

        }

    fun refreshMyFoodsView(forceRefresh: Boolean) {
        rvListFavoritesAndCreated.submitList(null, ListCommitCallback(25))
        binding!!.rvFavoritesAndCreated.removeAllViews()
        stateFilterSearchChips(false, false, true)
        applyTabState(2)

        val myFoodsList = databaseViewModel.favoriteMealItems.value
        val isEmpty = myFoodsList.isNullOrEmpty()

        if (!isEmpty) applyMyFoodsFilter(myFoodsList!!)
        if (!isCompareMode) attachSearchSwipeHelper(binding!!.rvFavoritesAndCreated, displayedItems)
        val searchText = binding!!.etSearch.text.toString()
        // Unlike refreshFavoritesView, forceRefresh skips the reuse of a previous search result;
        // both branches search again.
        if (databaseViewModel.favoriteSearchResponse.value.querySearched.isNotEmpty() && databaseViewModel.favoriteSearchResponse.value.querySearched == searchText && !forceRefresh) {
            setVisibleOrGone(binding!!.emptyFavoritesLayout, false)
            searchFavorites(null)
        } else {
            setVisibleOrGone(binding!!.emptyFavoritesLayout, isEmpty)
            refreshListVisibility()
            searchFavorites(null)
        }
    }


    var hasPendingRequest = false
    var isEmptyStateShown = false
    var isKeyboardVisible = false
    var isFirstLoad = false

    val allMealItems = arrayListOf<Any>()
    val displayedItems = arrayListOf<Any>()
    val favoritesSwipeList = arrayListOf<Any>()
    val selectedItems = arrayListOf<Any>()


    lateinit var rvListFavoritesAndCreated: FavoritesAdapter

    fun setupObservers2() {
        stateFilterSearchChips(true, false, false)
        applyTabState(0)
        // Tab index 0 is the first tab; the recent-meals observer is added only outside compare
        // mode and without a Belderia plan.
        databaseViewModel.liveDataMealItems().observeLiveData(viewLifecycleOwner, DatabaseObserver(this, 0))
        if (!isCompareMode && !hasBelderiaPlan) {
            databaseViewModel.liveDataRecentMeals(mealIdToAddInPlan).observeLiveData(viewLifecycleOwner, DatabaseObserver(this, 1))
        }

        if (!isCompareMode) {
            val recentMealsView = binding!!.rvRecentMeals
            // Each rebuild detaches the previous helper first, because attaching a second
            // ItemTouchHelper to the same list would make swipes fire twice.
            recentFoodsAdapter?.attachToRecyclerView(null)
            println("swipe_direction: 8 ")
            recentFoodsAdapter = recentMealsView.attachSwipeCallback(
                binding!!.rootCoordinator.context,
                8,
                false,
                true,
                MealSelectionHandler(favoritesSwipeList, this, recentMealsView, 0),
                DefaultSwipeAction(27)
            )
            recentFoodsAdapter?.attachToRecyclerView(recentMealsView)

            val recentFoodsView = binding!!.rvRecentFoods
            favoritesItemTouchHelper?.attachToRecyclerView(null)
            println("swipe_direction: 8 ")
            favoritesItemTouchHelper = recentFoodsView.attachSwipeCallback(
                binding!!.rootCoordinator.context,
                8,
                false,
                true,
                MealSelectionHandler(selectedItems, this, recentFoodsView, 1),
                DefaultSwipeAction(28)
            )
            favoritesItemTouchHelper?.attachToRecyclerView(recentFoodsView)
        }

    }

    fun saveMealTagFilter(
        isMyFoods: Boolean,
        mealTag: ColorProviderKt?
    ) {
        // A null tag is saved as an empty string, which clears the stored meal-tag filter.
        val value = mealTag?.name.orEmpty()
        if (isMyFoods) {
            PreferenceWriter.putString(sharedPreferences.prefs, "MY_FOODS_MEAL_TAG_FILTER_SELECTED", value)
            binding!!.tvMyFoodsFilter.text = getFilterLabel(true)
        } else {
            PreferenceWriter.putString(sharedPreferences.prefs, "FAVORITE_MEAL_TAG_FILTER_SELECTED", value)
            binding!!.tvFavoritesFilter.text = getFilterLabel(false)
        }
        // Both tab indicators are refreshed because either filter may change what each tab shows.
        updateFirstTabIndicator()
        updateSecondTabIndicator()
    }

    fun checkTutorialDatabaseTab() {
        // The tutorial flag is only read after at least 20 searches.
        if (databaseViewModel.getSearchCountTimes() >= 20) {
            (databaseViewModel.tutorialUseCase.repository.preferences as AppPreferences).prefs.getBoolean("isTutorialDatabaseTabDone", false)
        }
    }

    fun showCountryPopupOnce() {
        val flag = databaseViewModel.countryPopupReader.preferences.prefs.getBoolean("POPUP_COUNTRY_WAS_SHOWN", false)
        if (!flag) {
            (databaseViewModel.countryPopupWriter.preferences as AppPreferences).prefs.edit().putBoolean("POPUP_COUNTRY_WAS_SHOWN", true).apply()
            PremiumInfoDialogFragment().show(parentFragmentManager, "")
        }
    }

    fun updateButtonsForKeyboard(i: Int) {
        // Nothing here changes unless a user view model exists and the keyboard flag is already
        // set, so callers must set isKeyboardVisible before calling.
        if (getMUserViewModel() == null || !isKeyboardVisible) return
        expandAnimator.setDuration(100L)
        // Leaving this block early still updates the search toggle icon below.
        run buttons@{
            if (i > 0) {
                binding!!.etSearch.isCursorVisible = true
                isFirstLoad = false

                // The transition starts before the views below change visibility, so those changes
                // are animated; premium users and users with the free banner already shown get no
                // animation.
                if ((!getMUserViewModel()!!.isPremium) && !isFreeBannerShown) {
                    TransitionRunner.begin(binding!!.buttonsContainer, expandAnimator)
                }


                println("checkVisibilityButtonsWhenKeyboardIsOpen")
                if ((!getMUserViewModel()!!.isPremium)) {
                    setVisibleOrGone(binding!!.topButtonsLayout, false)
                    setVisibleOrGone(binding!!.tabsLayout, false)
                    setVisibleOrGone(binding!!.resultsLayout, false)

                }


                android.util.Log.d("ShowFreeButton","showFreeBtn 1-> " + (((!getMUserViewModel()!!.isPremium))))

                if (hasPendingRequest || isFromObvaBex || isFromBelderia || isCompareMode) {
                    if (getMUserViewModel()!!.isPremium) {
                        // Premium users opened from a pending request, plan sync, Belderia or compare
                        // mode keep their current buttons; free users go on to the free-button
                        // logic below.
                        return@buttons
                    }
                }

                println("keyboard open ----")
                // For a premium user the free button is only handled while the free banner is
                // visible.
                if (binding!!.freeBannerLayout.visibility != View.VISIBLE && getMUserViewModel()!!.isPremium) return@buttons
                if ( binding!!.messageLayout.visibility == View.VISIBLE) setVisibleOrGone(binding!!.messageLayout, false)
                android.util.Log.d("ShowFreeButton","showFreeBtn before-> " + (((!getMUserViewModel()!!.isPremium))))
                if (binding!!.btnFree.visibility != View.VISIBLE ){
                    android.util.Log.d("ShowFreeButton","showFreeBtn -> " + (((!getMUserViewModel()!!.isPremium))))
                    val free = !getMUserViewModel()!!.isPremium
                    if (free ) setVisibleOrGone(binding!!.btnFree, free)
                }

            } else {
                binding!!.etSearch.isCursorVisible = false

                if ((!getMUserViewModel()!!.isPremium) && !isFreeBannerShown) {
                    TransitionRunner.begin(binding!!.buttonsContainer, expandAnimator)
                }


                println("checkVisibilityButtonsWhenKeyboardIsClosed")
                // The tabs return only when the screen was opened as the plain database tab, with
                // no pending request, Belderia, compare mode, Belderia plan or plan sync.
                val isFromDatabase = !hasPendingRequest && !isFromBelderia && !isCompareMode && !hasBelderiaPlan && !isFromObvaBex

                if (isFromFrin) {
                    setVisibleOrGone(binding!!.btnFree, false)
                }

                // The input is reset and the tabs restored only when the search text is empty and
                // no results are showing, so an active search keeps its layout after the keyboard
                // closes.
                if (binding!!.etSearch.text.isNullOrEmpty()) {
                    if (binding!!.resultsLayout.visibility != View.VISIBLE) {
                        resetSearchInput()
                        setVisibleOrGone(binding!!.tabsLayout, isFromDatabase)
                    }
                }

                isFirstLoad = true
                if (hasPendingRequest || isFromObvaBex || isFromBelderia || isCompareMode) {
                    if (getMUserViewModel()!!.isPremium) {
                        // Same early exit as in the open branch: premium users in these special
                        // entry modes skip the message and free-button changes.
                        return@buttons
                    }
                }


                if ( binding!!.messageLayout.visibility == View.VISIBLE) setVisibleOrGone(binding!!.messageLayout, false)



                if (binding!!.etSearch.text.isNullOrEmpty()) setVisibleOrGone(binding!!.btnFree, false)

                if (isFromFrin) resetSearchInput()

            }
        }
        // This icon update sits outside the labeled block, so it runs even when a return@buttons
        // leaves early; a positive i shows the minus icon turned 90 degrees, and zero or less
        // shows the plus icon upright.
        if (i > 0) {
            binding!!.btnToggleSearch.rotation = 90f
            minusIcon?.apply { binding!!.btnToggleSearch.setImageDrawable(this) }
        } else {
            binding!!.btnToggleSearch.rotation = 0f
            plusIcon?.apply { binding!!.btnToggleSearch.setImageDrawable(this) }
        }
    }

    fun attachSearchSwipeHelper(
        view: RecyclerView,
        list: ArrayList<Any>
    ) {
        val string = getString(2132082717)
        val s = getString(2132084637)
        // Detach the old helper before creating a new one, so repeated calls never leave two swipe
        // helpers on one RecyclerView.
        adapter?.attachToRecyclerView(null)
        var n = 4
        "swipe_direction: $n ".also { println(it) }
        adapter = view.attachSwipeCallback(binding!!.rootCoordinator.context, n, true, false, DefaultSwipeCallback(1), SearchSwipeHandler(this, list, view, string, s, 6))
        adapter?.attachToRecyclerView(view)
    }

}
