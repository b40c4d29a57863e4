/*
 * Shows one day of the meal plan builder. It inflates the day layout by hand into an
 * AgeDialogBinding, builds a PlanAdapter for the day's DailyRecord, and animates a calorie
 * progress bar and calorie total. onCreateView must run before onViewCreated. onViewCreated picks
 * the record by the dailyRecordID argument from the builder's plan data, then wires the list, the
 * drag helper, the progress and setupObservers in that order. State is shared with the host
 * activity through activity-scoped view models, mostly mealPlanBuilderViewModel's
 * currentDailyRecord, selectedDate and planData. Taps on meal items open a sheet chosen by the
 * item's type, and the companion's showRecordOptions either asks for confirmation or calls
 * removeRecentAiMeals over a date range.
 */
package app.mealplan

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ActionLambda
import app.compose.PlanAdapter
import app.binding.AgeDialogBinding
import app.calories.ConfigurePlanViewModel
import app.format.PermissionChecker
import app.database.coroutines.DatabaseViewModel
import app.dialogs.FoodDialogFactory
import app.notifications4.DateUtils as DateHelper
import app.notifications4.ViewExtensions as MealItemHelper
import app.notifications4.UiExtensions
import app.notifications4.showAlertDialog
import app.rechange.ScrollListener as RecyclerViewListener
import app.coroutines.UiHelpers
import app.meal.CategoryLabel
import app.mealmenu.MealMenuSheet
import app.ui.callbacks2.ResponseObserver as RemoveMealsObserver
import app.paywall3.PayWallViewModel
import app.plan.coroutines.PlanViewModel
import draleto.domain.coach.ObvaBexViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.meal.fragment.QuickItemBottomSheet
import app.planner.DailyRecordRecyclerParamaters as DailyRecordEntry
import app.measurement.BelderiaBottomSheet
import app.recipe.RecipeDescriptionBottomSheet
import app.mealplan3.PlanItemTouchCallback
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordData
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import app.mealplan.Hilt_MealPlanBuilderDayFragment as BackAction

/**
 * Many members read mealPlanBuilderViewModel.currentDailyRecord with !!, so a current record must
 * be set before they run.
 */
class MealPlanBuilderDayFragment : BackAction() {
    /**
     * Null until onViewCreated builds it, and it stays null when that method returns early because
     * no current record is set.
     */
    var adapter: PlanAdapter? = null
    /**
     * Created in onViewCreated after the record check, so it is uninitialized if that early return
     * happened. It is attached to the list only when dragging is enabled.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * activityViewModels gives the instance scoped to the host activity, so these are shared with
     * its other fragments; subscriptionViewModel alone is scoped to this fragment.
     */
    val planViewModel: PlanViewModel by activityViewModels()
    private val recordViewModel: PayWallViewModel by activityViewModels()
    private val aiViewModel: ProfileSettingsViewModel by activityViewModels()
    val subscriptionViewModel: ObvaBexViewModel by viewModels()
    private val planCardViewModel: ConfigurePlanViewModel by activityViewModels()
    private val progressViewModel: ProgressViewModel by activityViewModels()
    val mealViewModel: DatabaseViewModel by activityViewModels()
    val mealPlanBuilderViewModel: MealPlanBuilderViewModel by activityViewModels()

    /**
     * Registered in a property initializer, so it is set up while the fragment is constructed,
     * before it is created, as registerForActivityResult requires; its result callback does
     * nothing.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Set in onCreateView; every use with !! must come after that and before the view is
     * destroyed.
     */
    var binding: AgeDialogBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionChecker

    /**
     * Both are assigned in setupObservers and attached to LiveData with the view lifecycle owner.
     */
    private lateinit var tallariaResponseObserver: FeedUiState
    private lateinit var logItemsObserver: FeedUiState

    /**
     * Held so that updateCalorieProgress can cancel a running bar animation before it starts the
     * next one.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * End value of the last calorie text animation; the next one starts from it, and the first one
     * starts from 0.
     */
    private var lastProgress = 0

    var isRefreshPending = false
    /**
     * One listener per fragment instance, added to the list in onViewCreated.
     */
    private val itemListener = RecyclerViewListener(this, 3)

