/*
 * Bottom sheet where the user picks the weekdays on which a meal from the selected plan date
 * repeats. setupViews loads the stored JSON list of repeat entries from preferences and looks for
 * the one matching the meal-id argument and the selected date's weekday; if found, it pre-checks
 * the boxes, records those days as the baseline and switches to editing mode. Checkbox listeners
 * then relabel the save button against that baseline. saveMeal builds a RepetitiveMeals from a
 * cleaned copy of the meal, hands it to the activity-scoped PlanViewModel with the entry's index,
 * and reacts to the returned LiveData.
 */
package app.fenromex

import app.coroutines.observeLiveData
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.applyLocaleContext
import app.notifications4.deepCopySerializable
import app.notifications4.endOfDay
import app.notifications4.parseJsonList
import app.notifications4.setVisibleOrGone
import app.notifications4.showShortToast
import app.notifications4.showToast
import app.paywall.ExpandedBottomSheetDialog
import app.plan.coroutines.PlanViewModel
import app.ui.binding.BackupBundle
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class FenroMexDialog : InjectedSheetBase() {
	lateinit var fenroMex: RepetitiveMeals
	lateinit var mealId: String
	lateinit var meal: Meal
	/**
	 * Scoped to the activity, so this dialog reads and updates the same selectedDate, dailyRecord
	 * and repeat list as the plan screen behind it.
	 */
	val viewModel: PlanViewModel by activityViewModels()
	/**
	 * Position of the matching entry in repetitiveMeals, or null when none matches; passed to
	 * updateFenroMexList so an existing entry can be targeted.
	 */
	var fenroMexIndex: Int? = null
	lateinit var repetitiveMeals: ArrayList<FenroMexModel>
	/**
	 * True only when a matching entry was created on or before the selected date; it controls both
	 * the button labels and whether an empty selection is allowed.
	 */
	var isEditing = false
	/**
	 * Weekdays stored on the entry when the dialog opened, in Calendar numbering; this is the
	 * baseline updateSaveButtonText compares the live selection against.
	 */
	val daysSelected: ArrayList<Int> = ArrayList()
	lateinit var binding: BackupBundle
	private val preferences: AppPreferences by lazy {
		viewModel.repository.dataSource.appPreferences
	}
	/** The same preferences, as the Lazy that the save observer (BranchObserver) reads. */
	val preferencesLazy: Lazy<AppPreferences> get() = lazyOf(preferences)
	/** The same, under the name the banner step after a save (BannerPostRunnable 10) reads. */
	val appPreferences: Lazy<AppPreferences> get() = preferencesLazy
	/**
	 * getInt falls back to -1 when the key is absent, so this is null only when the fragment has
	 * no arguments at all.
	 */
	private val fenroMexId: Int? by lazy {
		arguments?.getInt("REPETITIVE_MEAL_ID", -1)
	}

	fun updateSaveButtonText() {
		// Outside editing mode, the label set by the layout is left untouched.
		if (isEditing) {
			if (getSelectedDays().isEmpty()) {
				val deleteAll = getString(R.string.delete_meal)
				binding.saveButton.text = deleteAll
			} else if (daysSelected != getSelectedDays()) {
				val deleteFrom = getString(R.string.delete_from)
				binding.saveButton.text = deleteFrom
			} else {
				val save = getString(R.string.save_btn)
				binding.saveButton.text = save
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style has to be set here, before onCreateDialog builds the dialog with `theme`.
		setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val base = ExpandedBottomSheetDialog(this, requireContext(), theme, 16)
		this.mBottomSheetDialog = base
		// When the sheet appears, its peek height is set to its full measured height, so the
		// collapsed state still shows all of the content.
		base.setOnShowListener { dialogInterface ->
			val bottomSheetDialog = dialogInterface as BottomSheetDialog
			val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
			bottomSheetInternal?.let {
				val behavior = BottomSheetBehavior.from(it)
				behavior.peekHeight = it.height
				behavior.state = BottomSheetBehavior.STATE_COLLAPSED
			}
		}
		return base
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// binding must exist before onViewCreated, because setupViews and setupListeners both read
		// it.
		binding = BackupBundle.inflate(inflater, container)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Views are set up before listeners, so the boxes that setupViews checks do not fire
		// updateSaveButtonText while the baseline is still being filled.
		setupViews()
		setupListeners()
	}

	override fun setupViews() {
		val repetitiveMealsJson = preferences.getFenroMexUserList()

		val repetitiveMealsList = repetitiveMealsJson?.parseJsonList<ArrayList<FenroMexModel>>()

		// If there is no stored JSON or the parsed list is not an ArrayList, the list is treated
		// as empty and nothing is edited.
		repetitiveMeals = (repetitiveMealsList as? ArrayList<FenroMexModel>) ?: ArrayList()

		repetitiveMeals.forEach { m ->
			val fenroMexId = m.mealID
			val fenroMexWeekDays = m.weekDays
			val creationDate = m.creationDate
			Log.d("MEAL_REPETITIVE", "meal id -> $fenroMexId  weekdays -> $fenroMexWeekDays  creationDate -> $creationDate")
		}

		if (fenroMexId != null) {
			mealId = fenroMexId.toString()
			val date = getSelectedDate()
			Log.d("MEAL_REPETITIVE", "date -> $date")
			val ca = Calendar.getInstance()
			ca.time = date
			// Calendar numbers the days 1 = Sunday through 7 = Saturday, the same scheme used in
			// weekDays and getSelectedDays.
			val dayWeek = ca.get(Calendar.DAY_OF_WEEK)

			fenroMexIndex = repetitiveMeals.firstOrNull { it.mealID == this.mealId && it.weekDays.contains(dayWeek) && true }?.let { repetitiveMeals.indexOf(it) }

			repetitiveMeals.find { it.mealID == mealId && it.weekDays.contains(dayWeek) && true }?.let { fenroMexModel: FenroMexModel ->
				val creationDateFenroMex = DateUtils.startOfDay(fenroMexModel.creationDate)
				val creationDateSelectedDate = DateUtils.startOfDay(date)
				if (creationDateFenroMex <= creationDateSelectedDate) {
					fenroMex = fenroMexModel.toFenroMex()
					daysSelected.addAll(fenroMex.weekDays)
					isEditing = true
				}
			}

			// Marca los checkboxes si la comida repetitiva ya ha sido guardada
			daysSelected.forEach {
				// Only days 1 to 7 map to a checkbox; any other stored value is ignored.
				when(it){
					1-> binding.checkSunday.isChecked = true // check sunday
					2 -> binding.checkMonday.isChecked = true // check monday ...
					3 -> binding.checkTuesday.isChecked = true
					4 -> binding.checkWednesday.isChecked = true
					5 -> binding.checkThursday.isChecked = true
					6 -> binding.checkFriday.isChecked = true
					7 -> binding.checkSaturday.isChecked = true // Saturday
				}
			}

			// The view model must already hold the daily record, and that record must contain a
			// meal whose type id equals mealId; otherwise the `!!` calls throw.
			val dailyRecord = viewModel.dailyRecord.value!!

			val selectedMeal = dailyRecord.iterator().asSequence().find {
				it.mealTypeModel.id == mealId.toInt()
			}!!

			meal = selectedMeal
			// mUserViewModel must be set by this point, for both the localized meal name here and
			// the language used in getSelectedDays.
			val mealTypeName = meal.mealTypeModel.fetchMealNameWithSelectedLanguage(this.requireContext(), mUserViewModel!!)
			@Suppress("RemoveRedundantSpreadOperator")
			val title = getString(R.string.add_x, *arrayOf(mealTypeName))
			binding.titleText.text = title

		}else{
			// No arguments were supplied: show an error toast and close the sheet.
			val mealId = getString(R.string.error_with_id_meal)
			showToast(mealId)
			dismiss()
		}
	}

	override fun setupObservers() {
	}



	override fun setupListeners() {
		binding.saveButton.setOnClickListener {
			saveMeal()
		}

		binding.checkMonday.setOnCheckedChangeListener { _, _ ->
			updateSaveButtonText()
		}
		binding.checkTuesday.setOnCheckedChangeListener { _, _ ->
			updateSaveButtonText()
		}
		binding.checkWednesday.setOnCheckedChangeListener { _, _ ->
			updateSaveButtonText()
		}
		binding.checkThursday.setOnCheckedChangeListener { _, _ ->
			updateSaveButtonText()
		}
		binding.checkFriday.setOnCheckedChangeListener { _, _ ->
			updateSaveButtonText()
		}
		binding.checkSaturday.setOnCheckedChangeListener { _, _ ->
			updateSaveButtonText()
		}
		binding.checkSunday.setOnCheckedChangeListener { _, _ ->
			updateSaveButtonText()
		}
	}

	fun saveMeal(){
		binding.progressBar.setVisibleOrGone(true)
		val selectedDays = getSelectedDays()
		// Eliminar las imagenes y definir que la comida no ha sido consumida.
		meal = meal.deepCopySerializable() as Meal
		meal.recipes.forEach {
			it.picture = null
			it.eaten = false
		}
		meal.foods.forEach {
			it.eaten = false
		}
		meal.quickItems.forEach{
			it.eaten = false
		}
		meal.plannerFoods.forEach{
			it.eaten = false
		}
		var dateSelected = getSelectedDate()
		val today = Date().endOfDay()
		// A past date (its end of day is earlier than the end of today) is replaced by now.
		// Selecting yesterday therefore stores the end of today, while selecting tomorrow keeps
		// the end of tomorrow.
		if(dateSelected.endOfDay().time < today.time){
			dateSelected = Date()
		}
		dateSelected = dateSelected.endOfDay()
		fenroMex = RepetitiveMeals(
			dateSelected,
			selectedDays,
			mealId,
			meal.foods,
			meal.recipes,
			meal.plannerFoods,
			meal.quickItems
		)
		// Day names for the log are formatted with an English-locale context and lowercased, so
		// the logged values do not depend on the UI language.
		val ctxEn = applyLocaleContext(requireContext(), "EN")
		viewModel.fenroMexLog(
			selectedDays.map {
				DateUtils.getLongDayName(it, ctxEn).lowercase()
			}
		)
		// A new entry needs at least one day. An empty selection while editing goes on to
		// updateFenroMexList, and on success the deleted message is shown.
		if(!isEditing && selectedDays.isEmpty()){
			val text = getString(R.string.select_at_least_1_day_for_the_meal_to_be_repetitive)
			showShortToast(text)
			binding.progressBar.setVisibleOrGone(false)
			// Restores the button and cancelability to the same state as FenroMexCallbacks case 0.
			binding.saveButton.alpha = 1.0f
			binding.saveButton.isEnabled = true
			dialog?.setCancelable(true)
		}else{
			// A deep copy is passed so later edits to fenroMex or meal do not change what is
			// stored.
			val liveData = viewModel.updateFenroMexList(
				fenroMex.deepCopySerializable() as RepetitiveMeals,
				fenroMexIndex,
				isEditing
			)
			// Observing with the view lifecycle owner stops delivery once the dialog's view is
			// destroyed.
			liveData.observeLiveData(this.viewLifecycleOwner) { resources ->
				when (resources) {
					is Resources.SuccessNoData -> {
						binding.progressBar.setVisibleOrGone(false)
						var text = ""
						text = if(isEditing && selectedDays.isEmpty()){
							getString(R.string.repetitive_meal_deleted_successfully_x, fenroMex.getFormattedDate(dateSelected))
						}else{
							getString(R.string.repetitive_meal_added_successfully_x, fenroMex.getFormattedDate(dateSelected))
						}
						showToast(text)
						// This is launched in the view model's scope rather than the fragment's,
						// so the refresh keeps running after dismiss() on the next line.
						viewModel.viewModelScope.launch{
							viewModel.updateRepetitiveMeals(getSelectedDate())
						}
						dismiss()
					}
					is Resources.Error -> {
						binding.progressBar.setVisibleOrGone(false)
						// The action is worked out once from the exception and then shared by the
						// toast and the alert.
						val returnedAction = resources.exception.asReturned(requireActivity())
						resources.exception.showToastErrorMessageReturnedAction(requireContext(), returnedAction)
						resources.exception.showAlertDialog(requireActivity(), returnedAction)
						binding.saveButton.alpha = 1.0f
						binding.saveButton.isEnabled = true
						dialog?.setCancelable(true)
					}
					else -> {
						// Handle other cases if necessary
					}
				}
			}
		}
	}

	/** The same, under the name the save observer (BranchObserver) calls. */
	fun selectedWeekDays(): ArrayList<Int> = getSelectedDays()

	/** The same, under the name ClickDispatcher (kind 10, the repeat-meal save) calls. */
	fun getSelectedWeekDays(): ArrayList<Int> = getSelectedDays()

	/**
	 * Returns checked days in Calendar numbering, ordered Monday (2) through Saturday (7) and then
	 * Sunday (1); the list is empty when no box is checked.
	 */
	fun getSelectedDays(): ArrayList<Int> {
		val selectedDays = ArrayList<Int>()
		val daysNames = ArrayList<String>()
		// The day names are built with the user's language, but only the numeric list is returned.
		val languageSilentContext = applyLocaleContext(requireContext(),mUserViewModel!!.language)
		if (binding.checkMonday.isChecked){
			selectedDays.add(2) // Monday
			daysNames.add(languageSilentContext.getString(R.string.monday))
		}
		if (binding.checkTuesday.isChecked){
			selectedDays.add(3) // Tuesday
			daysNames.add(languageSilentContext.getString(R.string.tuesday))
		}
		if (binding.checkWednesday.isChecked){
			selectedDays.add(4) // Wednesday
			daysNames.add(languageSilentContext.getString(R.string.wednesday))
		}
		if (binding.checkThursday.isChecked){
			selectedDays.add(5) // Thursday
			daysNames.add(languageSilentContext.getString(R.string.thursday))
		}
		if (binding.checkFriday.isChecked){
			selectedDays.add(6) // Friday
			daysNames.add(languageSilentContext.getString(R.string.friday))
		}
		if (binding.checkSaturday.isChecked){
			selectedDays.add(7) // Saturday
			daysNames.add(languageSilentContext.getString(R.string.saturday))
		}
		if (binding.checkSunday.isChecked){
			selectedDays.add(1) // Sunday
			daysNames.add(languageSilentContext.getString(R.string.sunday))
		}
		return selectedDays
	}

	/**
	 * Throws if the view model has no selected date yet; every date used in setupViews and
	 * saveMeal comes from here.
	 */
	fun getSelectedDate(): Date = viewModel.selectedDate.value!!

	/**
	 * The dialog's repetitive-meal list under the name the plan screen sets before showing it
	 * (PlanFragmentAction, kind 26, an empty list); setupViews replaces it from the preferences.
	 * Guess: "items" is [repetitiveMeals], the dialog's only settable item list.
	 */
	var items: ArrayList<FenroMexModel>
		get() = repetitiveMeals
		set(value) { repetitiveMeals = value }
}
