/*
 * Shows the parsed text-to-food or voice results in a list, lets the user reorder and edit them,
 * and logs them into the day's record when they continue. setupViews either fetches fresh results
 * or reads a response already held by the activity-scoped view model. That response, and any later
 * one from tallariaResponseFlow, replaces tallariaResults and is passed to setupRecycler, which
 * builds a new adapter over a copy of the list. submitResults reads the rows back from the
 * adapter, applies the premium gates, checks every row and then saves through one of three paths.
 * The deleted, added and not-found lists fill from fragment results and observers, are cleared in
 * setupViews and go to the save call, so onCreateView must set binding before onViewCreated runs.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood

import Oc.BannerBinding
import app.taldaria.SharePlanViewModel
import app.database.coroutines.DatabaseViewModel
import app.mealplan.CalendarViewModel
import paywall.PaywallSource as PayWallNavSource
import app.meal.TallariaConstants
import app.nutrition.tasks.TallariaLogViewModel
import app.nutrition.tasks.FragmentActionCallback
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BackAction
import app.servings.TallariaResultsAdapter
import ui.dragdrop.MealDragCallback
import com.google.firebase.functions.FirebaseFunctionsException
import app.notifications4.deepCopySerializable
import app.notifications4.loadUserData
import app.notifications4.setBottomNavigationVisible
import app.notifications4.showPermissionDialog
import app.notifications4.smoothScrollToItem
import app.notifications4.startPayWallFromFragment
import app.notifications4.toArrayList
import app.notifications4.vibrateClickFragment
import vision.detector.createLoadingDialog
import app.coroutines.observeLiveData
import app.ui3.listenFragmentResult
import androidx.fragment.app.ResultContract
import androidx.fragment.app.activityViewModels
import app.mealplan.MealPlanBuilderViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MatchTypeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaLoading
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import java.util.Collections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TallariaResultsFragment : BackAction() {

    /**
     * Set only in onCreateView, once every required view has been found; setup, listeners and
     * observers all read it with !!, so any call before then throws.
     */
    var binding: FragmentTallariaResultsBinding? = null
    var shouldRefresh = false
    var adapter: TallariaResultsAdapter? = null
    /**
     * Activity-scoped, so the state it holds (the stored response, mealItemsFlowCopy, isDestroyed)
     * outlives this fragment and is shared with other fragments of the same activity.
     */
    val tallariaViewModel: TallariaLogViewModel by activityViewModels()
    /** The text-to-food view model under the name the screen's collectors and click handlers read. */
    val viewModel: TallariaLogViewModel get() = tallariaViewModel
    val databaseViewModel: DatabaseViewModel by activityViewModels()

    /** The database view model under the name the results' click handlers read its fragment source by. */
    fun sharedViewModel(): DatabaseViewModel = databaseViewModel
    private val calendarViewModel: CalendarViewModel by activityViewModels()
    private val sharePlanViewModel: SharePlanViewModel by activityViewModels()

    /**
     * The rows submitResults works on. Header, loading placeholder, regular results and not-found
     * rows all sit in one list. Each response replaces it with a new list rather than mutating it,
     * and submitResults reloads it from adapter.items first.
     */
    var tallariaResults = ArrayList<Any>()
    /**
     * Filled by the CALLBACK_RESULT_DELETED listener and by swiped rows through removedItems;
     * cleared in setupViews and passed to saveMealsAndEmit as the deleted list.
     */
    private val deletedTallariaResults = ArrayList<Any>()
    /**
     * Filled by the resultsLiveData observer and, through the currentMealItems cast, by the
     * adapter; cleared in setupViews and sent as the added list.
     */
    private val addedTallariaResults = ArrayList<Any>()
    /**
     * setupRecycler appends to this and never clears it, so each rebuild over the same rows adds
     * their MealItemNotFound entries again; only setupViews empties it.
     */
    private val tallariaItemsNotFound = ArrayList<Any>()
    /**
     * Holds the response's mealItemsNotFound as they stand, and is passed to saveMealsAndEmit in
     * the found-results slot.
     */
    var foundTallariaResults = ArrayList<Any>()
    /**
     * The RegularItemResults of the last response, kept apart from the rows shown, which may be
     * reordered or edited.
     */
    var voiceRegularResults = ArrayList<RegularItemResults>()

    /**
     * False when the fragment has no arguments or the key is absent; when true, submit sends no
     * new recipe ids.
     */
    private val isRecipesLocked by lazy { arguments?.getBoolean(TallariaConstants.IS_RECIPES_LOCKED) ?: false }


    /**
     * Unlike the other flags, this one defaults to true when the key or the whole arguments bundle
     * is missing.
     */
    private val isFlagSet: Boolean by lazy {
        arguments?.getBoolean(TallariaConstants.IS_ENABLED_BUTTON_NEXT, true) ?: true
    }

    val isFromTutorialFlow: Boolean by lazy {
        arguments?.getBoolean(TallariaConstants.IS_FROM_TUTORIAL_FLOW, false) ?: false
    }

    /**
     * Picks the voice or text A/B premium key, the voice or text try counter and the stricter
     * recipe filter in submitResults, and is passed to the adapter.
     */
    private val isVoiceSearch: Boolean by lazy {
        arguments?.getBoolean(TallariaConstants.IS_VOICE_SEARCH, false) ?: false
    }

    private val isEditingFlow: Boolean by lazy {
        arguments?.getBoolean(TallariaConstants.IS_EDITING_FLOW, false) ?: false
    }

    /** The names the split-out observers and click handlers use for the results and the voice flag. */
    var resultItems: ArrayList<Any>
        get() = tallariaResults
        set(value) { tallariaResults = value }
    val results: ArrayList<Any> get() = tallariaResults
    val deletedItems: ArrayList<Any> get() = deletedTallariaResults
    val resultsAdapter: TallariaResultsAdapter? get() = adapter
    fun isFromTallariaVoice(): Boolean = isVoiceSearch
    fun isVoiceMode(): Boolean = isVoiceSearch
    fun isVoiceFlow(): Boolean = isVoiceSearch

    /** The argument flags as the screen's argument lambda reads them (FragmentActionCallback cases 4, 5 and its default). */
    val isTutorialPlanner: Lazy<Any> = lazy(FragmentActionCallback(this, 4))
    fun isFromPlanner(): Boolean = FragmentActionCallback(this, 5).invoke() as Boolean
    fun isRecipeMode(): Boolean = FragmentActionCallback(this, 8).invoke() as Boolean
    fun isCreatingRecipe(): Boolean = isRecipeMode()

    /**
     * Whether the results come from a single meal's log (all items in the meal 998). Guess: the
     * single-meal flag the log sheet reads ([TallariaLogItemsBottomSheet.ARGS_SINGLE_MEAL_FLAG]),
     * false when the arguments do not carry it.
     */
    fun isSingleMealMode(): Boolean =
        arguments?.getBoolean(TallariaLogItemsBottomSheet.ARGS_SINGLE_MEAL_FLAG, false) ?: false

    /** The text-to-food responses of the last search, as the search-results observer keeps them. */
    var foodResponses = ArrayList<Any>()

    /** After a result row is edited or removed, the continue button follows what the list now holds. */
    fun refreshResults() = updateEnabledState()
    fun updateEmptyState() = updateEnabledState()

    /** Set once the collectors add results to the list. */
    var hasNewItems = false

    /** The rows added beside the parsed results, which the submit sends as added (the adapter adds each new row to it). */
    @Suppress("UNCHECKED_CAST")
    val currentMealItems: ArrayList<RegularItemResults> get() = addedTallariaResults as ArrayList<RegularItemResults>

    /** Leaving asks first while there are results that would go unlogged. */
    val confirmDialogEnabled: Boolean get() = tallariaResults.any { it is RegularItemResults }

    /** The header row sums every result row, so it is rebound after rows change. */
    fun refreshHeader() { adapter?.refreshHeader() }

    /** The results were replaced as a whole ([results] is the list the adapter shows): every row and the header are rebound. */
    @Suppress("NotifyDataSetChanged")
    fun updateFiltersHeader(results: List<Any>) { adapter?.notifyDataSetChanged() }
    fun isEditing(): Boolean = isEditingFlow

    /** Guess: whether the signed-in user is premium, read from the user as submitResults reads it (no user counts as not premium). */
    fun isPremium(): Boolean = getMUserViewModel()?.isPremium == true

    /** The continue button: the results are logged. */
    fun onActionButtonClick() = submitResults()

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created. A granted permission opens the voice prompt screen in the
     * main container; a denial shows the permission dialog.
     */
    private val activityResultLauncher = registerForActivityResult(ResultContract(false)) { isGranted ->
        if (isGranted) {
            showFragment(this, TallariaPromptVoiceFragment(), R.id.fragment_container_main_activity)
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Builds a new adapter on each call and attaches it to the list. The list is freshly
     * configured each time, and the drag helper is attached only when itemMove is true.
     */
    private fun setupRecycler(
        items: ArrayList<Any>,
        tallariaResponse: TallariaResponse?,
        itemMove: Boolean,
    ) {

        if(isFromTutorialFlow) {
            getMMenuSharedViewModels().setBottomNavigationBarStatus(BottomNavigationBarStatus.HIDE)
        }
        // The adapter and the drag swaps work on this copy, so moving rows never reorders the
        // caller's list; submitResults reads the order back from adapter.items.
        val itemsCopy = ArrayList(items)

        // Not-found rows are collected before the adapter exists, so they reach the save call even
        // if the adapter later drops them.
        tallariaItemsNotFound.addAll(itemsCopy.filterIsInstance<MealItemNotFound>())
        // The first callback swaps the two positions in the copy and tells the adapter about the
        // move. The second re-derives whether the continue button should be enabled.
        val dragCallback = MealDragCallback(
            { fromPosition: Int, toPosition: Int ->
                Collections.swap(itemsCopy, fromPosition, toPosition)
                adapter?.notifyItemMoved(fromPosition, toPosition)
            },
            {
                updateEnabledState()
            }
        )

        val itemTouchHelper = ItemTouchHelper(dragCallback)

        Log.d("setupRecycler", "Initial items count: ${itemsCopy.size}")
        adapter =
            TallariaResultsAdapter(
                itemsCopy,
                requireContext(),
                getMUserViewModel()!!,
                this,
                isRecipesLocked,
                this,
                tallariaResponse,
                isVoiceSearch,
                getMPlanViewmodel(),
                tallariaViewModel,
                isFromTutorialFlow
            )
        // Seeds the already-added ids with the current value so the first bind sees them; the
        // collector below keeps them current afterwards.
        adapter?.alreadyAddedIds = tallariaViewModel.mealItemsFlowCopy.value
        val recyclerView = binding!!.autoMetadata as RecyclerView
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(false)
        // Launched in the fragment's lifecycleScope rather than the view's, so each setupRecycler
        // call adds one more collector, and all of them run until the fragment is destroyed.
        lifecycleScope.launch {
            tallariaViewModel.mealItemsFlowCopy.collectLatest { ids ->
                adapter?.alreadyAddedIds = ids
            }
        }

        // The loading placeholder list is shown with itemMove false, so it cannot be dragged; real
        // results pass true.
        if (itemMove) {
            itemTouchHelper.attachToRecyclerView(binding!!.autoMetadata as RecyclerView)
        }
    }


    /**
     * Validates and logs the rows. Each early return (no adapter, a premium gate, a failing row,
     * the shared-plan or editing path) leaves the day's record unsaved by this method.
     */
    private fun submitResults() {
        // With no adapter there is nothing to submit, and the method returns without side effects.
        adapter?.items?.let { tallariaResults = it } ?: return

        // With the voice A/B flag on, a voice search by a non-premium user opens the paywall and
        // stops. If there is no user view model, the gate is skipped.
        if (mSharedPreferences.prefs.getBoolean("isABTestingVoicePremium", false) && isVoiceSearch
        ) {
            getMUserViewModel()?.let {
                // Only an exact true counts as premium: premium null or false gives false here.
                val isUserPremium = it.isPremium.takeIf { premium -> premium == true } ?: false
                if (!isUserPremium) {
                    startPayWallFromFragment(null, null, PayWallNavSource.UNKNOWN.value)
                    return
                }

            }
        }

        // The same gate for text searches, read from the separate text A/B key.
        if (mSharedPreferences.prefs.getBoolean(
                "isABTestingTextPremium",
                false
            ) && !isVoiceSearch
        ) {
            getMUserViewModel()?.let {
                val isUserPremium = it.isPremium.takeIf { premium -> premium == true } ?: false
                if (!isUserPremium) {
                    startPayWallFromFragment(null, null, PayWallNavSource.UNKNOWN.value)
                    return
                }

            }
        }
        // Finds the first row that blocks submitting. A serving count of exactly 0.0 clears
        // matchTypeQuantity and blocks, and any exception while checking also blocks. Otherwise a
        // food or recipe item blocks unless both match flags are exactly true. For example,
        // matchTypeQuantity true with matchTypeServing null gives !(true && false), which is true,
        // so that row blocks. Other item types never block.
        val resultItemNoCorrect = tallariaResults.filterIsInstance<RegularItemResults>()
            .firstOrNull { result ->
                try {
                    if (result.regularItem.selectedNumberOfServing == 0.0) {
                        (result.regularItem as? FoodTallariaItem)?.matchTypeQuantity = false
                        (result.regularItem as? RecipeTallaria)?.matchTypeQuantity = false
                        return@firstOrNull true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@firstOrNull true
                }
                when (val regularItem = result.regularItem) {
                    is FoodTallariaItem -> !(regularItem.matchTypeQuantity == true && regularItem.matchTypeServing == true)

                    is RecipeTallaria -> !(regularItem.matchTypeQuantity == true && regularItem.matchTypeServing == true)

                    else -> {
                        MatchTypeTallaria.MATCH_ALL.type
                        false
                    }
                }
            }

        // New recipes are recipe rows whose objectId is not yet in mealItemsFlowCopy. Voice
        // searches also drop AI-generated recipes. For example, an AI recipe not yet added counts
        // in text mode but not in voice mode.
        val allowedNewRecipes = if (isVoiceSearch) {
            tallariaResults.filterIsInstance<RegularItemResults>()
                .filter {
                    it.regularItem is Recipe && !((it.regularItem as Recipe).isGeneratedByAI || (it.regularItem.objectId in tallariaViewModel.mealItemsFlowCopy.value))
                }
        } else {
            tallariaResults.filterIsInstance<RegularItemResults>()
                .filter {
                    it.regularItem is Recipe && (it.regularItem.objectId !in tallariaViewModel.mealItemsFlowCopy.value)
                }
        }


        // Three minus the number of ids already added, floored at zero: one id gives 2, and five
        // ids give -2, clamped to 0.
        var blockedRecipesCount = (3 - tallariaViewModel.mealItemsFlowCopy.value.size)
        if (blockedRecipesCount < 0) blockedRecipesCount = 0

        getMUserViewModel()?.let {
            val isUserPremium = it.isPremium.takeIf { premium -> premium == true } ?: false
            if (!isUserPremium && allowedNewRecipes.isNotEmpty() && allowedNewRecipes.size > blockedRecipesCount && !isRecipesLocked) {
            }

        }
        val foods = tallariaResults.filterIsInstance<RegularItemResults>()
            .filter { it.regularItem is Food }

        val restaurantsFromDraleto =
            foods.filter { (it.regularItem as Food).restaurantsFromDraleto }

        getMUserViewModel()?.let {
            val isUserPremium = it.isPremium.takeIf { premium -> premium == true } ?: false
            if (!isUserPremium && !isRecipesLocked && restaurantsFromDraleto.isNotEmpty()) {
            }

        }
        Log.d("CreateRecipe", "inserMealItems")
        // Null means every row passed. Exactly one of three paths then runs: shared plan, editing
        // flow, or the regular save.
        if (resultItemNoCorrect == null) {
            Log.d("CreateRecipe", "resultItemNoCorrect")
            vibrateClickFragment(mSharedPreferences.isPhoneVibrationEnabled())
            // While the shared plan is loading, only rows whose mealID matches a meal of the
            // template's daily record are added to it; rows for other meals are dropped. The
            // template value is read with !!, so a missing template throws.
            if (sharePlanViewModel.loadingFlow.value) {
                val dailyrecord = sharePlanViewModel.dailyRecordTemplate.value!!.dailyrecord
                val mealsIds = dailyrecord.mealProgress.meals.map { it.id }
                val filteredResults =
                    tallariaResults.filterIsInstance<RegularItemResults>()
                        .filter { it.mealID in mealsIds }
                filteredResults.forEach { tallariaResult ->
                    val meal = dailyrecord.fetchMealById(tallariaResult.mealID)
                    if (meal != null) {
                        val mealItem = tallariaResult.regularItem
                        sharePlanViewModel.addMealItem(mealItem, meal)
                    }
                }
                // The shared-plan path signals through the database view model's loading flag and
                // returns before any limit or counter change.
                databaseViewModel.setLoading(true)
                return
            } else if (isEditingFlow) {
                // En el flujo de edición solo se convierten los ítems de la comida 998
                val items = tallariaResults.filterIsInstance<RegularItemResults>()
                    .filter { it.mealID == 998 }
                    .map { it.regularItem }
                // With no rows in meal 998 the search flag is set instead; the searchFlow
                // collector in setupObservers pops the back stack when it sees true.
                if (items.isNotEmpty()) databaseViewModel.convertItemsToFoods(items)
                else databaseViewModel.setSearchFlag(true)
                Log.d("CreateRecipe", "start")
                return
            } else {
                Log.d("CreateRecipe", "else")
                // Each regular submit lowers the stored limit count by one, with no floor in this
                // code, so a count of 0 becomes -1.
                val actualLimit = mSharedPreferences.getAbTestTrackingLimitCount() - 1
                mSharedPreferences.setAbTestTrackingLimitCount(actualLimit)

                // Voice and text submits count separately; a missing counter reads as 0, so the
                // first submit stores 1.
                if (isVoiceSearch) {
                    val tries =
                        mSharedPreferences.prefs.getInt("trackLimitTriesVoice", 0)
                    mSharedPreferences.prefs.edit {
                        putInt(
                            "trackLimitTriesVoice",
                            tries + 1
                        )
                    }
                } else {
                    val tries =
                        mSharedPreferences.prefs.getInt("trackLimitTriesText", 0)
                    mSharedPreferences.prefs.edit {
                        putInt(
                            "trackLimitTriesText",
                            tries + 1
                        )
                    }
                }

                // Read with !!, so the regular path throws when the plan view model holds no daily
                // record.
                val dailyrecord = getMPlanViewmodel().dailyRecordLiveData.value!!

                // Passes every accumulated list with the day's record. When recipes are locked,
                // the new-recipe ids are sent as an empty list, whatever allowedNewRecipes holds.
                val resultLiveData = tallariaViewModel.saveMealsAndEmit(
                    dailyrecord,
                    tallariaResults,
                    tallariaItemsNotFound,
                    deletedTallariaResults,
                    addedTallariaResults,
                    foundTallariaResults,
                    if (isRecipesLocked) emptyList() else allowedNewRecipes.map { it.regularItem.objectId },
                    isVoiceSearch,
                    databaseViewModel.fragmentSource
                )
                val lifecycleOwner =
                    viewLifecycleOwner

                // Observed with the view's lifecycle, so a result that arrives after the view is
                // gone is not delivered. Only Success updates the plan's daily record; other
                // states are ignored here.
                resultLiveData.observeLiveData(lifecycleOwner) { state ->
                    if (state is Response.Success) {
                        getMPlanViewmodel().updateDailyRecord(state.data as com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord?)
                    }
                }
            }

        } else {
            // Marks the failing row so its bind plays the box animation, then brings it into view.
            resultItemNoCorrect.showBoxAnimation = true
            // resultItemNoCorrect came from tallariaResults, so a matching uniqueID is found at least
            // at its own position.
            val index = tallariaResults.indexOfFirst {
                it is RegularItemResults && it.regularItem.uniqueID == resultItemNoCorrect.regularItem.uniqueID
            }
            val indexItems = tallariaResults[index] as RegularItemResults
            Log.d("indexitems", "${indexItems.regularItem.selectedNumberOfServingsRaw}")
            if (index != -1) {
                (binding!!.autoMetadata as RecyclerView).smoothScrollToItem(index)
            }
            val recyclerView = binding!!.autoMetadata as RecyclerView
            // RecyclerView does not allow notifying the adapter while it is computing layout, and
            // scrollState 0 is the idle state. While the list is scrolling or laying out, the row
            // is not rebound, and it shows the animation only on its next bind.
            if (!recyclerView.isComputingLayout && recyclerView.scrollState == 0) {
                tallariaResults[index] = tallariaResults[index]
                // The payload lets the adapter rebind just this row's changed parts instead of the
                // whole row.
                adapter?.notifyItemChanged(
                    index,
                    (tallariaResults[index] as RegularItemResults).deepCopySerializable()
                )
            }

        }
    }

    /**
     * The button is enabled exactly when at least one RegularItemResults remains, so header,
     * placeholder and not-found rows alone leave it disabled. With no adapter the state is left
     * unchanged.
     */
    private fun updateEnabledState() {
        val items = adapter?.items ?: return

        val filteredItems = items.filterIsInstance<RegularItemResults>()
        val isEnabled = filteredItems.size > 0

        Log.d("isEnabled", isEnabled.toString())


        tallariaViewModel.setFlagValue(isEnabled)
    }

    /**
     * Inflates without a parent and looks up each required view in order. missingId always holds
     * the id being checked, so the exception names the first view that is absent. The root must be
     * a FrameLayout or the cast throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = LayoutInflater.from(this.requireContext()).inflate(R.layout.fragment_tallaria_results, null, false)

        var missingId = R.id.bt_continue
        val btContinue = rootView.findViewById<AppCompatButton>(missingId)
        if (btContinue != null) {
            missingId = R.id.const_detail
            val constDetail = rootView.findViewById<ConstraintLayout>(missingId)
            if (constDetail != null) {
                missingId = R.id.const_top
                val constTop = rootView.findViewById<View>(missingId)
                if (constTop != null) {
                    missingId = R.id.icon_image_view
                    val iconImageView = rootView.findViewById<ImageView>(missingId)
                    if (iconImageView != null) {
                        missingId = R.id.layout_content
                        val layoutContent = rootView.findViewById<ConstraintLayout>(missingId)
                        if (layoutContent != null) {
                            missingId = R.id.rv_tallaria_results
                            val rvTallariaResults = rootView.findViewById<RecyclerView>(missingId)
                            if (rvTallariaResults != null) {
                                missingId = R.id.layoutInitial
                                val layoutInitial = rootView.findViewById<View>(missingId)
                                if (layoutInitial != null) {
                                    // The included banner layout gets its own binding; the close
                                    // button is read through it.
                                    val bannerBinding = BannerBinding.bind(layoutInitial)
                                    missingId = R.id.layoutPremiumOverlay
                                    val layoutPremiumOverlay = rootView.findViewById<View>(missingId)
                                    if (layoutPremiumOverlay != null) {
                                        missingId = R.id.shimmerLoading
                                        val shimmerLoading = rootView.findViewById<View>(missingId)
                                        if (shimmerLoading != null) {
                                            val root = rootView as FrameLayout
                                            binding = FragmentTallariaResultsBinding().apply {
                                                eventCode = root
                                                encodedPayload = btContinue
                                                transportName = constDetail
                                                eventMillis = constTop
                                                code = iconImageView
                                                uptimeMillis = layoutContent
                                                autoMetadata = rvTallariaResults
                                                productId = bannerBinding
                                                payload = layoutPremiumOverlay
                                                extras = shimmerLoading
                                            }
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Marks the activity-scoped view model, which outlives this fragment, as belonging to a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        tallariaViewModel.isDestroyed.value = true
    }

    /**
     * setupViews runs first because it clears the accumulated lists and may finish the activity
     * before any listener or observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFromTutorialFlow) {
            setBottomNavigationVisible(
                false,
            )
        }
        setupViews()
        setupListeners()
        setupObservers()
    }

    /**
     * Registers the click handlers and the fragment-result listeners that feed the submit path and
     * the deleted list.
     */
    override fun setupListeners() {
        ((binding!!.productId as BannerBinding).closeButton as ImageView).setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        (binding!!.encodedPayload as AppCompatButton).setOnClickListener {
            submitResults()
        }

        listenFragmentResult(
            "CALLBACK_IKEA_TEST_INSERT"
        ) { _, bundle ->
            if (bundle.getBoolean(TallariaConstants.IS_IKEA_TEST_INSERT)) {
                showTutorialIdealPlan(false)
            } else {
                showTutorialIdealPlan(false)
            }
        }

        // Every non-null daily comment re-derives the continue button state.
        getMPlanViewmodel().commentLiveData.observe(viewLifecycleOwner) { dailyComment ->
            if (dailyComment != null) {
                updateEnabledState()
            }
        }

        // After an item edit elsewhere, every row is rebound, because the changed position is not
        // known, and the button state is re-derived.
        listenFragmentResult(
            "CALLBACK_MEAL_ITEM_UPDATE"
        ) { _, _ ->
            adapter?.notifyDataSetChanged()
            updateEnabledState()
        }

        // A deleted row arrives as a parcelable; a missing one is ignored, and each one received
        // is added to the list sent as deleted.
        listenFragmentResult(
            "CALLBACK_RESULT_DELETED"
        ) { _, result ->
            result.getParcelable<RegularItemResults>(TallariaConstants.RESULT_DELETED)?.let { item ->
                deletedTallariaResults.add(item)
            }
        }

        // After a purchase, submit is retried only when the bundle says the user is now premium.
        listenFragmentResult(
            "USER_IS_PREMIUM_AFTER_PURCHASE"
        ) { _, result ->
            if (result.getBoolean(TallariaConstants.IS_USER_PREMIUM)) {
                submitResults()
            }
        }
    }

    override fun setupObservers() {
        // A LiveData hands its latest value to a newly registered observer, so a result set before
        // this screen opened is also appended.
        databaseViewModel.resultsLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                addedTallariaResults.add(result)
            }
        }


        // Shows the premium overlay when the flow is true, and then also swaps the button text and
        // shows the close button; false only hides the overlay.
        lifecycleScope.launch {
            getMMenuSharedViewModels().premiumOverlayFlow.collectLatest { isVisible ->
                (binding!!.payload as View).visibility =
                    if (isVisible) View.VISIBLE else View.GONE
                if (isVisible) {
                    (binding!!.encodedPayload as AppCompatButton).text = getString(R.string.continue_faster)
                    ((binding!!.productId as BannerBinding).closeButton as ImageView).visibility = View.VISIBLE
                }
            }


        }
        // The close button shows only while the search text is empty.
        lifecycleScope.launch {
            getMMenuSharedViewModels().searchResultsFlow.collectLatest { text ->
                ((binding!!.productId as BannerBinding).closeButton as ImageView).isVisible = text.isEmpty()
            }
        }
        // On CALL_AGAIN_TALLARIA_TEXT, the tag is reset to NONE before a Unit is emitted on
        // executeTallariaResponse.
        lifecycleScope.launch {
            tallariaViewModel.tagLiveData.observe(viewLifecycleOwner) { tag ->
                if (tag is TallariaLogViewModel.Tag.CALL_AGAIN_TALLARIA_TEXT) {
                    tallariaViewModel.tag.value = TallariaLogViewModel.Tag.NONE
                    tallariaViewModel.executeTallariaResponse.value = Unit
                }
            }
        }



        // The button's enabled state, background and text colour all follow the drops flow; false
        // gives the disabled drawable and text colour.
        lifecycleScope.launch {
            tallariaViewModel.drops.collectLatest { drop ->
                val button = binding!!.encodedPayload as AppCompatButton
                button.isEnabled = drop
                if (!drop) {
                    button.setBackgroundResource(R.drawable.state_disable_round_button)
                    button.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_disable
                        )
                    )
                } else {
                    button.setBackgroundResource(R.drawable.style_button_rounded_plan)
                    button.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
        }

        // Null errors are skipped; any message is shown through showErrorState.
        lifecycleScope.launch {
            tallariaViewModel.tallariaError.collectLatest { error ->
                if (error != null) {
                    if (isFlagSet) {
                        showErrorState(error)
                    } else {
                        error.let { showErrorState(newValue = error) }
                    }
                }
            }
        }

        // The content layout is hidden while loading is true.
        lifecycleScope.launch {
            tallariaViewModel.isLoading.collectLatest { newValue ->
                (binding!!.uptimeMillis as ConstraintLayout).isVisible = !newValue
            }
        }

        // Each successful response replaces the rows, the not-found list and the regular results,
        // then rebuilds the list with dragging on. Non-success values are ignored.
        lifecycleScope.launch {
            tallariaViewModel.tallariaResponseFlow.collectLatest { response ->
                if (response is Response.Success) {
                    // guardamos en la lista interna
                    tallariaResults = ArrayList(response.data.tallariaList)
                    foundTallariaResults = ArrayList(response.data.mealItemsNotFound)
                    voiceRegularResults =
                        response.data.tallariaList.filterIsInstance<RegularItemResults>().toArrayList()
                    // y finalmente lo enviamos al adapter
                    setupRecycler(tallariaResults, response.data, true)
                }
            }
        }

        // The shimmer view follows the database view model's loading flow.
        lifecycleScope.launch {
            databaseViewModel.showLoadingFlow.collectLatest { show ->
                (binding!!.extras as View).isVisible = show
            }
        }

        // Unlike the other collectors, this one uses the view's lifecycle, so it stops when the
        // view is destroyed. Only true pops the back stack; false and null are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            databaseViewModel.searchFlow.collectLatest { flag ->
                if (flag == true) {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }


    }

    /**
     * Resets the lists and flags, then fills the list from one of two sources. With no daily
     * record in the view model, it restarts from the splash activity and finishes this one.
     */
    override fun setupViews() {
        if (isFromTutorialFlow) {
            (binding!!.uptimeMillis as ConstraintLayout).background = ContextCompat.getDrawable(
                requireContext(),
                R.color.whitebackground,
            )
        }
        deletedTallariaResults.clear()
        addedTallariaResults.clear()
        tallariaItemsNotFound.clear()
        tallariaViewModel.setVisibilityValue(false)
        databaseViewModel.setLoading(false)
        if(tallariaViewModel.dailyRecord == null){
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            activity?.finish()
            return
        } else {
            val loadingDialog = createLoadingDialog()
            // With no stored response, results are fetched. Until they arrive, the list shows a
            // header and a loading placeholder that cannot be dragged.
            if (tallariaViewModel.tallariaResponseLiveData.value == null) {
                loadUserData()
                println("FETCHING USING TALLARIA TRADICIONAL")
                tallariaViewModel.isSaving.value = true
                tallariaResults = ArrayList()
                tallariaResults.add(HeaderResults)
                tallariaResults.add(TallariaLoading)
                setupRecycler(tallariaResults, null, false)
                tallariaViewModel.setLoadingState(true)

                // Only the editing flow passes the stored voice search items; other flows pass
                // null.
                tallariaViewModel.fetchMealLiveData(
                    if(isEditingFlow) databaseViewModel.voiceSearchItems else null,
                    databaseViewModel.fragmentSource,
                    sharePlanViewModel
                ).observeLiveData(viewLifecycleOwner) {response ->
                    when (response) {
                        is Response.Success -> {
                            tallariaViewModel.isSaving.value = null

                            // guardamos en la lista interna
                            tallariaResults = ArrayList(response.data.tallariaList.filterNot { it is TallariaLoading })
                            foundTallariaResults = ArrayList(response.data.mealItemsNotFound)
                            voiceRegularResults =
                                response.data.tallariaList.filterIsInstance<RegularItemResults>().toArrayList()
                            tallariaViewModel.setLoadingState(false)

                            // y finalmente lo enviamos al adapter
                            setupRecycler(tallariaResults, response.data, true)
                        }

                        is Response.Error -> {
                            // On error only the loading state is cleared, so the header and
                            // placeholder rows stay on screen.
                            tallariaViewModel.setLoadingState(false)
                        }
                    }
                }

                // The editing flow labels the button Save; the submit then takes the editing path.
                if(isEditingFlow){
                    (binding!!.encodedPayload as AppCompatButton).text = getString(R.string.save)
                }


            } else {
                // A stored response is used directly. The loading dialog is shown unless already
                // added, and it is dismissed in the same call once the response is handled.
                loadUserData()
                if(!loadingDialog.isAdded) {
                    loadingDialog.show(parentFragmentManager, "")
                }
                println("FETCHING USING TALLARIA VOICE ")
                tallariaViewModel.setLoadingState(true)
                tallariaViewModel.tallariaResponseLiveData.value?.let { response ->


                    when (response) {
                        is Response.Success -> {
                            tallariaViewModel.isSaving.value = null

                            // guardamos en la lista interna
                            tallariaResults = ArrayList(response.data.tallariaList)
                            foundTallariaResults = ArrayList(response.data.mealItemsNotFound)

                            val regularItems = response.data.tallariaList.filterIsInstance<RegularItemResults>()
                            voiceRegularResults = regularItems.toArrayList()
                            // y finalmente lo enviamos al adapter
                            setupRecycler(tallariaResults, response.data, true)
                        }

                        is Response.Error -> {
                            // Only a Cloud Functions error with code INTERNAL opens the permission
                            // dialog; other errors just end loading.
                            if (response.failure is FirebaseFunctionsException && (response.failure as FirebaseFunctionsException).code == FirebaseFunctionsException.Code.INTERNAL) {
                                showPermissionDialog()
                            }
                        }
                    }

                    tallariaViewModel.setLoadingState(false)
                    loadingDialog.dismiss()
                }

            }
            // Assigns a new empty list rather than clearing the old one, so the list already
            // handed to fetchMealLiveData keeps its items.
            if(isEditingFlow) {
                databaseViewModel.voiceSearchItems = ArrayList()
            }
        }
    }


    // Members the results' drag callback (MealDragCallback) and split-out observers read.

    /** The rows swiped away (MealDragCallback), kept with those the edit sheet deletes: [deletedItems]. */
    val removedItems: ArrayList<Any> get() = deletedTallariaResults

    /** Set once a row is edited, moved or removed (TallariaResultsBundleCallback, MealDragCallback). */
    var hasChanges = false

    /** After a row moved or was removed (MealDragCallback): the header totals and the continue button follow the list. */
    fun refreshData() {
        // The header is rebound before the button state is re-derived from the new rows.
        refreshHeader()
        refreshResults()
    }

    /**
     * The results are shown again as a whole (TallariaResultsBundleCallback, after a purchase made the user premium):
     * the list is rebuilt with the response the current adapter holds, drag attached as for real results.
     */
    fun renderResults(items: List<Any>) = setupRecycler(ArrayList(items), adapter?.tallariaResponse, true)

    /** The response's regular results apart from the rows shown (FragmentResponseObserver), where the result collectors keep them: [voiceRegularResults]. */
    var regularItemResults: ArrayList<RegularItemResults>
        get() = voiceRegularResults
        set(value) { voiceRegularResults = value }

    /** The meal plan builder's view model (app.mealplan's MealPlanBuilderViewModel is CalendarViewModel), as FragmentResponseObserver reads it. */
    val mealPlanBuilderViewModel: Lazy<MealPlanBuilderViewModel> = lazy { calendarViewModel }

    /** The results list's adapter, whose rows the paywall's result shows again (CallbackDispatcher kind 4): [adapter]. */
    val tallariaResult: TallariaResultsAdapter? get() = adapter

    /** The fragment's own results, shown when no adapter exists yet (CallbackDispatcher kind 4): [resultItems]. */
    val foodItems: ArrayList<Any> get() = resultItems

    /** The results shown again after the paywall's result (CallbackDispatcher kind 4): [renderResults]. */
    fun showResults(items: List<Any>) = renderResults(items)

    /** The shared plan's view model that the Tallaria log screens call textToFoodViewModel (as LogItemBottomSheet does): [sharePlanViewModel]. */
    fun textToFoodViewModel(): SharePlanViewModel = sharePlanViewModel

    /**
     * The Tallaria view model's error message (its tallariaError flow). Guess: the message is shown
     * as a toast, the plainest way the tree shows a message, as the voice screen only logs it.
     */
    fun showErrorState(newValue: String) = app.notifications4.showToast(this, newValue)

    /** [isFromTutorialFlow] as the call ShowItemSheetLambda makes. */
    @JvmName("fromTutorialFlow")
    fun isFromTutorialFlow(): Boolean = isFromTutorialFlow

    companion object {
        /** The compiled call shape FragmentResponseObserver uses: shows [items] in [fragment]'s list ([showResults]). */
        fun showResults(fragment: TallariaResultsFragment, items: List<Any>) = fragment.showResults(items)
    }

    /**
     * The paywall that a locked result opens (TallariaResultsObserver kind 1 launches its intent);
     * its result goes to app.transport.CallbackDispatcher kind 4, which shows the results again
     * once the purchase answers 100.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            app.transport.CallbackDispatcher(this, 4).onActivityResult(result)
        }
}