    companion object {

        fun showRecordOptions(
            fragment: MealPlanBuilderDayFragment,
            abTestOnboardingSameUseCases: Boolean,
            record: DailyRecord
        ) {
            // Nothing happens while the plan view model is busy or when isEditable is false.
            if (fragment.planViewModel.isBusy || fragment.mealPlanBuilderViewModel.isEditable == false) return

            // An unconfirmed builder asks first instead of removing anything; after the dialog is
            // shown this returns, so the removal path below does not run.
            if (!fragment.mealPlanBuilderViewModel.isConfirmed) {
                // Counts the selected meals that are also recent meals; intersect works on sets,
                // so the same meal selected twice counts once.
                val selectedCount = fragment.mealPlanBuilderViewModel.selectedMeals.value.intersect(fragment.mealPlanBuilderViewModel.recentMeals.value.toSet()).size

                // Exactly one such meal picks the day wording, and any other count, zero included,
                // picks the general one. For example, two selected meals of which one is recent
                // give a count of 1 and the day message.
                val message = fragment.getString(
                    if (selectedCount == 1) R.string.eliminar_receta_pregunta_dia else
                        R.string.eliminar_receta_pregunta
                )
                val title = fragment.getString(R.string.warning_alert)
                val positiveText = fragment.getString(R.string.eliminar)
                val negativeText = fragment.getString(R.string.Cancel)

                // The dialog is not cancelable, so one of its two buttons must be chosen. Both
                // actions get the fragment, and the negative one also gets the record and the test
                // flag.
                showAlertDialog(
                    fragment,
                    AlertDialobOject(
                        title, message, -1, positiveText, negativeText,
                        onClickListenerPossitiveButton = FragmentDialogAction(fragment, 0),
                        onClickListenerNegativeButton = RecordDialogAction(fragment, record, abTestOnboardingSameUseCases, 0),
                        isCancelable = false
                    ), false, 6
                )
                return
            }

            // Confirmed path: loading is shown and isRemoving is set before the asynchronous
            // removal request.
            UiExtensions.showLoading(fragment, true)

            fragment.mealPlanBuilderViewModel.isRemoving.value = true

            // With the flag, the range is seven days starting on the record's registration date,
            // for example a Wednesday through the next Tuesday. Otherwise DateHelper gives the
            // first and last day of the week that contains it. Both paths throw if no current
            // record is set.
            val (firstDate, lastDate) = if (abTestOnboardingSameUseCases) {
                Log.d("MealPlanBuilder", "dates by abTestOnboardingSameUseCases")
                val realRegistrationDate =
                    fragment.mealPlanBuilderViewModel.currentDailyRecord.value!!.realRegistrationDate
                realRegistrationDate to DateHelper.addDays(
                    6,
                    fragment.mealPlanBuilderViewModel.currentDailyRecord.value!!.realRegistrationDate
                )
            } else {
                DateHelper.getFirstAndLastDayOfWeek(
                    fragment.mealPlanBuilderViewModel.currentDailyRecord.value!!.realRegistrationDate
                )
            }
            // The LiveData from removeRecentAiMeals is observed with the view lifecycle owner, and
            // the observer receives the record and the same date range.
            UiHelpers.observeLiveData(
                fragment.mealPlanBuilderViewModel.removeRecentAiMeals(firstDate, lastDate),
                fragment.viewLifecycleOwner,
                RemoveMealsObserver(fragment, record, firstDate, lastDate, 1)
            )
        }
    }

    fun openMealItemMenu(meal: Meal?) {
        println("openMealItemMenu")
        // The selected meal type is the given meal's type, or for a null meal the type of the
        // current record's first meal. first() throws on an empty meal list, and the cast throws
        // on an entry that is not a Meal.
        mealViewModel.setSelectedMealType(
            (meal?.mealTypeModel
                ?: ((mealPlanBuilderViewModel.currentDailyRecord.value!!.mealProgress.meals).first() as Meal).mealTypeModel).id
        )

        // The sheet is shown with the meal as passed in, which may be null.
        MealMenuSheet.newInstance(meal, null, false, false, null, 1994).show(parentFragmentManager, "")
    }

    var popupWindow: PopupWindow? = null

