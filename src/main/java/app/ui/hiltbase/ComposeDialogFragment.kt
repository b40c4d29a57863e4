/*
 * Shows a bottom sheet whose whole content is a Compose banner alert, hosted in a
 * ComposeViewBinding2 view. onCreate sets the style, onCreateDialog builds the sheet with that
 * theme, onCreateView inflates the binding, and onViewCreated fills it, so setupViews needs the
 * binding already set.
 */
package app.ui.hiltbase

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.food.ConfiguredBottomSheetDialog
import app.ui.binding.ComposeViewBinding2
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded as BaseComposeDialogFragment

class ComposeDialogFragment : BaseComposeDialogFragment() {

    private var _binding: ComposeViewBinding2? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onCreateDialog runs, so the theme read there is this one.
        setStyle(STYLE_NORMAL, 2132149585)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ConfiguredBottomSheetDialog(this, requireContext(), theme, 12)



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeViewBinding2.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        binding.composeView.setContent {
            // When mPlannerViewModel is null, the open callback skips analysisShow but still
            // dismisses; because ?. also skips evaluating the argument, getMUserViewModel()!! runs
            // only when the planner model exists.
            BannerAlertFun(
                onDismiss = { dismiss() },
                open = {
                    mPlannerViewModel?.analysisShow(getMUserViewModel()!!)
                    dismiss()
                }
            )
        }
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }



}
