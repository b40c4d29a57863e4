/*
 * Copies a meal passed in the arguments into a meal slot of the plan that the user picks, either
 * on that meal's own date or on a date passed in. onViewCreated reads the arguments, attaches the
 * item adapter, then runs setupViews and setupListeners. setupViews fills the slot spinner from
 * the daily record in the shared PlanViewModel and chooses a starting slot. The add button inserts
 * the copy through DatabaseViewModel, then refetches records and, when hosted in
 * DialogFragmentAddOrUpdateMeal, shows ReviewMealFragment.
 */
package app.mealplan.ui

import app.adapters.viewholders.RecentMealItemAdapter
import app.database.coroutines.DatabaseViewModel
import app.mealplan.ui.AddMealBinding
import app.notifications4.SpinnerItemSelectedListener
import app.notifications4.formatDayMonthYear
import app.notifications4.selectCurrentMeal
import app.notifications4.setSpinnerItems
import app.plan.coroutines.PlanViewModel
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import java.util.Date
import kotlin.math.roundToInt
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseMealFragment

class AddMealToPlanFragment : BaseMealFragment() {
    var binding: AddMealBinding? = null

    /**
     * Both view models are scoped to the activity, so this sheet shares their state with the other
     * fragments of that activity.
     */
    private val mealPlanViewModel: DatabaseViewModel by activityViewModels()
    private val dailyRecordViewModel: PlanViewModel by activityViewModels()
    /**
     * Holds the day's slots in display order, and spinner positions index straight into it. Only
     * setupViews appends to it, and nothing clears it.
     */
    val meals = mutableListOf<Meal>()
    /**
     * Set only through selectMeal; the add button reads it to pick the slot the copy goes into.
     */
    private lateinit var mealSelected: Meal
    private lateinit var meal: Meal
    private var mealIdToAdd: Int? = null
    /**
     * Stays null unless DATE_TO_ADD_IN_PLAN was passed; null means the copy keeps the source
     * meal's own date.
     */
    private var targetDate: Date? = null

    private lateinit var recentMealItemAdapter: RecentMealItemAdapter

    private val listenerSelectMeal by lazy {
        MealSelector(this, 0)
    }

