/*
 * Shows a grid of selectable planner foods grouped under category headers, either as a step in the
 * onboarding navigation flow or, in review mode, as a bottom sheet that edits an existing plan.
 * The food list comes from the activity-scoped OnBoardingViewModel. It is either reused from
 * listState with earlier selections re-checked, or fetched through getPlanLiveData.
 * setupRecyclersView then flattens it into one header-and-item list for a Flexbox-based
 * FoodRecyclerAdapter. Adapter callbacks recount checked items per category and toggle header
 * alerts against goals from getMacrotypeLabel. onPause stores the checked ids and the whole
 * onboarding data as JSON in shared preferences. The save button either moves on in the navigation
 * graph or, in review mode, writes the selection back into OnboardingCompleteViewModel and
 * dismisses.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import app.ui.planner.FoodRecyclerAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ui2.FoodDataUserBinding as ItemBinding
import callbacks.PlannerFoodCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.HeaderOnBoardingFood
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.HeaderTitleAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import app.meal.OnBoardingEvent
import app.ui.hiltbase.LoadingDialog
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.setDebouncedClickListener
import app.notifications4.setSecondaryGroupVisible
import app.notifications4.setVisibleOrGone
import kotlin.jvm.internal.Ref
import macros.getMacrotypeLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.coroutines.observeLiveData
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseOnboardingFragment
import app.onboarding3.BottomSheetTouchListener
import app.onboarding3.OnboardingScrollListener
import app.onboarding3.OnboardingUserDataScaleAction
import app.onboarding3.OnboardingUserLastDataAction
import app.paywall3.OnboardingCompleteViewModel
import onboarding.OnBoardingViewModel
import onboarding.PlannerSelectionViewModel

class InitialOnboardingFoodDataUserFragment : BaseOnboardingFragment(), PlannerFoodCallback {

    /**
     * Checked-item counts for the four tracked categories. countCheckedCategories resets them to
     * zero and rebuilds them on every callback, so they never carry over between clicks.
     */
    private var proteinCount = 0
    private var carbCount = 0
    private var fatCount = 0
    private var fruitCount = 0
    /**
     * Minimum selections per category, filled in setupRecyclersView. While a goal is still zero
     * its alert can never turn on, because count < 0 is false. With proteinGoal 3 and two proteins
     * checked, 2 < 3 turns on the alert for header 0.
     */
    private var proteinGoal: Int = 0
    private var carbGoal: Int = 0
    private var fatGoal: Int = 0
    private var fruitGoal: Int = 0

    /**
     * foodViewModel and countryViewModel both delegate to activityViewModels with the same type,
     * so they resolve to the same activity-scoped OnBoardingViewModel instance.
     */
    val foodViewModel: OnBoardingViewModel by activityViewModels()
    /**
     * Holds previously selected food ids. fetchPlannerFoods re-checks matching items from it, and
     * review-mode setupViews replaces its contents with the saved items.
     */
    private val selectedIdsViewModel: PlannerSelectionViewModel by activityViewModels()
    val countryViewModel: OnBoardingViewModel by activityViewModels()

    /**
     * Each argument flag is read once on first access. A missing bundle or key gives false.
     */
    private val onboardingFlow: Boolean by lazy { arguments?.getBoolean("onboardingFlow") ?: false }
    private val showPlannerToggle: Boolean by lazy { arguments?.getBoolean("showPlannerToggle") ?: false }
    /**
     * Resolved from the view model on first access and then cached for the fragment's lifetime.
     * Many paths dereference its onboardingLastData with !!.
     */
    private val onboardingCompleteData: OnBoardingCompleteData by lazy { foodViewModel.getCompleteData() }
    private val reviewMode: Boolean by lazy { arguments?.getBoolean("reviewMode") ?: false }
    private val plannerOnly: Boolean by lazy { arguments?.getBoolean("plannerOnly") ?: false }

    /**
     * The food data being edited. It stays null until onCreate or setupViews assigns it, and
     * several save paths use !! on it.
     */
    var foodData: OnBoardingUserDataFood? = null

    lateinit var binding: ItemBinding
    private lateinit var plannerFoodAdapter: FoodRecyclerAdapter
    private val selectedPlannerItems = ArrayList<PlannerFoodRecyclerItem>()
    /**
     * The alert updates in onCategoryItemsChanged and onPlannerFoodClicked run only while this is
     * true. It starts false.
     */
    var plannerLoaded = false

    private var headerItems = ArrayList<Any>()


    private var pendingCount = 0

    /**
     * Reuses the cached list unless it is empty or fetchAll is set. The fetch path shows the
     * loading dialog and observes getPlanLiveData. Every emission dismisses the dialog and
     * rebuilds the whole recycler, so a language change that re-emits also rebuilds it.
     */
    private fun fetchPlannerFoods(fetchAll: Boolean) {
        println("fetchDefaultPlannerFoods ${foodViewModel.listState.value}")
        if (foodViewModel.listState.value?.isEmpty() == true || fetchAll) {
            loadingDialog.show(parentFragmentManager, "")
            observeLiveData(
                foodViewModel.getPlanLiveData(),
                viewLifecycleOwner
            ) { listPlan ->
                loadingDialog.dismiss()
                setLoadingVisible(false)
                // distinctBy keeps the first item for each firebaseID, so ids [a, b, a] become [a,
                // b].
                setupRecyclersView(ArrayList(listPlan.distinctBy { it.firebaseID }))
            }

        } else {
            val currentList = foodViewModel.listState.value!!
            // Marks the first item matching each previously selected id
            for (selectedId in selectedIdsViewModel.getIds()) {
                // Sets isChecked on the item objects inside listState itself, so the marks stay in
                // the view model's list. Saved ids with no matching item are ignored.
                currentList.firstOrNull { it.firebaseID == selectedId }?.isChecked = true
            }
            setLoadingVisible(false)
            val distinctPlannerItemsConfig = currentList.distinctBy { it.firebaseID }
            setupRecyclersView(ArrayList(distinctPlannerItemsConfig))
        }
    }

    private val plannerViewModel: OnboardingCompleteViewModel by activityViewModels()

    private val loadingDialog by lazy { LoadingDialog() }

    /**
     * Returns true only when none of the thirteen listed ids is among the checked items. Unchecked
     * items are ignored, so an empty list or a list with nothing checked gives true.
     */
    fun isVeganSelection(plannerFoodRecyclerItem: ArrayList<PlannerFoodRecyclerItem>): Boolean {
        val selectedIds = plannerFoodRecyclerItem.filter { it.isChecked }.map { it.firebaseID }.toList()
        val isVegan = !selectedIds.contains("301") && !selectedIds.contains("302") &&
                !selectedIds.contains("303") && !selectedIds.contains("304") &&
                !selectedIds.contains("1") && !selectedIds.contains("2") && !selectedIds.contains("3") &&
                !selectedIds.contains("4") && !selectedIds.contains("5") && !selectedIds.contains("6") &&
                !selectedIds.contains("7") && !selectedIds.contains("8") && !selectedIds.contains("9")
        println("isVegan $isVegan")
        return isVegan
    }

    /**
     * Counts only checked items, matching the category string exactly. Dairy, vegetables and
     * special seasonings are not counted. A checked protein with id "6" is skipped, so checked
     * proteins "5" and "6" give proteinCount 1.
     */
    private fun countCheckedCategories(list: ArrayList<PlannerFoodRecyclerItem>) {
        proteinCount = 0
        fatCount = 0
        carbCount = 0
        fruitCount = 0
        list.filter { it.isChecked }.forEach { item ->
            when (item.plannerCategory) {
                "Proteins" -> {
                    if ((item.firebaseID != "6")) {
                        proteinCount++

                    }
                    if (item.firebaseID == "10" || item.firebaseID == "11" || item.firebaseID == "12") {

                    }
                    if (item.firebaseID == "13") {

                    }
                }

                "Carbs" -> {
                    carbCount++
                    if (item.name == "" || item.name == "Lentejas" || item.name == "Frijoles" || item.name == "Garbanzos" || item.name == "Arverjas") {

                    } else if (item.name == "Quinua") {

                    } else if (item.name == "Lentils" || item.name == "Quinoa" || item.name == "Peas") {

                    } else if (item.name == "Chickpeas") {

                    } else if (item.name == "Beans") {

                    }
                }

                "Fats" -> {
                    fatCount++

                }

                "Fruits" -> {
                    fruitCount++
                }
            }
        }
    }

    /**
     * Skipped in review mode. Otherwise it asks calculateProgress for the "planner" step and
     * stores the result with setCountValue. The plannerOnly and full-flow calls differ only in the
     * numeric argument and the last flag. Both require onboardingLastData to be non-null.
     */
    private fun updatePlannerConfig() {
        if (!reviewMode) {
            val objectiveValue = if (plannerOnly) {
                foodViewModel.calculateProgress(
                    "planner",
                    4,
                    onboardingCompleteData.onboardingLastData!!.scaleData.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso",
                    true
                )
            } else {
                foodViewModel.calculateProgress(
                    "planner",
                    12,
                    onboardingCompleteData.onboardingLastData!!.scaleData.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso",
                    false
                )
            }
            foodViewModel.setCountValue(objectiveValue)
        }
    }

    /**
     * Rebuilds the adapter list from scratch. It holds the main header, then for each of seven
     * categories a HeaderTitleAdapter with id 0 to 6 followed by that category's items sorted by
     * name, then a closing spacer. Items whose category matches none of the seven strings are left
     * out of the list.
     */
    private fun setupRecyclersView(list: ArrayList<PlannerFoodRecyclerItem>) {

        selectedPlannerItems.clear()
        println("planner food ${list.size}")
        selectedPlannerItems.addAll(list)
        // The protein filter leaves out id "6", so that food is never shown. onPause and
        // review-mode save add "6" back whenever "5" is checked.
        val protein = selectedPlannerItems.filter {
            if (it.plannerCategory == "Proteins") {
                it.firebaseID != "6"
            } else {
                false
            }
        }.sortedBy { if (it.plannerCategory == "Proteins") it.name else null }
        val carbs = selectedPlannerItems.filter {
            it.plannerCategory == "Carbs"
        }.sortedBy { if (it.plannerCategory == "Carbs") it.name else null }
        val fats = selectedPlannerItems.filter {
            it.plannerCategory == "Fats"
        }.sortedBy { if (it.plannerCategory == "Fats") it.name else null }
        val dairy = selectedPlannerItems.filter {
            it.plannerCategory == "Dairy and Beverages"
        }.sortedBy { if (it.plannerCategory == "Dairy and Beverages") it.name else null }
        val fruits = selectedPlannerItems.filter {
            it.plannerCategory == "Fruits"
        }.sortedBy { if (it.plannerCategory == "Fruits") it.name else null }
        val vegetables = selectedPlannerItems.filter {
            it.plannerCategory == "Vegetables"
        }.sortedBy { if (it.plannerCategory == "Vegetables") it.name else null }
        val seasoning = selectedPlannerItems.filter {
            it.plannerCategory == "Special Seasonings"
        }.sortedBy { if (it.plannerCategory == "Special Seasonings") it.name else null }
        println(selectedPlannerItems.toString())

        // ── Inicializa la lista de items ──
        headerItems = arrayListOf()

        // Encabezado principal
        headerItems.add(HeaderOnBoardingFood)

        // Proteínas
        headerItems.add(
            HeaderTitleAdapter(
                0,
                getString(R.string.proteins_planner),
                true,
                false
            )
        )
        // The ids 0, 1, 2 and 4 used for proteins, carbs, fats and fruits are the same numbers the
        // click callbacks pass to setHeaderAlert.
        headerItems.addAll(protein)

        // Carbohidratos
        headerItems.add(HeaderTitleAdapter(1, getString(R.string.carbs_planner), true, false))
        headerItems.addAll(carbs)

        // Grasas
        headerItems.add(HeaderTitleAdapter(2, getString(R.string.fats_planner), true, false))
        headerItems.addAll(fats)

        // Lácteos y bebidas
        headerItems.add(
            HeaderTitleAdapter(
                3,
                getString(R.string.dairy_and_beverages_header),
                true,
                false
            )
        )
        headerItems.addAll(dairy)

        // Frutas
        headerItems.add(HeaderTitleAdapter(4, getString(R.string.fruits_planner), true, false))
        headerItems.addAll(fruits)

        // Verduras
        headerItems.add(HeaderTitleAdapter(5, getString(R.string.vegetables_planner), false, false))
        headerItems.addAll(vegetables)

        // Condimentos especiales
        headerItems.add(
            HeaderTitleAdapter(
                6,
                getString(R.string.special_seasonings_header),
                false,
                false
            )
        )
        // After the last category a plain String "spacer" ends the list, which is why headerItems
        // is an ArrayList<Any> mixing header objects, items and strings.
        headerItems.addAll(seasoning)

        // Elemento final
        headerItems.add("spacer")

        // Wrapping rows laid out left to right from the start edge, so items flow like chips
        // instead of one per row.
        val primaryLayoutManager = object : FlexboxLayoutManager(binding.root.context) {}
        primaryLayoutManager.flexWrap = FlexWrap.WRAP
        primaryLayoutManager.flexDirection = FlexDirection.ROW
        primaryLayoutManager.justifyContent = JustifyContent.FLEX_START

        binding.recyclerView.run {
            setNestedScrollingEnabled(true)
            layoutManager = primaryLayoutManager
            // Setting itemAnimator to null turns off change animations when items are checked or
            // alerts are toggled.
            itemAnimator = null

            // The diet type comes from the onboarding data, or from plannerViewModel in review
            // mode. A null value becomes an empty string.
            val typeDiet = if (!reviewMode) {
                onboardingCompleteData.typeOfDiet.orEmpty()
            } else {
                plannerViewModel.live.value?.typeOfDiet.orEmpty()
            }
            // Only "Keto" is passed through; every other diet type, including an empty one,
            // becomes "". This value feeds getMacrotypeLabel and the adapter's
            // macroTypeGoalAdapter.
            val databaseLanguageAdapter = if (typeDiet == "Keto") "Keto" else ""
            // True only when the second value of loadingPairState is a User whose diet.isPlannerOn
            // is true. A null pair, a non-User value or a null diet all give false.
            val plannerOnValue =
                (foodViewModel.loadingPairState.value?.second as? User)?.diet?.isPlannerOn == true
            // The first component of each result becomes the goal for categories 0, 1, 2 and 4.
            // The dairy call at index 3 keeps no goal, which matches dairy having no alert.
            val (proteins, proteinMacrotype) = requireContext().getMacrotypeLabel(
                databaseLanguageAdapter,
                0,
                onboardingFlow
            )
            proteinGoal = proteins
            val (carbs, carbMacrotype) = requireContext().getMacrotypeLabel(
                databaseLanguageAdapter,
                1,
                onboardingFlow
            )
            carbGoal = carbs
            val (fats, fatMacrotype) = requireContext().getMacrotypeLabel(
                databaseLanguageAdapter,
                2,
                onboardingFlow
            )
            fatGoal = fats
            val (_, dairyMacrotype) = requireContext().getMacrotypeLabel(
                databaseLanguageAdapter,
                3,
                onboardingFlow
            )
            val (fruits, fruitMacrotype) = requireContext().getMacrotypeLabel(
                databaseLanguageAdapter,
                4,
                onboardingFlow
            )
            fruitGoal = fruits

            // A new adapter is created on each call, receiving the fragment as its
            // PlannerFoodCallback. Any earlier adapter and its state are replaced.
            plannerFoodAdapter = FoodRecyclerAdapter(
                headerItems,
                requireContext(),
                null,
                this@InitialOnboardingFoodDataUserFragment,
                false,
                true,
                viewModel = foodViewModel,
                showPlanner = showPlannerToggle,
                isOnboarding = onboardingFlow,
                isPlannerOn = plannerOnValue,
                macroTypeGoalAdapter = databaseLanguageAdapter,
                isCompact = false,
                footerText = null
            )
            adapter = plannerFoodAdapter

            // Only review mode, where the fragment is a bottom sheet, gets the swipe-down touch
            // listener. onCreateDialog turns off dragging of the sheet itself.
            if (reviewMode) {
                // añade el swipe-down
                binding.recyclerView.addOnItemTouchListener(
                    BottomSheetTouchListener(
                        this@InitialOnboardingFoodDataUserFragment,
                        primaryLayoutManager
                    )
                )

            }
            // A fresh mutable boolean box, starting false, is handed to the scroll listener on
            // each rebuild.
            val plannerNotLoaded = Ref.BooleanRef()
            addOnScrollListener(
                OnboardingScrollListener(
                    plannerNotLoaded,
                    this@InitialOnboardingFoodDataUserFragment
                )

            )
        }
    }

    /**
     * Has three outcomes outside review mode: build the plan and go to the last-data screen, go to
     * the target-weight screen, or go to environmental impact. Review mode instead writes the
     * selection back and dismisses. The non-review paths require foodData to be non-null.
     */
    private fun saveFoodDataAndNavigate() {
        if (!reviewMode) {
            val onBoardingUserDataScale = OnBoardingUserDataScale(
                isUsingEquivalentServingSizes = true,
                foodData = foodData!!,
            )
            // Resolves the country from the context and stores it in the personal data reached
            // through the new scale object, before that object is handed to the view model.
            onBoardingUserDataScale.foodData.activityData.personalData.country =
                countryViewModel.resolveCountry(requireContext(), draletoUtilsRefactor)
            val objectiveData = onBoardingUserDataScale.foodData.activityData.personalData.objectiveData
            countryViewModel.scaleData = onBoardingUserDataScale
            val useCasePlanner =
                onBoardingUserDataScale.foodData.activityData.personalData.objectiveData.useCase == "planner"


            // The objective decides the route only when the use case is not "planner" and the user
            // has not set a calorie goal. Otherwise the food data is stored and the flow continues
            // to environmental impact.
            if (!useCasePlanner && !foodViewModel.hasUserSetHisCaloriesGoal) {
                val goal = objectiveData.objective
                // The "Mantener Peso" objective builds the plan right away and goes straight to
                // the last-data screen. Every other objective goes to the target-weight screen
                // with the scale data.
                if (goal == "Mantener Peso") {
                    foodViewModel.logEvent(
                        OnBoardingEvent.ONBOARDING_TARGET_WEIGHT,
                        isOnboarding = onboardingFlow
                    )
                    foodViewModel.buildPlan(
                        onBoardingUserDataScale,
                        requireContext(),
                        onboardingCompleteData.typeOfDiet
                    )

                    // userLastData must be non-null at this point, or the !! throws before
                    // navigating.
                    val actionOnboardingLastData = OnboardingUserLastDataAction(foodViewModel.userLastData!!)
                    findNavController().navigate(actionOnboardingLastData)
                } else {
                    val actionTargetWeight =
                        OnboardingUserDataScaleAction(
                            userDataScale = onBoardingUserDataScale
                        )
                    println()
                    findNavController().navigate(actionTargetWeight)
                }
            } else {
                onboardingCompleteData.onboardingLastData?.scaleData?.foodData =
                    foodData!!
                findNavController().run {
                    // Navigates only while this fragment is still the current destination. A
                    // second tap after the controller has moved on then does nothing.
                    if (currentDestination?.id == R.id.initialOnboardingFoodDataUserFragment) {
                        navigate(R.id.environmentalImpactFragment, null)
                    }
                }
            }
        } else {
            // Modo revisión
            // The checked foods and the vegan flag go into the food data first, as onPause
            // writes them in the regular flow ("6" goes with "5").
            val items = selectedPlannerItems.filter { it1 -> it1.isChecked }
                .map { it2 -> it2.firebaseID }.toCollection(ArrayList())
            if (items.contains("5")) items.add("6")
            foodData?.isVegan = isVeganSelection(selectedPlannerItems)
            foodData?.items = items
            plannerViewModel.live.value?.onboardingLastData?.scaleData?.foodData =
                foodData!!
            // Posts the same edited object again so observers of live are told about the in-place
            // change. postValue delivers it on the main thread later.
            plannerViewModel.live.value?.let { plannerViewModel.live.postValue(it) }
            dismiss()
        }
    }

    /**
     * The loading layout and the list with its button are always shown exclusively of each other.
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        binding.loadingLayout.setVisibleOrGone(isLoading)
        binding.recyclerView.setVisibleOrGone(!isLoading)
        binding.button.setVisibleOrGone(!isLoading)
    }

    override fun onHeaderInfoClicked() {
    }

    /**
     * Stores the chosen language, then forces a fetch that bypasses the cached list.
     */
    override fun onDatabaseLanguageSelected(language: String) {
        foodViewModel.languageCode = language
        fetchPlannerFoods(true)
    }

    /**
     * The items argument is not used. Counts come from selectedPlannerItems, which holds the same
     * item objects that setupRecyclersView put into the adapter list.
     */
    override fun onCategoryItemsChanged(items: ArrayList<PlannerFoodRecyclerItem>) {
        if (plannerLoaded) {
            countCheckedCategories(selectedPlannerItems)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 0, proteinCount < proteinGoal)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 1, carbCount < carbGoal)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 2, fatCount < fatGoal)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 4, fruitCount < fruitGoal)
        }
    }

    /**
     * Logs the checked names, then runs the same recount and alert update as
     * onCategoryItemsChanged.
     */
    override fun onPlannerFoodClicked(item: PlannerFoodRecyclerItem) {
        val list = selectedPlannerItems
        val selectedNames = list.filter { it.isChecked }.map { it.name }
        Log.d("SELECETD FOODS", selectedNames.toString())
        if (plannerLoaded) {
            countCheckedCategories(list)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 0, proteinCount < proteinGoal)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 1, carbCount < carbGoal)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 2, fatCount < fatGoal)
            plannerFoodAdapter.setHeaderAlert(requireContext(), 4, fruitCount < fruitGoal)
        }
    }

    override fun onFooterClicked() {
    }

    /**
     * Decides whether to skip the screen. If a submission is in progress, the last saved view is
     * non-empty and differs from ONBOARDING_FOOD_DATA, and onboardingLastData exists, it saves and
     * navigates at once. Every other case resets isSubmitting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("mSharedPreferences.lastOnboardingViewSaved ${sharedPreferences.getLastOnboardingViewSaved()}")
        // In review mode the dialog uses the bottom sheet theme. setStyle has to run in onCreate,
        // before the dialog is created.
        if (reviewMode) setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        if (sharedPreferences.getLastOnboardingViewSaved() != "ONBOARDING_FOOD_DATA" && foodViewModel.isSubmitting && sharedPreferences.getLastOnboardingViewSaved()?.isNotEmpty() == true) {
            println("ONCREATE")
            // foodData has to be set here because saveFoodDataAndNavigate dereferences it with !!.
            foodData = foodViewModel.getOrCreateFoodData()
            if (onboardingCompleteData.onboardingLastData != null) {
                setSecondaryGroupVisible(false)
                saveFoodDataAndNavigate()
            } else {
                foodViewModel.isSubmitting = false
            }
        } else {
            foodViewModel.isSubmitting = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dragging is turned off once the dialog is shown, so the sheet cannot be pulled closed by
        // dragging it.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            (dialog.behavior).isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_element_planner_dialog, container, false).also {

            val binding = ItemBinding.bind(it)
            this.binding=binding

            // Review mode clears the root background, shows the planner view, and hides the
            // onboarding header and footer. The regular flow hides the planner view instead.
            if (reviewMode) {
                it.setBackground(null)
                binding.let {
                    it.includedLayout.plannerView.setVisibleOrGone(true)
                    it.headerView.setVisibleOrGone(false)
                    it.footerView.setVisibleOrGone(false)
                }
            } else {
                binding.includedLayout.plannerView.setVisibleOrGone(false)
            }
        }
    }


    /**
     * Saves only in the regular full flow, only when redoDiet is explicitly false (null skips),
     * and only when no submission is in progress.
     */
    override fun onPause() {
        super.onPause()
        if (!reviewMode && !plannerOnly) {
            if (foodData?.activityData?.personalData?.objectiveData?.redoDiet == false && !foodViewModel.isSubmitting) {
                Log.d("SAVE_ONBOARDING_DATA", "ONBOARDING_DATA_FOOD")
                // Records this screen as the last saved view; onCreate compares against this same
                // key when the screen is reopened.
                sharedPreferences.setLastOnboardingViewSaved(
                    "ONBOARDING_FOOD_DATA")
                val items = selectedPlannerItems.filter { it1 -> it1.isChecked }
                    .map { it2 -> it2.firebaseID }.toCollection(ArrayList())
                // Selecting food "5" also stores food "6"
                if (items.contains("5")) items.add("6")

                if (foodData!= null) foodData?.isVegan = isVeganSelection(selectedPlannerItems)

                if (foodData!= null) foodData?.items = items
                if (foodData!= null) foodData?.databaseLanguage = foodViewModel.resolveLanguage()

                if (foodData!= null) {
                    onboardingCompleteData.onboardingLastData?.scaleData?.foodData =
                        foodData!!
                    // Serializes the whole OnBoardingCompleteData with Gson, so the stored string
                    // already includes the foodData assigned just above.
                    val objectString = Gson().toJson(onboardingCompleteData)
                    sharedPreferences.setLastOnboardingDataSaved(objectString)
                }
            }
        }

    }


    /**
     * In the regular flow, setup runs only while this fragment is the current navigation
     * destination. Review mode always sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!reviewMode) {
            if (findNavController().currentDestination?.id == R.id.initialOnboardingFoodDataUserFragment) {
                // Without activityData the onboarding activity is restarted. setupViews then
                // returns early for the same reason.
                if (foodViewModel.activityData == null) {
                    val intent = Intent(requireContext(), OnBoardingActivity::class.java)
                    activity?.finish()
                    startActivity(intent)
                }
                setupViews()
                setupListeners()
                if (onboardingFlow) {
                    // Starts the user loader only when the first value of loadingPairState is
                    // false; a null state skips it.
                    if (foodViewModel.loadingPairState.value?.first == false) {
                        foodViewModel.loadUserLoaderObserver(isOnboardingFlow = onboardingFlow)
                    }
                }
            }
        } else {
            setupViews()
            setupListeners()
        }


    }


    /**
     * Each button ignores taps within 500 ms of the last one. Retry forces a fresh fetch, button1
     * navigates up, and the main button saves.
     */
    override fun setupListeners() {
        setDebouncedClickListener(500L, binding.retryLayout, this) {
            fetchPlannerFoods(true)
        }

        setDebouncedClickListener(500L, binding.button1, this) {
            findNavController().navigateUp()
        }
        setDebouncedClickListener(500L, binding.button, this) {
            saveFoodDataAndNavigate()

        }
    }

    override fun setupObservers() {
    }

    /**
     * The review path copies the saved language and item ids into the view models before fetching,
     * so fetchPlannerFoods can re-check those ids.
     */
    override fun setupViews() {
        if (!reviewMode) {
            if (foodViewModel.activityData == null) return
            foodData = foodViewModel.getOrCreateFoodData()
            // With a network transport the list shows at once. Without one the loading layout
            // shows until the fetch callback hides it.
            if (hasFragmentNetworkTransport()) setLoadingVisible(false) else setLoadingVisible(true)
            fetchPlannerFoods(false)
            updatePlannerConfig()
            foodViewModel.logEvent(
                OnBoardingEvent.ONBOARDING_FOODS,
                isOnboarding = onboardingFlow
            )
        } else {

            plannerViewModel.live.value?.onboardingLastData?.scaleData?.foodData?.databaseLanguage
                ?.let { foodViewModel.languageCode = it }
            plannerViewModel.live.value?.onboardingLastData?.scaleData?.foodData?.items?.let {
                // getIds is cleared and refilled in place, so the holder keeps its identity and
                // afterwards holds only the saved items.
                selectedIdsViewModel.getIds().apply {
                    clear()
                    addAll(it)
                }
            }
            // In review mode the main button is labelled save, and pressing it returns through the
            // review branch of saveFoodDataAndNavigate.
            binding.button.text = getString(R.string.save)
            foodData = plannerViewModel.live.value?.onboardingLastData?.scaleData?.foodData

            if (hasFragmentNetworkTransport()) setLoadingVisible(false) else setLoadingVisible(true)
            fetchPlannerFoods(false)
            updatePlannerConfig()

        }
    }
}