    /**
     * Clearing the field after dismiss makes any later call do nothing.
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Reads the serialized DailyRecordData from the fragment arguments; the result is null when
     * there are no arguments or no such entry.
     */
    fun getDailyRecordArgs(): DailyRecordData? {
        val data = arguments?.let {
            // API 33 added the typed getSerializable. Older versions use the untyped call with a
            // safe cast, so there an entry of another type yields null.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("ARGS_DAILY_RECORD_DATA", DailyRecordData::class.java)
            } else {
                it.getSerializable("ARGS_DAILY_RECORD_DATA") as? DailyRecordData
            }
        }
        return data
    }

    /** The property form of getDailyRecordArgs() that the day's collectors read. */
    @get:JvmName("dailyRecordArgsOrNull")
    val dailyRecordArgs: DailyRecordData?
        get() = getDailyRecordArgs()

    /**
     * Builds the adapter input for the day from the shared view models and the signed-in user;
     * getMUserViewModel()!! throws if no user is loaded.
     */
    fun buildRecordPagerData(): DailyRecordEntry {
        val baseRecord: DailyRecord
        // A current record with no meals, or no current record at all, is replaced by a default
        // record for the selected date, or for the current time when no date is selected.
        if (mealPlanBuilderViewModel.currentDailyRecord.value?.mealProgress?.meals?.isEmpty() == true) {
            baseRecord = DailyRecord.createDailyRecordDefault(
                user = getMUserViewModel()!!,
                date = mealPlanBuilderViewModel.selectedDate.value ?: Date(),
                context = requireContext(),
            )
        } else {
            baseRecord = mealPlanBuilderViewModel.currentDailyRecord.value ?: DailyRecord.createDailyRecordDefault(
                    user = getMUserViewModel()!!,
                    date = mealPlanBuilderViewModel.selectedDate.value ?: Date(),
                    context = requireContext(),
                )
        }
        val context = requireContext()
        // The arguments are positional, so their order must match ComposeParams. The plan settings
        // come from mPlanViewmodel's plan holder, and the null entries leave those slots empty.
        val params = ComposeParams(
            this,
            mMenuSharedViewModels,
            mPlanViewmodel,
            mealViewModel,
            planCardViewModel,
            null,
            progressViewModel,
            draletoUtilsRefactor,
            aiViewModel,
            null,
            null,
            mPlanViewmodel.planHolder.plan.settings,
            draletoAnalyticsmanager = draletoAnalyticsManager,
            permissionsManager = permissionsManager
        )
        return DailyRecordEntry(
            dailyRecord = baseRecord,
            user = getMUserViewModel()!!,
            context = context,
            composeParams = params,
            permissionsMananger = permissionsManager,
            paywallViewModel = recordViewModel
        )
    }

    fun loadMealByType(mealTypeId: Int, fromGoal: Boolean) {
        // Takes the first meal of the current record whose type id matches, and throws if no
        // current record is set.
        val mealType =
            mealPlanBuilderViewModel.currentDailyRecord.value!!.mealProgress.meals
                .firstOrNull { it.mealTypeModel.id == mealTypeId }
        // When no meal type matches, nothing is loaded or observed.
        mealType?.let { meal ->
            val meals = arrayListOf(meal)
            // The date is the record's registration date normalized by DateHelper. The single meal
            // is sent as a one-item list together with fromGoal, and the result is observed with
            // FeedUiState built with code 0.
            val date = DateHelper.normalizeDate(
                mealPlanBuilderViewModel.currentDailyRecord.value!!.realRegistrationDate
            )
            UiHelpers.observeLiveData(
                mealPlanBuilderViewModel.loadMeals(fromGoal, meals, date),
                viewLifecycleOwner,
                FeedUiState(this, 0)
            )
        }
    }

    /**
     * Animates both the bar and the calorie text for a record: the bar moves toward a share of the
     * target, and the text counts the eaten amount in the user's unit.
     */
    fun updateCalorieProgress(record: DailyRecord) {
        val energyUnit =
            getMUserViewModel()!!.preferences?.metricPreferences?.energyUnit
        // Only the preference value "kj" gives the kJ label; any other value, null included, shows
        // kcal.
        val unitLabel = if (energyUnit == "kj") "kJ" else "kcal"

        // Calculate progress percentage, never below 2
        val percentage = maxOf(
            2.0,
            ((record.mealProgress.totalMealCalories / record.mealProgress.targetCalories) * 100)
        )
        // Color comes from the label matching the record's builder status
        val colorResId =
            if (percentage.equals(2.0)) R.color.green else
                CategoryLabel.fromCaption(record.statusMealProgressMealPlanBuilder)?.colorRes
                    ?: R.color.green

        Log.d("MEALPLANBUILDERDAY", "setupprogresscaloriess " + record.dailyRecordID)
        // Given a single value, ObjectAnimator starts from the property's current value, so after
        // cancelling, the new run starts where the previous one stopped.
        progressAnimator?.cancel()

        if (record.quickRecord != null) {
            progressAnimator = ObjectAnimator.ofInt(
                binding!!.progressIndicator, "progress",
                (record.mealProgress.targetCalories * 1).toInt()
            ).apply {
                duration = 300L
            }
            progressAnimator?.start()

        } else {
            // Percentage path: 500 of 2000 calories gives 25.0, so the bar animates to 25 over 300
            // ms. 10 of 2000 gives 0.5, which is raised to the floor of 2 and so also picks green.
            // A zero target gives an infinite or NaN percentage, which toInt turns into
            // Int.MAX_VALUE or 0.
            progressAnimator = ObjectAnimator.ofInt(
                binding!!.progressIndicator, "progress",
                (percentage * 1).toInt()
            ).apply {
                duration = 300L
            }
            progressAnimator?.start()
        }
        // Apply color to indicator
        binding!!.progressIndicator.setIndicatorColor(
            ContextCompat.getColor(requireContext(), colorResId)
        )

        // Animate text transition
        val startProgress = lastProgress
        // isKJ() decides whether the text value is converted to kilojoules, while unitLabel was
        // chosen from the preference string above. For example, a last total of 1200 and a new
        // total of 1500 kcal make the text count from 1200 to 1500 over 500 ms.
        val endProgress =
            (if (isKJ()) app.util.UnitConverter.caloriesToKilojoules(record.mealProgress.totalMealCalories)
            else record.mealProgress.totalMealCalories).roundToInt()
        val animator = ValueAnimator.ofInt(startProgress, endProgress)
        animator.duration = 500 // milliseconds

        animator.addUpdateListener(CalorieTextUpdateListener(this, record, unitLabel))

        // lastProgress is updated right after start rather than when the animation ends, so a call
        // during a running text animation starts from the new target.
        animator.start()
        // Update tracker
        lastProgress = endProgress
    }

    fun refreshPlanRecord() {
        // With no current record, nothing is sent to the plan view model.
        if (mealPlanBuilderViewModel.currentDailyRecord.value == null) return
        planViewModel.updateDailyRecord(
            mealPlanBuilderViewModel.currentDailyRecord.value!!
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated and bound by hand. attachToParent is false because the fragment
        // attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_plan_day, container, false)
        // Each required child is looked up by ID, and a missing one throws with the resource name,
        // so the layout and this code must keep the same IDs.
        val constraintLayout = ViewBindings.findChildViewById(root, R.id.circularPlanLayout) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.circularPlanLayout)
            )
        val linearProgressIndicator =
            ViewBindings.findChildViewById(root, R.id.circularProgressBar) as LinearProgressIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.circularProgressBar)
                )
        val recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerView)
            )
        val textView = ViewBindings.findChildViewById(root, R.id.tvDate) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvDate)
            )
        val textView2 = ViewBindings.findChildViewById(root, R.id.tvDay) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvDay)
            )
        // The root must be a ConstraintLayout or this cast throws.
        binding = AgeDialogBinding(root as ConstraintLayout, linearProgressIndicator, recyclerView, textView2)
        return root
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a current record the view stays unbound: no adapter, touch helper, progress or
        // observers are set up.
        if (mealPlanBuilderViewModel.currentDailyRecord.value == null) return
        // The day's record comes from the plan data keyed by the dailyRecordID argument; a missing
        // argument, plan data or key throws.
        val dailyRecordIDWithDailyRecordHashMap =
            mealPlanBuilderViewModel.planData.value!!.dailyRecordIDWithDailyRecordHashMap
        val dailyRecordID = getDailyRecordArgs()!!.dailyRecordID

        var finalRecord = dailyRecordIDWithDailyRecordHashMap[dailyRecordID]!!.record
        // A record with no meals is swapped for a default record on the same registration date.
        if (finalRecord.mealProgress.meals.isEmpty()) finalRecord = DailyRecord.createDailyRecordDefault(
            user = getMUserViewModel()!!,
            date = finalRecord.realRegistrationDate,
            context = requireContext(),
        )

        Log.d(
            "DAILYRECORD_FLOW",
            "======= creating pager from zero  dailyrecordID " + finalRecord.dailyRecordID + " ============"
        )
        // buildRecordPagerData supplies the user, context and ComposeParams, and its record is
        // replaced by the one picked here.
        val pagerData = buildRecordPagerData().copy(dailyRecord = finalRecord)
        Log.d(
            "DAILYRECORD_FLOW",
            "setup recycler " + pagerData.dailyRecord.dailyRecordID + " position " + getDailyRecordArgs()!!.dailyRecordID + "}"
        )
        adapter = PlanAdapter(
            requireContext(),
            getMUserViewModel()!!,
            pagerData,
            this,
            this,
            mealPlanBuilderViewModel
        )

        binding!!.recyclerView.addOnScrollListener(itemListener)

        binding!!.recyclerView.adapter = adapter
        // Change animations are off, so rebinding an item updates it in place without a
        // cross-fade.
        binding!!.recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        // The layout manager turns off predictive item animations.
        binding!!.recyclerView.setLayoutManager(
            object : LinearLayoutManager(requireContext()) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }
        )
        binding!!.recyclerView.adapter?.notifyDataSetChanged()

        adapter?.reloadDailyRecords(pagerData)


        // The touch helper is always built, but it is attached and handed to the adapter only when
        // the builder allows dragging.
        itemTouchHelper = ItemTouchHelper(
            PlanItemTouchCallback(
                requireContext(),
                MealPlanBinder(this),
                mSharedPreferences,
                mealPlanBuilderViewModel
            )
        )

        if (mealPlanBuilderViewModel.isDragEnabled()) {
            itemTouchHelper.attachToRecyclerView(binding!!.recyclerView)
            adapter!!.itemTouchHelper = itemTouchHelper
        }
        // Progress and observers run last, once the binding, adapter and touch helper exist.
        updateCalorieProgress(finalRecord)
        setupObservers()
    }

    override fun setupObservers()
    {
        // Every observer here is registered with viewLifecycleOwner, so it is removed when the
        // view is destroyed and registered again with each new view.
        planViewModel.planUpdates.observe(
            viewLifecycleOwner, Observer(
                ActionLambda(
                    this, 2
                )
            )
        )
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        // Inicializar tallariaResponseObserver
        tallariaResponseObserver = FeedUiState(this, 1)

        // Observar tallariaResponse
        planViewModel.tallariaResponse.observe(viewLifecycleOwner, tallariaResponseObserver)

        // The same FeedUiState class serves logItems with code 2 and tallariaResponse with code 1.
        logItemsObserver = FeedUiState(this, 2)


        mealViewModel.logItems.observe(viewLifecycleOwner, logItemsObserver)

    }

    fun onMealItemClicked(mealItem: MealItem) {
        // The app language is applied before any sheet opens; then the first matching branch opens
        // a sheet for the item's type and returns.
        UiExtensions.applyLocale(
            this,
            mSharedPreferences.getAppLanguage()
        )
        System.out.println("mealUID " + mealItem.mealID)


        // PlannerFood is tested before Food, so an item of both types takes this branch.
        if (mealItem is PlannerFood) {
            val foodDetail = FoodDialogFactory.newFoodDetail(
                null, null, false, false, false, false, false,
                mealPlanBuilderViewModel.selectedDate.value, false, null,
                mealItem.mealID, null, false, false, null, null, false, null, false, null, false, false, null,
                false, -65793, 3
            )
            // Here a new Bundle replaces the arguments that newFoodDetail set, while the Food
            // branch below adds to those arguments instead.
            val args = Bundle().apply {
                putBoolean("actualizarAlimento", true)
                putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                putSerializable("MEAL_ITEM", MealItemHelper.serializableCopy(mealItem))
                putBoolean("IS_PLANNER_FOOD", true)
            }
           foodDetail.arguments = args

            foodDetail.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
            System.out.println("is planner food cliked")
            return
        }

        // These puts go through arguments?., so nothing is added if newFoodDetail left the
        // arguments null.
        if (mealItem is Food) {
            val foodDetail = FoodDialogFactory.newFoodDetail(
                null, null, false, false, false, false, false,
                mealPlanBuilderViewModel.selectedDate.value, false, null,
                mealItem.mealID, null, false, false, null, null, false, null, false, null, false, false, null,
                false, -65793, 3
            )
            foodDetail.arguments?.putBoolean("actualizarAlimento", true)
            foodDetail.arguments?.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
            foodDetail.arguments
                ?.putSerializable("MEAL_ITEM", MealItemHelper.serializableCopy(mealItem))

            foodDetail.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
            System.out.println("is food cliked")
            return
        }

        // Belderia recipes are caught before the general Recipe branch and open their own sheet.
        if (mealItem is Recipe && mealItem.isBelderiaRecipe()) {
            // Si la receta es Belderia, mostrar BelderiaBottomSheet
            val bottomSheet = BelderiaBottomSheet.newInstance(
                mealItem, true, true, mealItem.mealID, false, false, false
            )
            bottomSheet
                .show(parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")

            return
        }

        if (mealItem is Recipe) {

            println(mealItem)
            // The calculated calories are only printed and are not passed to the sheet.
            val calories = mealItem.fetchNutritionLabelCalculated(
                mealItem.foods
            ).calories
            println(calories)
            val registrationDate = mealPlanBuilderViewModel.selectedDate.value
            val recipeSheet = RecipeDescriptionBottomSheet.newInstance(
                null, null, false, null, false, false, false, registrationDate, null, null, "plan", null, null,
                null, false, false, false, false
            )
            recipeSheet.arguments?.putString("ARGS_OBJECT_ID", mealItem.objectId)
            recipeSheet.arguments?.putBoolean("actualizarAlimento", true)
            recipeSheet.arguments?.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
            recipeSheet.arguments?.putSerializable("MEAL_ITEM", MealItemHelper.serializableCopy(mealItem))
            // ARGS_IS_UNLOCKED is set only when some recipe ids are unlocked and the user is not
            // premium; otherwise the key is absent. For example, unlocked ids a and b with
            // objectId b give true.
            if (mealViewModel.unlockedRecipeIds.value.isNotEmpty()) {
                if (!getMUserViewModel()!!.isPremium) {
                    // Unlocked when the recipe is among the unlocked recipe ids
                    recipeSheet.arguments?.putBoolean(
                        "ARGS_IS_UNLOCKED",
                        mealViewModel.unlockedRecipeIds.value.any { it == mealItem.objectId }
                    )
                }
            }
            recipeSheet.show(parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
            return
        }

        if (mealItem is QuickItem) {
            // The bundle is the sheet's arguments, so the true values written later replace the
            // false ones before the sheet is shown. The item itself is passed, not a serializable
            // copy.
            val bundle = Bundle()
            val quickSheet = QuickItemBottomSheet()
            quickSheet.arguments = bundle
            bundle.putBoolean("actualizarAlimento", false)
            bundle.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", false)
            quickSheet.arguments?.putBoolean("actualizarAlimento", true)
            quickSheet.arguments?.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
            quickSheet.arguments?.putSerializable("MEAL_ITEM", mealItem)
            quickSheet.show(parentFragmentManager, "")
        }
    }

    /** Closes the meal's menu popup ([dismissPopup]) once one of its actions ran (MealUiActionHandler's copy meal). */
    fun dismissMenu() = dismissPopup()

    /** The activity's database view model ([mealViewModel]), under the name the plan's exchange observer sets the meal count through. */
    val databaseViewModel: DatabaseViewModel get() = mealViewModel

    /**
     * The day's record with its meals in the order a drag left them (PlanItemTouchCallback).
     * Guess: it is saved as a plan edit of the builder ([CalendarViewModel.saveDailyRecord]).
     */
    fun onPlanReordered(record: DailyRecord) {
        mealPlanBuilderViewModel.saveDailyRecord(record, true)
    }
}
