/*
 * Shows meal suggestions in a bottom sheet whose Compose screen gets activity-scoped view models
 * plus the request, selection type and meal read lazily from the fragment arguments. The dialog
 * expands fully once shown. onViewCreated sets the Compose content first and then starts
 * collecting the suggestion progress state. On each successful load of the initial type, the
 * observer logs the suggestion count and user status through the settings repository, then clears
 * the initialized flag so later logs report it as false.
 */
package app.rechange

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.database.coroutines.DatabaseViewModel
import app.menu.coroutines.UserDataViewModel
import app.mealplan.CalendarViewModel
import app.paywall.ExpandedBottomSheetDialog
import app.plan.coroutines.PlanViewModel
import app.ui.binding.ComposeViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionResponse

import kotlinx.coroutines.launch

class MealSuggestionBottomSheet : BaseBottomSheetFragment() {

    private val sharedViewModel: UserDataViewModel by activityViewModels()

    val mealSuggestionViewModel: RechangeViewModel by activityViewModels()

    /**
     * Both this and mealSuggestionViewModel ask the activity's store for RechangeViewModel under
     * the default key, so they resolve to the same instance and share all state.
     */
    private val userViewModel: RechangeViewModel by activityViewModels()

    val mealPlanViewModel: DatabaseViewModel by activityViewModels()

    private val userRecipesViewModel: PlanViewModel by activityViewModels()

    /**
     * Evaluated on first access, so the arguments must be set before the screen or observer reads
     * it. It is null when there is no arguments bundle or no parcelable under this key, and the
     * class-typed getParcelable overload needs API 33.
     */
    val suggestionRequest by lazy {
        arguments?.getParcelable("_meal_suggetion_request_",MealSuggestionRequest::class.java)
    }
   /**
    * getInt returns 0 when the key is missing, so this is null only when the arguments bundle
    * itself is null.
    */
   val selectionType by lazy {
        arguments?.getInt("_selection_type_")
    }
    val ingredientPosition by lazy {
        arguments?.getInt("_selection_type_")
    }
   val selectionMeal by lazy {
        arguments?.getParcelable("_selection_meal_",MealsByMunuResponse.Meal::class.java)
    }

   /**
    * Assigned only by the show listener, so it stays null before the dialog is shown or when the
    * sheet frame is not found.
    */
   var behavior: BottomSheetBehavior<out ViewGroup>? = null

    var binding: ComposeViewBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ExpandedBottomSheetDialog(this@MealSuggestionBottomSheet, requireContext(), theme, 2).apply {
            setMBottomSheetDialog(this)
            // Expands the sheet once it is shown.
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as Dialog)
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // The Material sheet frame may be absent from the dialog's views; in that case no
                // behavior is stored and the sheet keeps its default state.
                if (bottomSheet != null) {
                    this@MealSuggestionBottomSheet.behavior = BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding comes from the fragment context rather than the given inflater, and it is
        // assigned just before the non-null read below relies on it.
        binding = ComposeViewBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is set before observers start, so the screen is in place when the first progress
        // state arrives.
        setupViews()
        setupObservers()
    }

    override fun setupViews() {
        lifecycleScope.launch {
            // Nullable arguments are passed through unchanged, so MealSuggestionScreen must cope
            // with a missing request, selection type or meal.
            binding!!.composeView.setContent {
                MealSuggestionScreen(
                    sharedViewModel = sharedViewModel,
                    mealSuggestionViewModel = mealSuggestionViewModel,
                    userViewModel = userViewModel,
                    mealPlanViewModel = mealPlanViewModel,
                    suggestionRequest =suggestionRequest,
                    selectionType = selectionType,
                    selectionMeal = selectionMeal,
                    ingredientPosition = ingredientPosition,
                    userRecipesViewModel = userRecipesViewModel
                )
            }

        }
    }

   override fun setupObservers() {
       lifecycleScope.launch {
           // Collection runs for the fragment's lifecycle, and only Success states with an INITIAL
           // load type trigger any work.
           userViewModel.suggestionProgressState.collect { state ->
               when (state) {
                   is Response.Success<*> -> {
                       if(state.loadType== LoadType.INITIAL){
                           val viewModel = userViewModel
                           // Throws if the sheet opened without a request argument. The view model
                           // and request are captured before the child coroutine starts.
                           val request = suggestionRequest!!
                           launch {
                               // The cast needs the success data to be a MealSuggestionResponse,
                               // and userState must hold a value, or this coroutine fails.
                               viewModel.settingsRepository.logSuggestionsQuantity(
                                   (state.data as MealSuggestionResponse).total,
                                   "recipes",
                                   viewModel.userState.value!!.isPremium,
                                   viewModel.totalCount.value.toInt(),
                                   viewModel.isInitialized,
                                   request.mealName
                               )
                               // Cleared only after the log call returns, so the log sees the
                               // flag's earlier value and every later INITIAL success logs false.
                               viewModel.isInitialized=false
                           }
                       }
                   }

                   else -> Unit
               }
           }
       }
    }

    override fun setupListeners() {
    }

    /**
     * The view models under the names ArgumentProvider hands them to the sheet's ComposeParams by:
     * the shared user data ([sharedViewModel], its menuSharedViewModel) and the meal plan's
     * database view model ([mealPlanViewModel], its databaseViewModel). Guess from those positions.
     */
    val homeViewModel: UserDataViewModel get() = sharedViewModel
    val planViewModel: DatabaseViewModel get() = mealPlanViewModel

    /**
     * The plan view model ([userRecipesViewModel]) under the name ArgumentProvider reads it by: it
     * passes it third to the sheet's ComposeParams, the planViewModel slot. Guess from that position.
     */
    val userSettings: PlanViewModel get() = userRecipesViewModel
}
