/*
 * A bottom sheet dialog that shows the Compose share screen and turns the share view model's
 * loading state into a blocking loading dialog. onCreate sets the sheet style, onCreateDialog
 * builds the dialog, onCreateView inflates the binding, and onViewCreated then runs setupViews
 * before setupObservers. While loading, the observer also sets the view model's premium-loading
 * flag, so anything else reading the activity-scoped view model sees the same state.
 */
package app.taldaria

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.rechange.DialogShowListener
import app.rechange.PlannerBottomSheetDialog
import app.taldaria.FoodsFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BackAction

@AndroidEntryPoint
class ShareBottomSheetFragment: BackAction() {

    /**
     * Set in onCreateView; setupViews dereferences it with !!, so it must only run after
     * onCreateView.
     */
    private var binding: FoodsFragmentBinding? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    override fun setupListeners() { }

    override fun setupObservers() {
        lifecycleScope.launch {
           // loadingFlow is a StateFlow, so its current value arrives at once; the collection
           // lasts as long as the fragment's lifecycleScope.
           loadingShareRecipeSheet().collect{ isLoading ->
               if(isLoading){
                   shareViewModel.setPremiumLoading(true)
                   doLoading("")
               }else{
                   shareViewModel.setPremiumLoading(false)
                   hideLoading()
               }
           }
        }

        lifecycleScope.launch {
            loadingShareRecipeSheet().collect{ stopLoa->}
        }
    }

    override fun setupViews() {
        // The screen gets the activity-scoped share view model, so it shares state with the other
        // screens of the same activity.
        binding!!.composeDialog.setContent {
            RechargeTheme {
                ShareBottomSheetScreen(viewModel = shareViewModel)
            }
        }
    }

    /**
     * Scoped to the activity, so every fragment in it that asks for these types gets the same
     * instances.
     */
    private val shareViewModel by activityViewModels<ShareRecipeViewModel>()
    private val recipeViewModel by activityViewModels<UserDataViewModel>()
    private val subscriptionViewModel by activityViewModels<PlanViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the theme passed to the dialog there is this style.
        setStyle(STYLE_NORMAL, R.style.DialogBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = PlannerBottomSheetDialog(requireContext(), theme, 6)
        mBottomSheetDialog = dialog
        dialog.setOnShowListener(DialogShowListener(this, 13))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FoodsFragmentBinding.inflate(
            LayoutInflater.from(requireContext()),null,false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to dereference binding here because onCreateView has already run.
        setupViews()
        setupObservers()
    }

    /** The sheet's blocking loading dialog ([doLoading], [hideLoading]), as the share dialog holds one. */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog.newInstance() }

    /**
     * Whether the shared recipe or meal is being prepared. Guess: the share view model holds the meal share
     * being prepared in [ShareRecipeViewModel.loadingFlow] (null when none is).
     */
    private fun loadingShareRecipeSheet(): Flow<Boolean> = shareViewModel.loadingFlow.map { it != null }

    /** Shows the loading dialog; [message] is not shown, as the dialog is a spinner only. */
    @Suppress("UNUSED_PARAMETER")
    private fun doLoading(message: String) {
        // The isAdded check keeps repeated true values from showing the dialog a second time.
        if (!loadingDialog.isAdded) loadingDialog.show(parentFragmentManager, "")
    }

    /** Hides the loading dialog shown by [doLoading]. */
    private fun hideLoading() {
        // Dismisses only if shown, so an initial false (loadingFlow starts null) does nothing.
        if (loadingDialog.isAdded) loadingDialog.dismiss()
    }

}
