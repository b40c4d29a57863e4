/*
 * Shows a bottom sheet form for a quick food entry (name, calories, carbs, proteins, fats) and
 * saves it to a chosen meal of the current daily record. onViewCreated reads the arguments bundle
 * into quickItem, isUpdatingFood, isFromRecentMeal and mealIdToAddInPlan. It then calls
 * setupViews, which fills the form, builds the meal list from PlanViewModel's current record and
 * picks a meal, and setupListeners, which wires both buttons to saveItem. saveItem looks the item
 * up through DatabaseViewModel, copies the form into it with buildItem and upserts it, dismissing
 * the sheet in the completion callback. Calories are stored in kilocalories and shown in
 * kilojoules when isKJ is true.
 */
package app.meal.fragment

import intentcompat.BundleListReader
import intentcompat.BundleListReader as BundleDateReader
import app.notifications4.showToast as customToast
import app.database.coroutines.DatabaseViewModel
import app.food.ConfiguredBottomSheetDialog
import app.notifications4.SpinnerItemSelectedListener
import app.notifications4.selectCurrentMeal
import app.notifications4.setSpinnerItems
import app.notifications4.setVisibleOrGone
import app.plan.coroutines.PlanViewModel
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class QuickItemBottomSheet : BaseBottomSheet() {
    /**
     * Must run after the arguments are read and the view is inflated, since it reads quickItem,
     * isUpdatingFood and mealIdToAddInPlan and writes through binding; it also sets mealSelected,
     * which saveItem and buildItem need.
     */
    override fun setupViews() {
        quickItem?.let { quickItem ->
            val calories =
                if (isKJ()) {
                    // Stored calories are kilocalories; for kJ display the converted value is
                    // rounded to a whole number and kept as a Double, so a result of 418.4 shows
                    // as "418.0".
                    UnitConverter.caloriesToKilojoules(quickItem.calories).roundToInt().toDouble()
                } else {
                    quickItem.calories
                }
            binding.apply {
                nameInput.setText(quickItem.name)
                caloriesInput.setText(calories.toString())
                // A null macro leaves its input untouched rather than writing "0.0"; the same
                // holds for proteins and fats below.
                quickItem.carbs?.let { carbInput.setText(it.toDouble().toString()) }
                quickItem.proteins?.let { proteinsInput.setText(it.toDouble().toString()) }
                quickItem.fats?.let { fatInput.setText(it.toDouble().toString()) }
            }
        }
        // Edit mode swaps the record button for the save button; both buttons end in saveItem.
        if (isUpdatingFood) {
            binding.apply {
                setVisibleOrGone(mealButton, false)
                setVisibleOrGone(saveButton, true)
            }
        }
        // Requires PlanViewModel to already hold a record; a null value throws here.
        val currentDailyRecord = recordViewModel.currentDailyRecord.value!!
        val log = currentDailyRecord.toString()
        println(log)
        val meals = currentDailyRecord.mealProgress.meals
        // Meals are appended in record order, and the spinner labels below are built from this
        // same list, so a spinner position is also an index into meals.
        for (meal in meals) {
            this.meals.add(meal)
        }
        val spinnerItems = this.meals.map { it.mealTypeModel.fetchMealNameWithSelectedLanguage(requireContext(), mUserViewModel!!) }.toTypedArray()

        binding.mealSpinner.setSpinnerItems(spinnerItems, binding.root.context)
        var mealWasSelected = false

        // Meal choice falls through sources in order: the meal id passed in arguments, the meal
        // stored on the item, the meal selectCurrentMeal returns, else the last meal;
        // mealWasSelected stops a later source from overriding an earlier one.
        mealIdToAddInPlan?.let { mealId ->
            val meal = this.meals.find { mealId == it.mealTypeModel.id }
            if (meal != null) {
                mealWasSelected = true
                selectMeal(meal)
            }
        }

        quickItem?.let { quickItem ->
            if (quickItem.mealUID.isNotEmpty() && !mealWasSelected) {
                // The text of mealUID before the first underscore is parsed as the meal id, so
                // "3_x" and "3" both give 3; text that is not an integer throws
                // NumberFormatException.
                this.meals.find { it.mealTypeModel.id == quickItem.mealUID.split("_").first().toInt() }?.let {
                    mealWasSelected = true
                    selectMeal(it)
                }
            }
        }
        if (!mealWasSelected) {
            selectCurrentMeal(this.meals)?.let {
                selectMeal(it)
            } ?: run {
                // last() throws on an empty list, so the record must contain at least one meal.
                selectMeal(this.meals.last())
            }
        }

        // A user pick maps the spinner position back into meals, keeping mealSelected in step with
        // the spinner.
        binding.mealSpinner.setOnItemSelectedListener(
            SpinnerItemSelectedListener(
                binding.mealSpinner,
                { selectMeal(this.meals[binding.mealSpinner.selectedItemPosition]) },
                { },
            ),
        )

        // The label comes from one of two string resources, chosen by the same isKJ check used for
        // the calories field and for saving.
        val suffix = if (isKJ()) getString(R.string.in_kilojoules, caloriesOrKj) else getString(R.string.in_calories, caloriesOrKj)
        binding.labelText.text = suffix
    }

    /**
     * Keeps mealSelected, the spinner position and the record button text in step; meal should
     * come from meals, since indexOf returns -1 for any other meal.
     */
    fun selectMeal(meal: Meal) {
        mealSelected = meal
        binding.apply {
            mealSpinner.setSelection(meals.indexOf(mealSelected))
            mealButton.text = getString(R.string.record_the_food) + " " + mealSelected.mealTypeModel.fetchMealNameWithSelectedLanguage(requireContext(), mUserViewModel!!)
        }
    }

    /**
     * Reading this before setupViews has run throws, which also applies to saveItem and buildItem.
     */
    lateinit var mealSelected: Meal
    val meals = mutableListOf<Meal>()

    /**
     * Keeps the created dialog in mBottomSheetDialog as well as returning it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 3)
        mBottomSheetDialog = dialog
        return dialog
    }

    override fun setupObservers() {
    }

    /**
     * Argument keys read in onViewCreated on the older-SDK path; the TIRAMISU path reads through
     * BundleListReader instead.
     */
    private companion object {
        const val DATE_KEY = "DATE_TO_ADD_IN_PLAN"
        const val MEAL_ID_KEY = "MEAL_ID_TO_ADD_IN_PLAN"
        const val MEAL_ITEM_KEY = "MEAL_ITEM"
    }

    val primaryViewModel: DatabaseViewModel by activityViewModels()
    val recordViewModel: PlanViewModel by activityViewModels()
    private var _binding: BackupBundle? = null
    /**
     * Valid only after onCreateView assigns _binding; any earlier access throws.
     */
    val binding get() = _binding!!
    /**
     * Reading this property runs setupListeners once, on first access.
     */
    val lazyDelegate: Unit by lazy {
        setupListeners()
    }
    var quickItem: QuickItem? = null
    private var mealIdToAddInPlan: Int? = null
    private var isUpdatingFood: Boolean = false
    var isFromRecentMeal: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BackupBundle.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this more than once still
     * leaves one listener per button.
     */
    override fun setupListeners() {
        binding.apply {
            mealButton.setOnClickListener {
                saveItem(it)
            }
            saveButton.setOnClickListener {
                saveItem(it)
            }
        }
    }

    /**
     * Both paths act only inside the getQuickItemById callback, so the form is read and the item
     * saved after the lookup returns, not when the button is pressed.
     */
    private fun saveItem(v: View) {
        binding.apply {
            if (isUpdatingFood) {
                // Edit path: the stored copy is fetched by id, buildItem refreshes quickItem from
                // the form, and its values are then copied onto the stored copy, with quantity
                // forced to 1.
                quickItem?.id?.let { itemID ->
                    primaryViewModel.getQuickItemById(itemID) { existingItem ->
                        if (existingItem != null) {
                            buildItem()
                            existingItem.apply {
                                quantity = 1
                                val calories: Double
                                if (isKJ()) {
                                    val c = UnitConverter.kjToKcal(quickItem!!.calories)
                                    calories = c.absoluteValue
                                } else {
                                    // absoluteValue stores a negative entry as positive, e.g. -250
                                    // becomes 250.
                                    calories = quickItem!!.calories.absoluteValue
                                }
                                this.calories = calories
                                carbs = quickItem!!.carbs
                                proteins = quickItem!!.proteins
                                fats = quickItem!!.fats
                            }
                            // Deleting quickItem and dismissing wait for the upsert callback, so
                            // they happen only after the save completes.
                            primaryViewModel.upsertItem(v, existingItem) {
                                // mealIdToAddInPlan is overwritten with the chosen meal's id only
                                // when the sheet was opened with one.
                                mealIdToAddInPlan?.let {
                                    mealSelected.mealTypeModel.id?.let { newMealId ->
                                        mealIdToAddInPlan = newMealId
                                    }
                                }
                                primaryViewModel.deleteMealItem(quickItem!!)
                                dismiss()
                            }
                        }
                    }
                }
            } else {
                // The add path needs quickItem with a non-null id; a missing item or id throws
                // here.
                primaryViewModel.getQuickItemById(quickItem!!.id!!) {
                    if (it != null) {
                        buildItem()
                        primaryViewModel.upsertItem(v, quickItem!!) {
                            // For an item opened from a recent meal, the same item is upserted a
                            // second time before dismissing.
                            if (isFromRecentMeal) {
                                primaryViewModel.upsertItem(v, quickItem!!) {
                                    mealIdToAddInPlan?.let {
                                        mealSelected.mealTypeModel.id?.let { newMealId ->
                                            mealIdToAddInPlan = newMealId
                                        }
                                    }
                                    dismiss()
                                }
                            } else {
                                mealIdToAddInPlan?.let {
                                    mealSelected.mealTypeModel.id?.let { newMealId ->
                                        mealIdToAddInPlan = newMealId
                                    }
                                }
                                dismiss()
                            }
                        }
                    } else {
                        // No stored item for that id: a toast is shown and the sheet stays open.
                        customToast(getString(2132082908))
                    }
                }
            }
        }
    }

    /**
     * Overwrites quickItem from the form; it does nothing when quickItem is null and needs
     * mealSelected to be set.
     */
    private fun buildItem() {
        binding.apply {
            quickItem?.apply {
                name = nameInput.text.toString()
                quantity = 0
                // Stored as the bare meal id, e.g. "3", which the split("_") parse in setupViews
                // reads back as 3.
                mealUID = mealSelected.mealTypeModel.id.toString()
                system = "metric"
                mealPlanDate = null
                updatedAt = System.currentTimeMillis()
                dayNumberOfYear = mealSelected.dayNumberOfYear
                val caloriesText = caloriesInput.text.toString()
                val calories =
                    if (caloriesText.isNotEmpty()) {
                        val d = caloriesText.toDouble()
                        d
                    } else {
                        0.0
                    }
                // Input typed in kJ is stored as kilocalories, the reverse of the conversion used
                // when the form was filled.
                this.calories =
                    if (isKJ()) {
                        UnitConverter.kjToKcal(calories)
                    } else {
                        calories
                    }
                val carbsText = carbInput.text.toString()
                this.carbs = if (carbsText.isNotEmpty()) carbsText.toDouble() else 0.0
                val proteinsText = proteinsInput.text.toString()
                this.proteins = if (proteinsText.isNotEmpty()) proteinsText.toDouble() else 0.0
                val fatsText = fatInput.text.toString()
                this.fats = if (fatsText.isNotEmpty()) fatsText.toDouble() else 0.0
            }
        }
    }

    private var focusedViewId: Int? = null

    /**
     * Remembers the id of the focused view so onResume can restore focus when the sheet returns.
     */
    override fun onPause() {
        super.onPause()
        val currentFocusedView = dialog?.currentFocus
        currentFocusedView?.let {
            focusedViewId = it.id
        }
    }

    override fun onResume() {
        super.onResume()
        focusedViewId?.let { viewId ->
            val viewToFocus = dialog?.findViewById<View>(viewId)
            // post queues the focus request on the view instead of calling it directly during
            // onResume.
            viewToFocus?.post { viewToFocus.requestFocus() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog reads theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without core data the sheet stays as inflated, with no values filled and no click
        // listeners.
        if (isCoreDataAvailable()) {
            setInsetsKeyboard(binding.root)
            // Arguments are read before setupViews, which depends on isUpdatingFood,
            // mealIdToAddInPlan and quickItem.
            isUpdatingFood = arguments?.getBoolean("actualizarAlimento") == true

            val dateToAddInPlan =
                if (arguments?.containsKey(DATE_KEY) == true) {
                    arguments?.let { bundle ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            BundleDateReader.getDateToAddInPlan(bundle) as Date?
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getSerializable(DATE_KEY) as? Date
                        }
                    }!!.also {
                        mealIdToAddInPlan = arguments?.getInt(MEAL_ID_KEY)
                    }
                } else {
                    Date()
                }

            isFromRecentMeal = arguments?.getBoolean("IS_FROM_RECENT_MEAL") ?: false
            quickItem = arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleListReader.getMealItem(bundle) as QuickItem?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(MEAL_ITEM_KEY) as? QuickItem
                }
            }

            setupViews()
            setupListeners()
        }
    }

    /**
     * The result of adding [item] to [mealSelected] (DatabaseViewModel.getMealItemLiveData emits the
     * updated record, or null when the add failed). Guess: the plan shows the new record and the
     * sheet closes; a failed add leaves the sheet open.
     */
    fun refreshMeal(item: QuickItem, result: Any?) {
        // as? maps null or any other type to null, so the update and dismiss are both skipped.
        val record = result as? DailyRecord ?: return
        recordViewModel.updateDailyRecord(record)
        dismiss()
    }

    /**
     * The result of saving the edited quick item (DatabaseViewModel.getMealItemWithBundle emits a
     * pair whose second is the updated record). Guess: the plan shows that record and the sheet
     * closes.
     */
    fun onQuickItemEdited(result: Any?) {
        // A non-Pair result and a Pair whose second is not a DailyRecord, e.g. Pair(item, null),
        // both return early.
        val record = (result as? Pair<*, *>)?.second as? DailyRecord ?: return
        recordViewModel.updateDailyRecord(record)
        dismiss()
    }
}
