/*
 * Runs a bottom-sheet screen for editing how a day's target calories are split across meal types 0
 * to 4, with save, restore-defaults and back handling. setupViews takes two deep copies of the
 * user view model: `user` is the working copy that the adapter and rows edit, and `userCopy` is
 * the untouched baseline that canProceed and validateMealPortions compare against to detect edits.
 * restoreValues compares the working proportions with the stored ones to show or hide the restore
 * controls, and restoreMealProportions resets to defaults and asks configurePlanViewModel to add
 * or remove meals. validateMealPortions checks a per-meal minimum and a 100% total, saves only for
 * premium users with changes, then leaves by a route chosen by the isFromFasting and isFromPlan
 * arguments.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment
import app.calories.ConfigurePlanViewModel
import app.calories.applySuggestions
import app.calories.LayoutManagerCallback
import app.calories.SheetShowListener
import app.notifications4.addDays
import app.notifications4.deepCopyWithGson
import app.notifications4.extractNumbers
import app.notifications4.isFragmentUsable
import app.notifications4.setBottomSheetPeekHeight
import app.notifications4.setVisibleOrGone
import app.extensions.showCustomToast
import app.notifications4.toArrayList
import app.fasting.BackPressedCallback
import app.fasting.FastingViewModel
import app.coroutines.observeLiveData
import androidx.navigation.fragment.findNavController
import app.paywall3.PayWallViewModel
import app.permission.GlobalLayoutCallback
import app.progress.chart.ProgressViewModel
import app.util2.Helpers
import app.ui.binding.FragmentNumberOfMealsBinding
import app.ui.planner.MealAdapter
import androidx.compose.runtime.snapshots.SnapshotStateList as DateList
import com.bumptech.glide.g0
import com.bumptech.glide.h0
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.mealProportionsEnabled
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.validateWrongData
import draleto.domain.coach.ObvaBexViewModel
import draleto.domain.coach.reset
import draleto.domain.coach.setLoading
import java.util.Date
import java.util.Locale
import androidx.activity.result.contract.ActivityResultContracts
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject

class NumberOfMealsFragment : BaseBottomSheetFragment() {

    /**
     * Working copy bound to the rows and edited in place; after a successful save it is replaced
     * by the data returned from validateAndAdjustMealProportions.
     */
    var user: User? = null
    var adapter: MealAdapter? = null
    /**
     * Handed to MealAdapter as is; nothing in this class assigns it.
     */
    private var pendingMeals: List<Meal> = emptyList()
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; the launcher is handed to MealAdapter.
     */
    val restoreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Activity-scoped models are shared with the host activity's other screens, so proportions
     * published to obvaBexViewModel outlive this sheet; the two viewModels() models below are
     * scoped to this fragment.
     */
    private val obvaBexViewModel by activityViewModels<ObvaBexViewModel>()
    private val fastingViewModel by activityViewModels<FastingViewModel>()

    private val configurePlanViewModel by viewModels<ConfigurePlanViewModel>()
    private val progressViewModel by viewModels<ProgressViewModel>()
    private val paywallViewModel by activityViewModels<PayWallViewModel>()
    /**
     * Proportions in display order, built in setupViews and passed to the adapter.
     */
    private var mealProportionsOrdered = ArrayList<MealProportions>()
    /**
     * Missing arguments or keys read as false. isFromPlan selects the 90% peek height, the dismiss
     * exit and a daily-record refresh on destroy; isFromFasting selects the fasting title, layout,
     * percent check and exit.
     */
    private val isFromPlan by lazy { arguments?.getBoolean(IS_FROM_PLAN, false) ?: false }
    private val isFromFasting by lazy { arguments?.getBoolean(IS_FROM_FASTING, false) ?: false }
    /**
     * Baseline copy never handed to the adapter, so it keeps the proportions as the sheet opened
     * with them.
     */
    private var userCopy: User? = null
    /**
     * The adapter receives this Boolean by value when it is built, so later assignments do not
     * reach an existing adapter.
     */
    var restoring = false
    /**
     * Set when setupViews had to rewrite the selected meal types; forces a save and the leave
     * warning even when the proportions equal the baseline.
     */
    private var mealTypesChanged = false

    private var _binding: FragmentNumberOfMealsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: FragmentNumberOfMealsBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNumberOfMealsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("-===========  VIEWCREATEDprevvvv =====")
        // The week data is only requested when the base sheet reports its core data as available.
        if (isCoreDataAvailable()) {
            loadWeekData()
        }
    }

    override fun setupViews() {

        // Opened from Plan: the header's close area goes INVISIBLE, which keeps its space, and the
        // included container is shown; otherwise the close area is shown and the container is
        // hidden.
        if (isFromPlan) {
            // Si se abre desde la pestaña Plan, usa el 90%
            setBottomSheetPeekHeight(0.9f, this)
            binding.bottomSheetHeader.clickableLayout.visibility = View.INVISIBLE
            binding.includedLayout.container.setVisibleOrGone(true)

        }else{
            println("BOTTOMSHESTTFALSEEE")
            binding.bottomSheetHeader.clickableLayout.setVisibleOrGone(true)
            binding.includedLayout.container.setVisibleOrGone(false)
        }


        if(isFromFasting){
            binding.titleText.text = getString(R.string.fasting_today_title)
        }
        // Two separate deep copies, so edits to `user` never reach `userCopy` or the object held
        // by mUserViewModel.
        user = mUserViewModel!!.deepCopyWithGson()

        userCopy = mUserViewModel!!.deepCopyWithGson()

        // The daily record's meals are the reference; both id lists are sorted so order does not
        // matter. Example: record meals [2, 0, 4] give [0, 2, 4]; selected [0, 1, 2, 4] differs,
        // so selected becomes [0, 2, 4] and the proportions are rebuilt from defaults for those
        // types. Requires dailyRecordLiveData to already hold a value.
        val listMealsTypes = mPlanViewmodel.dailyRecordLiveData.value!!.mealProgress.meals.map { it.mealTypeModel.id }.sortedBy { it }
        // If diet or its selected types are null this is null, which never equals the record list,
        // so the branch is taken.
        val mealTypeUserNumberOfMeals = user?.diet?.selectedMealTypes?.sortedBy { it }
        if(mealTypeUserNumberOfMeals != listMealsTypes){
            println("DIFF MEAL TYPES ${listMealsTypes}")
            user?.diet?.selectedMealTypes = ArrayList(listMealsTypes)
            user?.diet?.apply {
                mealProportions = MealProportions.fetchArrayMealPropotionsByDefaultValues( user?.diet?.selectedMealTypes ?: MealProportions.mealProportionsIdsDefaults, user, requireContext(), false).toArrayList()
            }
            mealTypesChanged = true
        }


        // Both copies get the same normalization against their own selected types, so the later
        // equals check between them compares like with like.
        user?.diet?.apply {
            mealProportions =  ArrayList(validateWrongData(mealProportions, user?.diet?.selectedMealTypes ?: listOf()))
        }

        userCopy?.diet?.apply {
            mealProportions =  ArrayList(validateWrongData(mealProportions, userCopy!!.diet.selectedMealTypes))
        }



        // The enabled set derived from the proportions wins over selectedMealTypes; sorting both
        // sides means only membership is compared.
        if(ArrayList(user!!.diet.mealProportionsEnabled.sorted()).sortedBy { it } != user!!.diet.selectedMealTypes.sortedBy { it }){
            println("ARE DIFFF")
            user!!.diet.selectedMealTypes = ArrayList(user!!.diet.mealProportionsEnabled)
            mealTypesChanged=true
        }


        println("mUser?.diet!!.mealProportions ${user?.diet!!.mealProportions}")
        println("mUser?.diet!!.selectedMealTypes ${user?.diet!!.selectedMealTypes}")

          // SnapshotStateList holding the same MealProportions objects as
          // user.diet.mealProportions, published to the shared obvaBexViewModel for the rows to
          // observe.
          DateList<MealProportions>().apply {
            addAll(user!!.diet.mealProportions)
        }.also { list ->
            obvaBexViewModel.mealProportionsLiveData.value = list
        }



        // Locale.ROOT keeps the lowercased unit independent of the device language's casing rules.
        val unit = if (user?.preferences?.metricPreferences?.isKj == true) {
            getString(R.string.unit_kj).lowercase(Locale.ROOT)
        } else {
            "kcal"
        }

        binding.unitText.text = "% $unit"



        val mealTypeIds = listOf(0,1,2,3,4)
        mealProportionsOrdered = ArrayList(MealProportions.fetchMealProportionsOrdered(user!!, requireContext()))


        // The adapter holds the working `user` object itself, so row edits change the same
        // proportions that restoreValues and validateMealPortions read.
        adapter = MealAdapter(user!!, obvaBexViewModel,configurePlanViewModel,mCurrentDailyRecordViewModel!!,mealProportionsOrdered,restoring,this,pendingMeals,this,restoreLauncher,requireContext())
        binding.mealsRecycler.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.mealsRecycler.layoutManager = layoutManager

        // Opcional: Si los ítems tienen tamaño fijo
        binding.mealsRecycler.setHasFixedSize(true)

        //  Drag  &  drop functionality
        val callback = LayoutManagerCallback(this)
        // The touch helper is always created but attached only for premium users, so only they can
        // reorder rows by dragging.
        val itemTouchHelper = ItemTouchHelper(callback)
        if(mUserViewModel!!.isPremium){
            itemTouchHelper.attachToRecyclerView(binding.mealsRecycler)
        }


        binding.imgPremium.setImageResource(fetchIconPremiumToFunctionalitiesText())

        println("IsFROMFSATING $isFromFasting")


           // The plan or fasting layout is chosen only while obvaBexLiveData has no value;
           // otherwise both keep their current visibility.
           if (obvaBexViewModel.obvaBexLiveData.value == null) {
               if (isFromFasting) {
                   binding.layoutPlan.setVisibleOrGone(false)
                   binding.layoutFasting.setVisibleOrGone(true)

               }else{
                   binding.layoutPlan.setVisibleOrGone(true)
                   binding.layoutFasting.setVisibleOrGone(false)


               }



          }

        // Runs after the adapter is set so the restore controls reflect the proportions just
        // prepared.
        restoreValues()

        // Tied to viewLifecycleOwner, so the callback is removed with the view and does not stack
        // when the view is re-created.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressedCallback(this, 24)
        )

    }

    /**
     * Requests progress data from Helpers.today() to seven days ahead; the content layout is made
     * visible at once and again when a finished, non-null response arrives.
     */
    private fun loadWeekData() {

        binding.contentLayout.setVisibleOrGone(true)
        println("-===========  VIEWCREATED=====")

        val startDate = Helpers.today()
        val endDate = 7.addDays(Date())
        progressViewModel.fetchDataByDateRange(startDate, endDate).observeLiveData(viewLifecycleOwner) { response ->
            if (!response.showProgressDialog && response.data != null) {
                binding.contentLayout.setVisibleOrGone(true)
            }
        }


    }

    override fun setupObservers() {
        // Only non-premium users observe paywall completion; the handler given to
        // onGetResultReached takes no action.
        if (mUserViewModel != null && mUserViewModel!!.isPremium.not()) {
            paywallViewModel.completedLiveData.observe(viewLifecycleOwner) { obj ->
                obj.onGetResultReached { _, _ -> }
            }
        }

    }

    override fun setupListeners() {
        // The global layout listener can fire on every layout pass of the root, not only the
        // first.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(this, 1))

        binding.bottomSheetHeader.clickableLayout.setOnClickListener {
            dismiss()
        }



        // The plan and fasting restore controls both run the same reset.
        binding.lyRestoreValues.setOnClickListener {

            restoreMealProportions()



        }

        binding.lyRestoreValuesFasting.setOnClickListener {
            restoreMealProportions()

        }

        binding.saveButton.setOnClickListener {
            validateMealPortions()
        }

    }

    /**
     * Splits the current proportions into zero (unselected) and non-zero (selected) before
     * overwriting them with defaults; that split later decides which meals are added and removed.
     */
    private fun restoreMealProportions() {
        restoring = true
        println("restorevaluespropotionbefore ${user!!.diet.mealProportions}")
        // Se usa 'user' en vez de mUserViewModel para evitar inconsistencias
        val previousMealUnSelected = user!!.diet.mealProportions.filter { it.proportion == 0f }
        val previousMealSelected = user!!.diet.mealProportions.filter { it.proportion != 0f }

        val defaultMealProportions = MealProportions.fetchArrayMealPropotionsByDefaultValues(MealProportions.mealProportionsIdsDefaults, user, requireContext())
        println("fetchArrayMealPortions ${defaultMealProportions}")

        user?.diet?.mealProportions = ArrayList(defaultMealProportions)

        println("mealProportions ${user?.diet?.mealProportions}")

        // Selected types are taken from the defaults' enabled set, so they match the new
        // proportions.
        user?.diet?.selectedMealTypes = ArrayList(defaultMealProportions.mealProportionsEnabled())

        user?.diet?.mealProportions?.forEach { proportions ->
            proportions.proportion =
                (proportions.proportion).g0(2).toFloat()
        }


        // The shared sync state is reset and put into loading so that observers of
        // obvaBexViewModel reload after the restore.
        obvaBexViewModel.reset()
        // obvaBexViewModel is reset and put into loading before the defaults are shown.
        obvaBexViewModel.setLoading(true)
        restoring=false

        // Recomputes the restore-control visibility against the defaults now in `user`.
        restoreValues()

        // Both restore controls are hidden whatever restoreValues just decided.
        binding.lyRestoreValues.visibility = View.INVISIBLE
        binding.lyRestoreValuesFasting.visibility = View.INVISIBLE

        println("previousMealSelected ${previousMealSelected}")
        println("previousMealUnSelected ${previousMealUnSelected}")

        // Meal types to add and to remove after restoring the default proportions
        val oldIds =  user?.diet?.mealProportionsEnabled?.map{it.toInt()}?.intersect(previousMealUnSelected.map{it.mealType}.toSet()) ?: emptyList()
        val newIds =  ArrayList(previousMealSelected.map{it.mealType}.toSet())
        newIds.removeAll((user?.diet?.mealProportionsEnabled ?: emptyList()).toSet())

        configurePlanViewModel.applySuggestions(
            mealsNeedToAdded = oldIds.toSet(),
            mealsNeedToRemoved = newIds.toSet(),
            user = user!!
        )

    }

    /**
     * Checks run in order: per-meal minimum, then the 100% total, then save or leave. Returns
     * false only when an error toast was shown; true also covers a save still running
     * asynchronously.
     */
    private fun validateMealPortions(): Boolean {

        // Each meal's calories = proportion × targetCalories; a type with no proportion counts as
        // 0. Example: target 2000 and proportion 0.02 give 40.
        val breakfast = (user?.diet?.mealProportions?.find { it.mealType == 0 }?.proportion ?: 0f).toDouble() *
            mCurrentDailyRecordViewModel!!.mealProgress.targetCalories

        val snack1 = (user?.diet?.mealProportions?.find { it.mealType == 1 }?.proportion ?: 0f).toDouble() *
            mCurrentDailyRecordViewModel!!.mealProgress.targetCalories

        val lunch = (user?.diet?.mealProportions?.find { it.mealType == 2 }?.proportion ?: 0f).toDouble() *
            mCurrentDailyRecordViewModel!!.mealProgress.targetCalories

        val snack2 = (user?.diet?.mealProportions?.find { it.mealType == 3 }?.proportion ?: 0f).toDouble() *
            mCurrentDailyRecordViewModel!!.mealProgress.targetCalories

        val dinner = (user?.diet?.mealProportions?.find { it.mealType == 4 }?.proportion ?: 0f).toDouble() *
            mCurrentDailyRecordViewModel!!.mealProgress.targetCalories

        // A meal below 50 fails only if its type is selected, so unselected meals at 0 pass. The
        // 50 is compared in targetCalories' own units; only the toast text switches to 209 kJ.
        val breakfastWarning = breakfast < 50 && user?.diet?.selectedMealTypes?.contains(0) == true
        val snack1Warning = snack1 < 50 && user?.diet?.selectedMealTypes?.contains(1) == true
        val lunchWarning = lunch < 50 && user?.diet?.selectedMealTypes?.contains(2) == true
        val snack2Warning = snack2 < 50 && user?.diet?.selectedMealTypes?.contains(3) == true
        val dinnerWarning = dinner < 50 && user?.diet?.selectedMealTypes?.contains(4) == true

        if (breakfastWarning || snack1Warning || lunchWarning || snack2Warning || dinnerWarning) {
            val unit = if (isKJ())  "209 kJ" else "50 kcal"
            showCustomToast(getString(R.string.error_min_portion_calories, unit))
            return false
        } else {
            // Text that yields no number reads as 0.0 and fails. Accepted range is 100 ≤ value <
            // 101, so 100.4 passes while 99.99 and 101 fail. The plan text is checked unless
            // opened from fasting, the fasting text only when opened from fasting.
            val currentEditedValue = binding.planPercentText.text.toString().extractNumbers().toDoubleOrNull() ?: 0.0
            val isHundredOne = currentEditedValue<101 && currentEditedValue >=100 && isFromFasting.not()
            val valueFasting = binding.fastingPercentText.text.toString().extractNumbers().toDoubleOrNull() ?: 0.0
            val isHundredOneFasting = valueFasting<101 && valueFasting >=100 && isFromFasting

            if (!isHundredOne && !isHundredOneFasting) {
                showCustomToast(getString(R.string.error_percentage_must_be_equal))
                return false
            }
            // Only premium users save; others skip validateAndAdjustMealProportions and just
            // leave.
            if (mUserViewModel!!.isPremium) {
                println("mealProportionBefore ${mUserViewModel!!.diet.mealProportions}")
                // List equality compares element by element in order; a null working diet makes
                // this false.
                val isEqual = user?.diet?.mealProportions?.equals(userCopy?.diet?.mealProportions) == true
                println("NOT EQUAL $isEqual")

                if(isEqual && !mealTypesChanged){
                    // Same three exits as proceed: fasting requests the permission step without
                    // closing the sheet, non-Plan pops the back stack or finishes, Plan dismisses.
                    if (isFragmentUsable(this)) {
                        if (isFromFasting) {
                            fastingViewModel.setPermissionRequest(true) }
                        else {
                            if(!isFromPlan){
                                popBackOrFinish()
                            }else{
                                dismiss() }
                        } }

                }
                else {
                    // On success the returned user replaces the working copy before leaving;
                    // failure and loading callbacks do nothing, so the sheet stays open.
                    binding.contentLayout.setVisibleOrGone(true)

                    configurePlanViewModel.validateAndAdjustMealProportions(user!!).observeLiveData(viewLifecycleOwner) { result ->

                        result.whenComplete(
                            onSuccessWithId = { data, _ ->
                                user = data

                                if (isFragmentUsable(this)) {
                                    if (isFromFasting) {
                                        fastingViewModel.setPermissionRequest(true) }
                                    else {

                                        if(!isFromPlan){
                                            popBackOrFinish()
                                        }else{
                                            dismiss()
                                        }

                                      }
                                }

                            },

                            onFailureWithId = { _ -> },
                            onLoadingWithId = { _, _ -> }
                        )
                    }
                }
            }else{

                // Non-premium path: proportions are not saved here.
                if (isFragmentUsable(this)) {
                    if (isFromFasting) {
                        fastingViewModel.setPermissionRequest(true) }
                    else {

                        if(!isFromPlan){
                            popBackOrFinish()
                        }else{
                            dismiss()
                        }
                    }
                }



            }

            return true
        }

    }

    private fun popBackOrFinish() {
        // findNavController throws when the fragment has no NavController; runCatching turns that
        // into null and then false.
        val popped = runCatching { findNavController().popBackStack() }.getOrNull() ?: false
        if (!popped) {
            // No estamos bajo NavHost → cerramos la Activity
            if (activity is NumberOfMealsActivity) {
                activity?.finish()
            }
        }
    }

    /**
     * Walks the working copy's selected types in order and compares each proportion as a percent
     * with the validated proportion from mUserViewModel, the live user rather than either copy.
     * The walk stops at the first mismatch, at a type missing from the stored list, or at a
     * working percent of 0.0. An empty selection leaves areEqual true and hides the restore
     * controls.
     */
    fun restoreValues() {
        // get mealProportions for the user
        val userPast = mUserViewModel?.diet?.fetchMealPropotionsValidated(user?.diet?.selectedMealTypes ?: arrayListOf())
        println("mealProportionsValidated ${userPast}")

        println("USERCOPY ${user?.diet?.selectedMealTypes}")

        val userpast = mUserViewModel?.diet?.selectedMealTypes?.sortedBy { it }
        println("usercopypast ${userpast}")
        println("isArrayEqual true")

        // iterate and compare the values
        val iterator = user!!.diet.selectedMealTypes.iterator()
        var areEqual = true
        while (iterator.hasNext()) {
            val mealTypeid = iterator.next()

            // The five branches differ only in the id; ids outside 0 to 4 are skipped and leave
            // areEqual unchanged. The working value goes ×100 then h0(2), the stored one g0(2)
            // then ×100, and the two Doubles must match exactly.
            when (mealTypeid) {
                0 -> {

                    val breakfastPortion = userPast?.find { userPastMealProportion  -> userPastMealProportion.mealType == mealTypeid }
                    val breakfastPortionBreakfast = user?.diet?.mealProportions?.find { it.mealType == mealTypeid }?.proportion.let{ it?.times(100)?.h0(2) ?: 0.0 }
                    if(breakfastPortion == null || breakfastPortionBreakfast == 0.0){
                        areEqual = false
                        break
                    }
                    val breakfastPortionSelected = breakfastPortion.proportion.g0(2) * 100
                    val isValueBreakfastEqual = breakfastPortionBreakfast == breakfastPortionSelected
                    println("breakfastValueEditText $breakfastPortionBreakfast breakfastValueMealPortion $breakfastPortionSelected")

                    areEqual = isValueBreakfastEqual

                }
                1 ->
                {
                    val snack1Portion = userPast?.find { userPastMealProportion  -> userPastMealProportion.mealType == mealTypeid }
                    val snack1PortionBreakfast = user?.diet?.mealProportions?.find { it.mealType == mealTypeid }?.proportion.let{ it?.times(100)?.h0(2) ?: 0.0 }
                    if(snack1Portion == null || snack1PortionBreakfast == 0.0){
                        areEqual = false
                        break
                    }
                    val snack1PortionSelected = snack1Portion.proportion.g0(2) * 100
                    val isValueSnack1Equal = snack1PortionBreakfast == snack1PortionSelected
                    println("snack1ValueEditText $snack1PortionBreakfast snack1ValueMealPortion $snack1PortionSelected")

                    areEqual = isValueSnack1Equal

                }
                2 ->
                {
                    val lunchPortion = userPast?.find { userPastMealProportion  -> userPastMealProportion.mealType == mealTypeid }
                    val lunchPortionBreakfast = user?.diet?.mealProportions?.find { it.mealType == mealTypeid }?.proportion.let{ it?.times(100)?.h0(2) ?: 0.0 }
                    if(lunchPortion == null || lunchPortionBreakfast == 0.0){
                        areEqual = false
                        break
                    }
                    val lunchPortionSelected = lunchPortion.proportion.g0(2) * 100
                    val isValueLunchEqual = lunchPortionBreakfast == lunchPortionSelected
                    println("lunchValueEditText $lunchPortionBreakfast lunchValueMealPortion $lunchPortionSelected")

                    areEqual = isValueLunchEqual

                }
                3 ->
                {
                    val snack2Portion = userPast?.find { userPastMealProportion  -> userPastMealProportion.mealType == mealTypeid }
                    val snack2PortionBreakfast = user?.diet?.mealProportions?.find { it.mealType == mealTypeid }?.proportion.let{ it?.times(100)?.h0(2) ?: 0.0 }
                    if(snack2Portion == null || snack2PortionBreakfast == 0.0){
                        areEqual = false
                        break
                    }
                    val snack2PortionSelected = snack2Portion.proportion.g0(2) * 100
                    val isValueSnack2Equal = snack2PortionBreakfast == snack2PortionSelected
                    println("snack2ValueEditText $snack2PortionBreakfast snack2ValueMealPortion $snack2PortionSelected")

                    areEqual = isValueSnack2Equal

                }
                4 ->
                {
                    val dinnerPortion = userPast?.find { userPastMealProportion  -> userPastMealProportion.mealType == mealTypeid }
                    val dinnerPortionBreakfast = user?.diet?.mealProportions?.find { it.mealType == mealTypeid }?.proportion.let{ it?.times(100)?.h0(2) ?: 0.0 }
                    if(dinnerPortion == null || dinnerPortionBreakfast == 0.0){
                        areEqual = false
                        break
                    }
                    val dinnerPortionSelected = dinnerPortion.proportion.g0(2) * 100
                    val isValueDinnerEqual = dinnerPortionBreakfast == dinnerPortionSelected
                    println("dinnerValueEditText $dinnerPortionBreakfast dinnerValueMealPortion $dinnerPortionSelected")

                    areEqual = isValueDinnerEqual

                }
            }

            // Catches a mismatch that reached the end of a branch without its own break.
            if (!areEqual) break

        }
        println("areEqual $areEqual")
        // INVISIBLE keeps the restore controls' space when hidden; setVisibleOrGone shows them.
        if(areEqual){
            binding.lyRestoreValues.visibility = View.INVISIBLE
            binding.lyRestoreValuesFasting.visibility = View.INVISIBLE

        }else{
            binding.lyRestoreValues.setVisibleOrGone(true)
            binding.lyRestoreValuesFasting.setVisibleOrGone(true)


        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, hence onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SuperDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if(isFromPlan){
            // Opened from Plan: the daily record is refreshed as the sheet's view goes away, so
            // the plan tab picks up saved proportions.
            mPlanViewmodel.refreshDailyRecord(mCurrentDailyRecordViewModel!!)
        }



    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws unless the base sheet builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(SheetShowListener(this, 0))
        return dialog
    }

    /**
     * Re-binds the meal rows (SwitchLambda 10 on true; MealTypeViewHolder once a meal type's setup
     * is saved), so each row shows the user's current proportions and calories.
     */
    fun refreshMeals() {
        // Rebinds every row rather than a changed range.
        adapter?.notifyDataSetChanged()
    }

    /** [refreshMeals] under the name the meal rows' watcher and setup job call it by. */
    fun notifyMealsChanged() = refreshMeals()

    /**
     * Whether back may leave without asking (BackPressedCallback 24): nothing was edited, the same
     * check as the save button's "nothing changed" path in [validateMealPortions].
     */
    fun canProceed(): Boolean {
        // A null working diet gives false, which sends back presses to showWarning.
        val isEqual = user?.diet?.mealProportions?.equals(userCopy?.diet?.mealProportions) == true
        return isEqual && !mealTypesChanged
    }

    /** Leaves the screen as the save button does when nothing is to be saved (BackPressedCallback 24). */
    fun proceed() {
        // Does nothing once the fragment is no longer usable, so a late call cannot navigate from
        // a detached sheet.
        if (!isFragmentUsable(this)) return
        if (isFromFasting) {
            fastingViewModel.setPermissionRequest(true)
        } else if (!isFromPlan) {
            popBackOrFinish()
        } else {
            dismiss()
        }
    }

    /**
     * Back with unsaved proportions (BackPressedCallback 24): asks whether to leave; confirming
     * leaves without saving ([proceed]), cancelling stays. Guess: the texts of the plan sheet's
     * leave-without-saving alert (SheetCallback variant 0).
     */
    fun showWarning() {
        val alertDialogObject = AlertDialobOject(
            title = getString(R.string.action_callback_title),
            body = getString(R.string.sheet_key_listener_when_message),
            possitiveButtonText = getString(R.string.water_settings_confirm_text),
            negativeButtonText = getString(R.string.exercise_composables_dismiss_text),
            onClickListenerPossitiveButton = { proceed() },
        )
        alertDialogObject.isCancelable = false
        // Only the positive button is wired to proceed.
        showAlertDialog(this, alertDialogObject)
    }
}
