/*
 * Shows a nutritional planning screen in a bottom sheet built by PlannerBottomSheetDialog. The
 * activity-scoped UserDataViewModel is handed to the composition, so the screen reads and changes
 * the same instance as the activity and as other fragments that use activityViewModels. The calls
 * run in this order: onCreate sets the style, onCreateDialog builds the sheet, onCreateView
 * inflates the binding, and onViewCreated calls setupViews.
 */
package app.ui.hiltbase

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.menu.coroutines.UserDataViewModel
import app.rechange.PlannerBottomSheetDialog
import app.ui.binding.ComposeFrameBinding

class NutritionComposeDialog : HiltBaseBottomSheet() {

    private var _binding: ComposeFrameBinding? = null
    private val binding get() = _binding!!
    private val viewModel : UserDataViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onCreateDialog, which passes the resulting theme to the sheet.
        setStyle(STYLE_NORMAL, 2132149571)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        PlannerBottomSheetDialog(requireContext(), theme, 10)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeFrameBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        binding.composeView.setContent {
            // The dismiss callback closes this sheet from inside the composition.
            NutritionalPlanningComposition (
                dismiss = { dismiss() },
                viewModel = viewModel,
                open = {

                }
            )
        }
    }


    override fun setupListeners() {
    }

    override fun setupObservers() {
    }



}
