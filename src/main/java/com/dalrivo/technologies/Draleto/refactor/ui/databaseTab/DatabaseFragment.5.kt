package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import app.adapters.viewholders.MealItemAdapter2
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment2
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.DialogShowListener
import app.database.coroutines.MealItemLabelMapper
import app.database.coroutines.SearchTextUpdater2
import app.database.coroutines.SearchTextWatcher
import app.fuzzy.FuzzySearch
import app.measurement.BelderiaBottomSheet
import app.meal.fragment.QuickItemBottomSheet
import app.mealplan.GlobalLayoutActions
import app.notifications4.deepCopySerializable
import app.notifications4.hideKeyboard
import app.notifications4.isConnectedToNetwork
import app.notifications4.isKeyboardVisible
import app.notifications4.selectCurrentMeal
import app.notifications4.setTextWithoutWatcher
import app.notifications4.showToast
import app.notifications4.vibrateClickFragment
import app.paywall.ExpandedBottomSheetDialog
import app.permission.BarMath
import app.permission.MenuCollector
import app.permission.UserSession
import app.plan.coroutines.PlanViewModel
import app.recycler.MultiTypeAdapter
import app.sync3.AnalyticsLogger
import app.ui.binding.MainScreenBinding
import app.ui3.sendFragmentResult
import barcode.MineralRecommendations
import callbacks.FastingCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoritesSearchRequest
import java.io.Serializable
import java.util.Date
import java.util.UUID
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mealtags.TextChangedEvent
import premium.UiHelpers

/**
 * Database tab screen. It shows as a full-screen transparent dialog when opened from item logging,
 * compare mode, Frin or Draleto. It either opens a detail sheet for the chosen item or, in compare
 * mode, posts the item back to the caller as a fragment result.
 */
class DatabaseFragment : BaseFragment2(), MenuCollector, FastingCallback {

    private lateinit var databaseViewModel2: Lazy<DatabaseViewModel>

    private lateinit var compareViewModel: Lazy<PlanViewModel>

    private lateinit var databaseViewModel: Lazy<DatabaseViewModel>

    private val currentMealItems: ArrayList<MealItem> = arrayListOf()
    private val favoritesSwipeList: ArrayList<MealItem> = arrayListOf()
    lateinit var dataScope: ActivityResultLauncher<String?>

    lateinit var fragmentTag: String

    lateinit var searchTextWatcher: SearchTextWatcher
    lateinit var searchTextUpdater: SearchTextUpdater2