    /**
     * Keeps the spinner and the add button label in step with the chosen slot, using the slot's
     * position in meals.
     */
    fun selectMeal(meal: Meal) {
        this.mealSelected = meal
        binding!!.spinner.setSelection(meals.indexOf(this.mealSelected))
        binding!!.addButton.text =
            "${getString(R.string.add_to)} ${meal.mealTypeModel.fetchMealNameWithSelectedLanguage(requireContext(), mUserViewModel!!)}"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddMealBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the date key is present, its value must be a Date or the !! throws. getInt returns 0
        // when MEAL_ID_TO_ADD_IN_PLAN is missing.
        val dateToAdd = if (arguments?.containsKey("DATE_TO_ADD_IN_PLAN") == true) {
            val date = arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable("DATE_TO_ADD_IN_PLAN", Date::class.java)
                } else {
                    bundle.getSerializable("DATE_TO_ADD_IN_PLAN") as? Date
                }
            }!!
            mealIdToAdd = arguments?.getInt("MEAL_ID_TO_ADD_IN_PLAN")
            targetDate = date
            date
        } else {
            Date()
        }

        // MEAL_ITEM is required; a missing or non-Meal value makes the !! throw.
        meal = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("MEAL_ITEM", Meal::class.java)
            } else {
                bundle.getSerializable("MEAL_ITEM") as? Meal
            }
        }!!

        // The adapter must exist before setupViews, because setupViews calls setItems on it.
        recentMealItemAdapter = RecentMealItemAdapter(
            binding!!.root.context,
            mUserViewModel!!,
            null,
            mUserViewModel!!.country,
        )

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = recentMealItemAdapter

        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        // Needs the daily record to be loaded already in the shared PlanViewModel, or the !!
        // throws.
        val dailyRecord = dailyRecordViewModel.dailyRecordLiveData.value!!

        println(dailyRecord.toString())

        dailyRecord.mealProgress.meals.sortedWith(
            MealType.comparatorMealsOrder(requireContext())
        ).forEach {
            meals.add(it)
        }

        // The names line up index by index with meals, so a spinner position picks the matching
        // slot.
        val mealNames = meals.map {
            it.mealTypeModel.fetchMealNameWithSelectedLanguage(requireContext(), mUserViewModel!!)
        }.toTypedArray()

        binding!!.spinner.setSpinnerItems(
            mealNames,
            requireContext(),
        )

        binding!!.mealNameText.text =
            meal.mealTypeModel.fetchMealNameWithSelectedLanguage(requireContext(), mUserViewModel!!)
        binding!!.dateText.text = formatDayMonthYear(
            requireContext(),
            mUserViewModel!!.country,
            meal.registrationDateUTC
        )
        binding!!.kcalText.text = getKcalToShow()

        // Slot choice runs in this order: the slot whose type id is mealIdToAdd, then the slot
        // with the same type id as the passed meal, then selectCurrentMeal, then the first slot.
        // For example, with no id argument and a passed meal of type 2, the slot of type 2 is
        // chosen. If meals is empty, first() throws.
        var selectedMealFound = false

        mealIdToAdd?.let { mealId ->
            val savedMeal = meals.find { it.mealTypeModel.id == mealId }
            if (savedMeal != null) {
                selectedMealFound = true
                selectMeal(savedMeal)
            }
        }

        if (!selectedMealFound) {
            // Intentar seleccionar por el ID del tipo de comida (MealTypeModel) del objeto Meal pasado
            val currentSelection = meals.find { it.mealTypeModel.id == meal.mealTypeModel.id }
            if (currentSelection != null) {
                selectedMealFound = true
                selectMeal(currentSelection)
            } else {
                val currentMeal = meals.selectCurrentMeal()
                if (currentMeal != null) {
                    selectMeal(currentMeal)
                } else {
                    selectMeal(meals.first())
                }
            }
        }

        // The listener is attached after the first selection, and each later pick goes through
        // selectMeal by spinner position.
        binding!!.spinner.onItemSelectedListener = SpinnerItemSelectedListener(
            spinner = binding!!.spinner,
            onItemSelectedAction = { selectMeal(meals[binding!!.spinner.selectedItemPosition]) },
            onNothingSelectedAction = {
                // No acción requerida
            }
        )

        recentMealItemAdapter.setItems(meal.fetchMealItems())

        // Calories are converted to kilojoules when isKJ is true and then rounded, so 250.6 shows
        // as 251. Macros are rounded with no unit change.
        binding!!.caloriesText.text =
            (if (isKJ()) UnitConverter.caloriesToKilojoules(meal.totalCalories) else meal.totalCalories)
                .roundToInt().toString()
        binding!!.proteinText.text =
            (meal.totalProteins).roundToInt().toString()
        binding!!.carbsText.text =
            (meal.totalCarbs).roundToInt().toString()
        binding!!.fatsText.text =
            (meal.totalFats).roundToInt().toString()
        // The label changes only for kJ, so otherwise the layout's own text stays.
        if (isKJ()) binding!!.kjLabel.text = getString(R.string.kjText).lowercase()

    }

    override fun setupListeners() {
        binding!!.addButton.setOnClickListener {
            // The copy gets id 0, the chosen slot's type, and the target date if there is one. Its
            // dailyRecordID is also rebuilt from that date and the user ID.
            mealPlanViewModel.insertMeal(
                meal.copy(
                    id = 0,
                    mealType = mealSelected.mealTypeModel.id,
                    registrationDateUTC = targetDate ?: meal.registrationDateUTC
                ).apply {
                    // The day a meal is saved under comes from its dailyRecordID.
                    targetDate?.let { dailyRecordID = DailyRecordModel.generateDailyRecordIDModel(it, mUserViewModel!!.userID) }
                }
            )
                .observe(viewLifecycleOwner) {
                    // Refreshing and navigating happen only while isFinished() is false for the
                    // view lifecycle owner.
                    if (!viewLifecycleOwner.isFinished()) {
                        // Force-fetches the day the copy went to, then refreshes the record and
                        // the current daily record so both views update.
                        dailyRecordViewModel.fetchDailyRecordLiveData(
                            date = targetDate ?: meal.registrationDateUTC,
                            forceFetch = true
                        )
                        dailyRecordViewModel.refreshDailyRecord()
                        dailyRecordViewModel.fetchCurrentDailyRecordUseCase(forceFetch = true)
                        // Outside DialogFragmentAddOrUpdateMeal the insert still happens, but no
                        // review screen is shown.
                        if (parentFragment is DialogFragmentAddOrUpdateMeal) {
                            (parentFragment as DialogFragmentAddOrUpdateMeal)
                                .addOrReplaceFragment(
                                    ReviewMealFragment().apply {
                                        // The value emitted by the insert is handed to
                                        // ReviewMealFragment under this key.
                                        arguments = Bundle().apply {
                                            putSerializable(
                                                "MEAL_WHAT_IS_ADDED_TO_MEAL_PLAN",
                                                it
                                            )
                                        }
                                    } as Fragment
                                )
                        }
                    }
                }
        }
    }

    /**
     * No observers are needed; the insert result is observed inside the click listener.
     */
    override fun setupObservers() {
    }
}
