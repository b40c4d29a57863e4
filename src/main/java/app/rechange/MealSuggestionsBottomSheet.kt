/*
 * Shows a bottom sheet of meal suggestions backed by the activity-scoped RechangeViewModel, whose
 * state therefore outlives the sheet. onViewCreated checks that the user, the daily record and the
 * selected meal are present, and opens SplashActivity otherwise. When they are present, setupViews
 * seeds any missing view-model state (calorie range, user state, selected item ids) from the
 * selected meal and user, then hosts two Compose trees. setupObservers reacts once to a
 * confirmation result or a failure: it shows a toast and clears the value so it is not handled
 * again. onDestroyView resets the view model's busy flags, which would otherwise still be set when
 * the sheet is next opened.
 */
package app.rechange

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.toMutableStateList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.menu.coroutines.UserDataViewModel
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheet2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure

class MealSuggestionsBottomSheet : BaseBottomSheet2() {
    /**
     * Behavior of the dialog's design_bottom_sheet frame; it stays null until the dialog is first
     * shown, because it is set from the show listener.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    private lateinit var binding: BlogBinding
    /**
     * When true, onDestroyView clears every progress flag on the shared view model.
     */
    private var resetOnDestroy = true

    /**
     * Shared with the host activity, so selections and flags survive this sheet being dismissed
     * and shown again.
     */
    val planViewModel: RechangeViewModel by activityViewModels()
    val menuViewModelLazy by activityViewModels<UserDataViewModel>()
    /**
     * Created on first use, since it wraps the fragment itself.
     */
    val composeParams by lazy { ComposeParams(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog reads theme, for the custom bottom
        // sheet theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    /**
     * Builds a PlannerBottomSheetDialog with the current theme, stores it in the base-class field
     * and captures the sheet behavior once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val materialTheme = theme
        mBottomSheetDialog = PlannerBottomSheetDialog(context, materialTheme).apply {
            setOnShowListener(
                DialogInterface.OnShowListener { dialog ->
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    // Material's BottomSheetDialog hosts the content in a frame with this id; if
                    // it is not found, behavior stays null.
                    val bottomSheet: FrameLayout? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
                    bottomSheet?.let {
                        this@MealSuggestionsBottomSheet.behavior = BottomSheetBehavior.from(it)
                    }
                })
        }
        // The field was assigned just above, so the assertion holds at this point.
        return mBottomSheetDialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BlogBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset here because the view model is activity-scoped; a flag left true would still read
        // true when the sheet is opened again.
        if (resetOnDestroy) {
            planViewModel.isSaving.value = false
            planViewModel.isDeleting.value = false
            planViewModel.isUpdatingPlan.value = false
            planViewModel.isReplacing.value = false
            planViewModel.isAddingFood.value = false
            planViewModel.isRemovingFood.value = false
            planViewModel.isSyncing.value = false
            planViewModel.isConfirming.value = false
            planViewModel.isDialogShown.value = false
            planViewModel.isLoadingSuggestions = false

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews casts selectedMeal and reads user data, so all three must be present; if any
        // is null, the app goes back to SplashActivity instead of building the views.
        if (mUserViewModel != null && mCurrentDailyRecordViewModel != null && planViewModel.selectedMeal.value != null) {

            setupViews()
            setupListeners()
            setupObservers()
        }
        else{

            startActivity(Intent(requireContext(), SplashActivity::class.java))
        }
    }

    override fun setupViews() {
        // Unchecked cast; onViewCreated calls this only after confirming that selectedMeal is
        // non-null.
        val meal = planViewModel.selectedMeal.value as Meal

        // Seeds the range only when none exists, from the meal's target pair; for example, a pair
        // (400, 600) becomes 400f..600f. An existing range kept by the shared view model is left
        // untouched.
        if(planViewModel.calorieRange.value == null){
            planViewModel.setCalorieRange(
                (
                    meal.targetRangeCaloriesMealSuggestions.first.toFloat()..
                    meal.targetRangeCaloriesMealSuggestions.second.toFloat()
                )
            )
        }

        // Loads the user into the view model once; useNewSuggestions is true only when the user's
        // diet has plannerSuggestionType 0, and planOnly is false here.
        if (planViewModel.hasLoadedUser.value == null) {
            planViewModel.updateUserState(
                currentUser = composeParams.menuSharedViewModel!!.switchedData.value as User,
                useNewSuggestions = (composeParams.menuSharedViewModel!!.switchedData.value as User).run { diet.plannerSuggestionType == 0 },
                planOnly = false
            )
        }

        // Fallback that fills userState from the shared menu data if it is still null after the
        // step above.
        if (planViewModel.userState.value == null) {
            planViewModel.userState.value =
                composeParams.menuSharedViewModel!!.switchedData.value as User?
        }


        // Only an existing but empty selection is replaced; a null list is left as is, and a
        // non-empty one keeps its earlier items.
        if (planViewModel.selectedItemIds.value?.isEmpty() == true) {
        // Reads the user through menuViewModelLazy, whereas the steps above read it through
        // composeParams.menuSharedViewModel.
        val user = menuViewModelLazy.switchedData.value as User
        // Each meal type copies the user's stored ids for that slot into a Compose state list; any
        // other Meal subtype leaves the selection empty.
        when (meal) {
            is Breakfast -> planViewModel.selectedItemIds.value =
                user.selectedPlannerFoodsBreakfast.toMutableStateList()

            is MidMorning -> planViewModel.selectedItemIds.value =
                user.selectedPlannerFoodsMidMorning.toMutableStateList()

            is Lunch -> planViewModel.selectedItemIds.value =
                user.selectedPlannerFoodsLunch.toMutableStateList()

            is MidAfternoon -> planViewModel.selectedItemIds.value =
                user.selectedPlannerFoodsMidAfternoon.toMutableStateList()

            is Dinner -> planViewModel.selectedItemIds.value =
                user.selectedPlannerFoodsDinner.toMutableStateList()

            else -> {
            }
        }

        }

        // Main suggestion content, which receives this fragment wrapped in composeParams.
        binding.firstCompose.setContent {
            MealSuggestionsBottomSheetContent(composeParams = composeParams)
        }


        // Picker for the analyzer model, showing at most four options; a choice is passed to
        // updateUserAIModel.
        binding.secondCompose.setContent {
            GenericListPickerV2(
                selectedValue = planViewModel.selectedAnalyzerModel,
                onValueChange = planViewModel::updateUserAIModel,
                optionsToShow = planViewModel.optionsAnalyzerModel,
                maxItemsToShow = 4
            )
        }

    }

    override fun setupListeners() {
        // Dismissing tears down the view, which in turn runs the flag reset in onDestroyView.
        binding.closeButton.setOnClickListener {

            dismiss() }


    }

    override fun setupObservers() {

        lifecycleScope.launch {
            // A null value means there is no pending result; true and false both show a toast and
            // then close the sheet.
            planViewModel.successfullyLoadedFoodConfirmation.observe { success ->

                if (success != null) {
                    if (success) {
                        requireContext().toastShort(getString(R.string.menu_saved_successfully_message))
                    } else {
                        requireContext().toastShort(getString(R.string.general_error_message))
                    }

                    dismiss()

                    // Set back to null after handling, so the same result is not acted on again
                    // when the sheet reopens against the longer-lived view model.
                    planViewModel.successfullyLoadedFoodConfirmation.value = null
                }
            }
        }

        lifecycleScope.launch {
            // Observes with the view lifecycle, so delivery stops once the view is destroyed.
            planViewModel.failureLiveData.observe(viewLifecycleOwner) { failure ->
                if (failure != null) {
                    // Authentication failures also open AuthenticationActivity; the other kinds
                    // only toast their message, or rawValue in the case of ExceptionFailure.
                    when (failure) {
                        is Failure.AuthenticationFailure -> {
                            // Handle authentication failure
                            requireContext().toastShort(failure.message)
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    AuthenticationActivity::class.java
                                )
                            )
                        }

                        is Failure.ExceptionFailure -> {
                            // Handle generic exception failure
                            requireContext().toastShort(failure.rawValue)
                        }

                        is Failure.NetworkConnectionFailure -> {
                            requireContext().toastShort(failure.message)
                        }

                        is Failure.BlankameException -> {
                            requireContext().toastShort(failure.message)
                        }
                    }

                    // Cleared through the backing mutable field so that each failure is shown only
                    // once.
                    planViewModel._failureLiveData.value = null
                }


            }
        }

    }
}

/** A short toast of [message] (an empty one when it is null). */
private fun android.content.Context.toastShort(message: String?) =
    android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