    private val categoryLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FRIN_PLAN_FRAGMENT, false)
    }
    private val carbLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_BELDERIA, false)
    }
    private val fatLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_PLAN_SYNC_FRAGMENT, false)
    }
    private val fiberLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(IS_FROM_BARCODE, false)
    }
    private val calorieLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FRIN_SYNC_PLAN_FRAGMENT, false)
    }
    private val createdLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_COMPARE, false)
    }
    private val isFromDraletoLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_DRALETO, false)
    }
    private val isFromRecipeLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_RECIPE, false)
    }
    private val isFromLogiTemsLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_chooseItem, false)
    }
    private val hasBelderiaPlanLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_DRALETO_BELDERIA, false)
    }
    /**
     * Lazily reads rvListRemote, so it must not be read before rvListRemote is assigned. Otherwise
     * the lateinit access throws.
     */
    private val adapterLazy: Lazy<MealItemAdapter2> = lazy {
        this.rvListRemote
    }

    /******************* COMMON *******************/
    fun searchFavorites(request: FavoritesSearchRequest?) {
        // When no request is passed, one is built from the current search text and a snapshot of
        // currentMealItems. A snapshot means later edits to the list do not change the request.
        val localRequest = request ?: FavoritesSearchRequest(
            querySearch = binding.searchField.text.toString(),
            currentMealItems = currentMealItems.toList()
        )

        // The flags are always taken from the selected tab, even on a caller-supplied request. Tab
        // 1 searches favorites and user-created items. Tab 2 searches only user-created items. Tab
        // 0 searches neither.
        localRequest.haveToSearchFavorites = binding.tabLayout.selectedTabPosition == 1
        localRequest.haveToSearchCreatedByUser =
            binding.tabLayout.selectedTabPosition == 1 || binding.tabLayout.selectedTabPosition == 2

        val vm: DatabaseViewModel = getDatabaseViewModel()

        // Sincronizamos el motor y el query actual en el VM
        vm.searchEngine = progressAnimator
        // A null query leaves the view model's previous searchQuery in place rather than clearing
        // it.
        localRequest.querySearch?.let { vm.searchQuery = it }

        // Actualizamos el estado del "cerebro"
        vm.searchRequests.value = localRequest
    }

    /******************* FILTER *******************/


    private var progressAnimator: FuzzySearch? = null
    /**
     * Null when favoritesSwipeList is empty. See buildFilterAdapter.
     */
    private var headerAnimator: FuzzySearch? = null
    private var animation: Animation? = null
    private var layoutListener: GlobalLayoutActions? = null
    private var _binding: MainScreenBinding? = null
    /**
     * Throws if read while _binding is null. Only touch it between view creation and destruction.
     */
    private val binding: MainScreenBinding
        get() = _binding!!

    /**
     * Falls back to the "all" label when no valid tag is stored.
     */
    fun getFilterLabel(isMyFoodsTab: Boolean): String {
        return getSelectedMealTag(isMyFoodsTab)
            ?.let { getString(it.labelRes) }
            ?: getString(R.string.meal_tag_all)
    }

    /**
     * The stored value is matched against enum names. An empty, unknown or stale name, or UNKNOWN
     * itself, yields null, which means no tag filter.
     */
    fun getSelectedMealTag(isMyFoodsTab: Boolean): TextChangedEvent? {
        val selectedName =
            if (isMyFoodsTab) {
                sharedPreferences.preferences.getString("MY_FOODS_MEAL_TAG_FILTER_SELECTED", "") ?: ""
            } else {
                sharedPreferences.preferences.getString("FAVORITE_MEAL_TAG_FILTER_SELECTED", "") ?: ""
            }

        return TextChangedEvent.entries
            .firstOrNull { it.name == selectedName && it != TextChangedEvent.UNKNOWN }
    }

    fun getDatabaseViewModel(): DatabaseViewModel =
         (databaseViewModel2).value


    val isFromPlan: Boolean
        get() = categoryLazy.value

    fun getCompareViewModel(): PlanViewModel =
         (compareViewModel).value

    val isFromFrin: Boolean
        get() = calorieLazy.value

    val isFromDraleto: Boolean
        get() = isFromDraletoLazy.value

    val isFromRecipe: Boolean
        get() = isFromRecipeLazy.value

    val isCompareMode: Boolean
        get() = createdLazy.value

    val isFromBarcode: Boolean
        get() = fiberLazy.value

    val isFromLogiTems: Boolean
        get() = isFromLogiTemsLazy.value

    val hasBelderiaPlan: Boolean
        get() = hasBelderiaPlanLazy.value

    val isFromBelderia: Boolean
        get() = carbLazy.value

    override fun removeSearchHistory(query: String) {
        // Does nothing when the query is not in the history, so removing it twice is harmless.
        val position = getDatabaseViewModel().getSearchHistory().indexOf(query)
        if (position != -1) {
            (mSearchViewHistoryAdapter.listener as ArrayList<*>).removeAt(position)
            mSearchViewHistoryAdapter.notifyItemRemoved(position)

            // The history is fetched again, edited and saved, so the stored copy drops the same
            // position as the adapter.
            val currentList = getDatabaseViewModel().getSearchHistory()
            currentList.removeAt(position)
            getDatabaseViewModel().saveSearchHistory(currentList)
        }
    }

    lateinit var keyboardHeightProvider: BarMath
    val isFromObvaBex: Boolean
        get() = fatLazy.value

    lateinit var rvListRemote: MealItemAdapter2


    override fun onSuggestionClick(query: String) {
        // Sets the text without firing searchTextWatcher, so picking a suggestion does not start a
        // typed-text search. The cursor then goes to the end.
        setTextWithoutWatcher(binding.searchField, searchTextWatcher, query)
        binding.searchField.setSelection(
            (binding.searchField.text?.length ?: 0)
        )
        updateSearchState(3)
    }
    private var isRecipeSheetPending = false
    private var mealIdToAddInPlan: Int? = null
    private var dateToAddInPlan: Date? = null
    lateinit var mSearchViewHistoryAdapter: MultiTypeAdapter


    /******************* TAB *******************/

    fun updateSearchMode() {
        // Coming from item logging, the default tab is always forced and the saved tab state is
        // ignored.
        if (isFromLogiTems) {
            applyTabState(0)
            setupObservers2()
        }
        if (!isFromLogiTems) {
            // Each branch needs exactly one tab flag true. A null flag fails every == check and
            // falls through to the search or default branch.
            if (getDatabaseViewModel().defaultTabSelected == true
                && getDatabaseViewModel().favoritesTabSelected == false
                && getDatabaseViewModel().createdTabSelected == false
                && !isFromLogiTems
            ) {
                applyTabState(0)
                setupObservers2()
                checkTutorialDatabaseTab()
            } else if (getDatabaseViewModel().defaultTabSelected == false
                && getDatabaseViewModel().favoritesTabSelected == true
                && getDatabaseViewModel().createdTabSelected == false
                && !isFromLogiTems
            ) {
                applyTabState(1)
                binding.tabLayout.getTabAt(1)?.select()
                refreshFavoritesView()
            } else if (getDatabaseViewModel().defaultTabSelected == false
                && getDatabaseViewModel().favoritesTabSelected == false
                && getDatabaseViewModel().createdTabSelected == true
                && !isFromLogiTems
            ) {
                applyTabState(2)
                binding.tabLayout.getTabAt(2)?.select()
                refreshCreatedTab(false)
            } else if (getDatabaseViewModel().searchQuery.isNotEmpty()
                && getDatabaseViewModel().defaultTabSelected == false
                && getDatabaseViewModel().favoritesTabSelected == false
                && getDatabaseViewModel().createdTabSelected == false
                && !isFromLogiTems
            ) {
                applyTabState(3)
                updateSearchState(2)
                isRecipeSheetPending = false
                CoroutineScope(Dispatchers.Main).launch {
                    updateSearchTextAsync()
                }
            } else {
                applyTabState(0)
                setupObservers2()
                checkTutorialDatabaseTab()
            }
            // This runs after every non-logging branch. The default-tab branches therefore call
            // checkTutorialDatabaseTab twice.
            if (!isFromLogiTems) {
                checkTutorialDatabaseTab()
            }
        }
    }

    override fun onTabChanged(position: Int) { }

    fun onMealItemClick(item: MealItem) {
        val isVibration = sharedPreferences.isPhoneVibrationEnabled()
        vibrateClickFragment(isVibration)
        if (isKeyboardVisible()) {
            hideKeyboard()
        }

        // Outside compare mode, tapping an item only opens it for viewing (isVisualizeMode =
        // true). Food, non-Belderia recipes and quick items get deep copies, so edits in the sheet do
        // not reach the listed object.
        if (!isCompareMode) {
            when (item) {
                is Food -> {
                    val foodCopy: Food = deepCopySerializable(item)

                    launchFoodAction(
                        food = foodCopy,
                        isVisualizeMode = true
                    )
                }

                is Recipe if item.isBelderiaRecipe -> {
                    BelderiaBottomSheet.newInstance(mealItem = item, isFromMealPlan = isFromPlan, isVisualizeMode = true, isFromFrin = isFromFrin).show(
                        parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
                }

                is Recipe -> {
                    val recipeCopy = deepCopySerializable<Recipe>(item)
                    showRecipeBottomSheet(
                        recipe = recipeCopy,
                        isVisualizeMode = true,
                        quantityInRecipe = null,
                        fromAddItem = true
                    )
                }

                is QuickItem -> {
                    val bundle = Bundle()

                    val quickItemBottomSheet = QuickItemBottomSheet()
                    // These first arguments are replaced by bundle1 below, so only bundle1 reaches
                    // the sheet.
                    quickItemBottomSheet.arguments = bundle
                    bundle.putBoolean("actualizarAlimento", false)
                    bundle.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", false)

                    val bundle1 = Bundle().apply {
                        putSerializable("MEAL_ITEM", deepCopySerializable(item))
                        putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromPlan)
                        dateToAddInPlan?.let {
                            putSerializable("DATE_TO_ADD_IN_PLAN", it)
                        }
                        mealIdToAddInPlan?.let {
                            putInt("MEAL_ID_TO_ADD_IN_PLAN", it)
                        }
                        putBoolean("IS_FROM_RECENT_MEAL", true)
                    }
                    quickItemBottomSheet.arguments = bundle1
                    quickItemBottomSheet.show(parentFragmentManager, "")
                }
            }
        } else {
            // Non-premium users may hold at most one compare item. Adding another asks the caller
            // to show the premium view and closes this dialog.
            if (getCompareViewModel().compareItems.size >= 1 && !mUserViewModel!!.isPremium) {
                val args = bundleOf("COMPARE_FOOD_SHOW_PREMIUM_VIEW", true)
                sendFragmentResult(
                    args = args,
                    sourceFragment = this,
                    resultKey = "COMPARE_FOOD_SHOW_PREMIUM_VIEW"
                )
                dialog?.dismiss()
                return
            }

            val args = Bundle().apply {
                putSerializable("MEAL_ITEM_TO_COMPARE", item)
            }
            sendFragmentResult(
                args = args,
                sourceFragment = this,
                resultKey = "ADD_COMPARE_MEAL_ITEM"
            )
            dialog?.dismiss()
        }
    }

    fun onMealItemAdd(item: MealItem, isFrinSearch: Boolean, adapterPosition: Int) {
        val isVibration = sharedPreferences.isPhoneVibrationEnabled()
        vibrateClickFragment(isVibration)
        if (isKeyboardVisible()) {
            hideKeyboard()
            // When the keyboard is open, selection waits 500 ms after hiding it, then runs. The
            // scope is not tied to the fragment, so it can still run after the fragment is gone.
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                handleMealItemSelection(item, isFrinSearch, adapterPosition)
            }
            return
        }
        handleMealItemSelection(item, isFrinSearch, adapterPosition)
    }


    fun handleMealItemSelection(mealItem: MealItem, isFrinSearch: Boolean, adapterPosition: Int) {
        if (!isCompareMode) {
            when (mealItem) {
                is Food -> {
                    Log.d("cookinState", mealItem.cookingState.toString())
                    if (!isFrinSearch && mealItem.restaurantsFromDraleto) {
                        draletoAnalyticManager.setRestaurantFoodTap()
                    }
                    // One id per tap links the analytics event to the food action. Frin searches
                    // send no trackId or position.
                    val trackId = UUID.randomUUID().toString()
                    if (!isFrinSearch) {
                        val query = rvListRemote.searchQuery
                        // Search-tap analytics are sent only when the list has an active query.
                        // Analytics errors are caught so they never block adding the food.
                        if (query != null) {
                            val user = mUserViewModel!!
                            try {
                                val bundle = Bundle().apply {
                                    putString("name", mealItem.name)
                                    putString("brand", mealItem.brand)
                                    putString("class", mealItem.category)
                                    putBoolean("premium", user.isPremium)
                                    putBoolean("isRestaurantFromDraleto", mealItem.restaurantsFromDraleto)
                                    putString("trackID", trackId)
                                    putString("query", query)
                                    putInt("position", adapterPosition)
                                    AnalyticsLogger.putCountry(this, user.country)
                                }
                                val logSearchTap = UserSession.currentUser?.isGeneralSearchReloaded == true

                                if (logSearchTap) {
                                    draletoAnalyticManager.setTapCellSearchTest(bundle)
                                } else {
                                    draletoAnalyticManager.setTapCellSearch(bundle)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Restaurant foods need premium or a Belderia plan. Otherwise an upsell sheet is
                    // shown and nothing is added.
                    if (mealItem.restaurantsFromDraleto && !mUserViewModel!!.isPremium && !hasBelderiaPlan) {
                        UiHelpers.createMealItemFragment(true).show(parentFragmentManager, "")
                        return
                    }
                    // Unlike viewing, adding passes the listed Food itself, not a copy.
                    val foodCopy: Food = mealItem
                    launchFoodAction(
                        food = foodCopy,
                        isVisualizeMode = false,
                        trackId = if(isFrinSearch) null  else  trackId,
                        regularFoodIFrin = isFrinSearch,
                        adapterPosition = if(isFrinSearch) null else  adapterPosition
                    )
                }

                is Recipe if mealItem.isBelderiaRecipe -> {
                    BelderiaBottomSheet.newInstance(mealItem = mealItem, isFromMealPlan = isFromPlan, isFromFrin = isFromFrin).show(
                        parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
                }

                is Recipe -> {
                    Log.d("isObvaBexShare", mealItem.isObvaBexShare.toString() )
                    showRecipeBottomSheet(
                        recipe = mealItem,
                        isVisualizeMode = false,
                        quantityInRecipe = if (isFrinSearch) null else adapterPosition,
                        fromAddItem = isFrinSearch
                    )
                }
            }
        } else {
            // In compare mode the restaurant gate runs before the compare-count limit, so a gated
            // item shows the upsell rather than the compare premium view.
            if (mealItem is Food && mealItem.restaurantsFromDraleto && !mUserViewModel!!.isPremium && !hasBelderiaPlan) {
                UiHelpers.createMealItemFragment(true).show(parentFragmentManager, "")
                return
            }
            if (getCompareViewModel().compareItems.size >= 1 && !mUserViewModel!!.isPremium) {
                val args = bundleOf("COMPARE_FOOD_SHOW_PREMIUM_VIEW", true)
                sendFragmentResult(
                    args = args,
                    sourceFragment = this,
                    resultKey = "COMPARE_FOOD_SHOW_PREMIUM_VIEW"
                )
                dialog?.dismiss()
                return
            }

            val args = Bundle().apply {
                // This cast fails at runtime if a MealItem subtype is not Serializable.
                putSerializable("MEAL_ITEM_TO_COMPARE", mealItem as Serializable)
            }
            sendFragmentResult(
                args = args,
                sourceFragment = this,
                resultKey = "ADD_COMPARE_MEAL_ITEM"
            )
            dialog?.dismiss()
        }
    }


    /******************* BARCODE *******************/
    fun showBarcodeOrBelderiaDialog() {
        val context = requireContext()
        // Barcode and Belderia lookup needs a network connection. Offline, only a toast is shown.
        if (isConnectedToNetwork(context)) {
            // The meal matching the target meal id, otherwise the current meal of the day
            val mealToAddItem: Meal? =
                mCurrentDailyRecordViewModel?.mealProgress?.meals
                    ?.firstOrNull { it.mealTypeModel.id == mealIdToAddInPlan }
                    ?: mCurrentDailyRecordViewModel?.mealProgress?.meals?.let { selectCurrentMeal(it) }
            if (isKeyboardVisible()) {
                hideKeyboard()
            }

            // Opening this dialog marks the tutorial as shown.
            sharedPreferences.setTutorialShown(true)
            MineralRecommendations.newInstance(
                isFromBelderia = hasBelderiaPlan,
                isFromRecipe = false,
                isFromPlan = isFromPlan,
                isFromFrin = isFromFrin,
                isFromBelderiaSearch = isFromBelderia,
                mealToAddItem = mealToAddItem,
                isCompareMode = isCompareMode,
                isObvaBex = false
            ).show(parentFragmentManager, "BarcodeAndBelderiaDatabase")

        } else {
            showToast(getString(R.string.msg_whithout_internet))
        }
    }


    fun buildFilterAdapter() {
        val items =
            favoritesSwipeList

        // With no favorites there is nothing to filter, so the fuzzy filter is cleared instead of
        // built.
        if (items.isEmpty()) {
            headerAnimator = null
            return
        }

        val referenceString1 =
            getString(R.string.fuzzy_search_filter1)

        val referenceString2 =
            getString(R.string.fuzzy_search_filter2)

        // A copy is taken so later changes to favoritesSwipeList do not change the items already
        // given to the filter.
        val itemsCopy =
            items.toList()

        val mapper = MealItemLabelMapper(this, referenceString2, referenceString1, 0)

        headerAnimator = FuzzySearch(
            itemsCopy,
            getDatabaseViewModel().getFavoriteItems(),
            mapper
        )
    }

    /******************* LIFECYCLE *******************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These entry points are shown full screen. Other entry points keep the default style.
        if (isFromLogiTems || isCompareMode || isFromFrin || isFromDraleto) {
            println("isFromLogiTEMS")
            setStyle(STYLE_NORMAL, R.style.FullscreenTransparentDialog)
        }

        // Needs an attached activity. requireActivity throws otherwise.
        keyboardHeightProvider = BarMath(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val bottomSheetDialog = ExpandedBottomSheetDialog(
            this,
            context,
            theme,
            12
        )
        // The dialog is stored so other members can reach it. The show listener receives this
        // fragment and the dialog once it is displayed.
        mBottomSheetDialog = bottomSheetDialog

        bottomSheetDialog.setOnShowListener(
            DialogShowListener(0, this, bottomSheetDialog)
        )
        return bottomSheetDialog
    }
}
