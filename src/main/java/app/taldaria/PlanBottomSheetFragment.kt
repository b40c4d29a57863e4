/*
 * Hosts a plan bottom sheet that draws Compose content and ties how it closes to a view model
 * shared with the activity. onCreateDialog builds the dialog and attaches the back-key listener.
 * When the dialog is shown, it captures the sheet's BottomSheetBehavior and forces it expanded.
 * SheetKeyListener, SheetCallback and BooleanCollector then read and change sheetBehavior,
 * confirmShown and the view models through this fragment. onViewCreated builds the Compose content
 * before it starts the flow collectors. onDestroy puts the shared sheet state back to defaults for
 * the next sheet.
 */
package app.taldaria

import app.coroutines.observe
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.coroutines.observeLiveData
import app.paywall.ExpandedBottomSheetDialog
import app.plan.coroutines.PlanViewModel
import app.ui.binding.SheetComposeBinding
import app.database.coroutines.DatabaseViewModel
import app.menu.coroutines.UserDataViewModel
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

class PlanBottomSheetFragment : BaseBottomSheet() {

    /**
     * This stays null until the dialog is shown, and every caller goes through ?., so events that
     * come before then leave the behavior untouched.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * This is true while a discard confirmation is on screen. The slide handler checks it so that
     * the many onSlide calls of one drag open only one dialog, and the deny button sets it back to
     * false.
     */
    var confirmShown = false

    /**
     * activityViewModels shares these instances with the activity and its other fragments, so
     * state written here outlives this sheet, which is why onDestroy resets it.
     */
    val planViewModel: PlanViewModel by activityViewModels()
    private val sheetViewModel: SharePlanViewModel by activityViewModels()
    private val dataViewModel: DatabaseViewModel by activityViewModels()
    private val templateViewModel: UserDataViewModel by activityViewModels()

    var binding: SheetComposeBinding? = null

    /**
     * Gives the collector and listener classes access to the private sheetViewModel.
     */
    fun getSheetViewModel(): SharePlanViewModel = sheetViewModel

    /** The view models under the names the sheet's actions read them by (ShareSheetActionSupplier). */
    val sharePlanViewModel: SharePlanViewModel get() = sheetViewModel
    val databaseViewModel: DatabaseViewModel get() = dataViewModel
    val userDataViewModel: UserDataViewModel get() = templateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132149607)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = ExpandedBottomSheetDialog(this, requireContext(), theme, 19)
        mBottomSheetDialog = bottomSheetDialog
        // Variant 0 selects the plan-sheet branch of SheetKeyListener.
        bottomSheetDialog.setOnKeyListener(SheetKeyListener(this, 0))
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val dialog = dialogInterface as BottomSheetDialog
            // The design_bottom_sheet container exists only once the dialog is shown, so the
            // behavior is looked up here and not directly in onCreateDialog.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            sheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
            sheetBehavior?.apply {
                // With skipCollapsed true, a downward drag hides the sheet instead of leaving it
                // half open; BooleanCollector variant 0 turns this off after an item change.
                skipCollapsed = true
                isFitToContents = true
                state = BottomSheetBehavior.STATE_EXPANDED
                // Variant 0 makes SheetCallback ask for a discard confirmation when the sheet is
                // dragged down.
                addBottomSheetCallback(SheetCallback(this@PlanBottomSheetFragment, 0))
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val layoutInflater = LayoutInflater.from(requireContext())
        val view = layoutInflater.inflate(2131624386, null, false)
        // A missing compose view fails here, naming the resource, rather than later at setContent.
        val composeView = view.findViewById<ComposeView>(2131428430)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131428430)}")

        // This cast throws if the root of the inflated layout is not a RelativeLayout.
        val rootView = view as RelativeLayout
        binding = SheetComposeBinding(rootView, composeView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    override fun setupViews() {
        // This needs onCreateView to have set binding first, or the !! throws.
        binding!!.composeView.setContent {
            DraletoCompose.PlanPopUp {
                MainPlanBottomSheet3(dataViewModel,sheetViewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Load the daily record template only when a template is set and none has been loaded yet
        if (sheetViewModel.unshareState.value != null && sheetViewModel.dailyRecordTemplate.value == null) {
            val viewModel = sheetViewModel
            val template = sheetViewModel.unshareState.value!!
            val loadData = viewModel.loadDailyRecordTemplate(template)
            // The empty observer ties the returned LiveData to the view lifecycle, and its values
            // are not used here.
            loadData.observeLiveData(viewLifecycleOwner) {}
        }
    }

    override fun setupObservers() {
        // lifecycleScope belongs to the fragment, not its view, so these collectors run until the
        // fragment is destroyed. The number passed to each BooleanCollector picks its handler.
        lifecycleScope.launch {
            sheetViewModel.itemUpdatedState.collect(BooleanCollector(this@PlanBottomSheetFragment, 0))
        }

        lifecycleScope.launch {
            sheetViewModel.shareState.collect(BooleanCollector(this@PlanBottomSheetFragment, 1))
        }

        // With an empty observer, planEvents values have no effect in this sheet.
        planViewModel.planEvents.observe(viewLifecycleOwner, Observer<Boolean?> { })
        lifecycleScope.launch {
            sheetViewModel.secondStepDone.collect(BooleanCollector(this@PlanBottomSheetFragment, 2))
        }
    }

    override fun setupListeners() {

    }
    /**
     * Because the view model outlives the sheet, itemUpdatedState goes back to false here so that
     * a new sheet does not ask for discard confirmation on its first slide or back press.
     */
    override fun onDestroy() {
        super.onDestroy()

        val viewModel = sheetViewModel
        viewModel.pendingTemplate.value = null
        viewModel.isLoading.value = false
        viewModel.shareResult.value = null
        viewModel.sharedItems.value = emptyList()
        viewModel.itemUpdatedState.value = false
    }

    /** The shared [planViewModel] as a Lazy; app.list.ActionLambda reads its value to clear the snackbar message. */
    val navVM: Lazy<PlanViewModel> = lazy { planViewModel }
}
