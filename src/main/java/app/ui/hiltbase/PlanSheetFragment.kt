/*
 * Shows the plan page in a rounded bottom sheet, backed by the activity's OnBoardingViewModel.
 * onCreateDialog builds the sheet, stores it in the inherited mBottomSheetDialog and attaches a
 * show listener. onViewCreated then checks for a user view model and, when one exists, updates
 * streaks and sets the Compose content. With no user view model, it starts SplashActivity instead
 * and leaves the sheet's view empty.
 */
package app.ui.hiltbase

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.calories.SheetShowListener
import app.food.ConfiguredBottomSheetDialog
import app.ui.binding.ComposeViewBinding
import app.ui.insets.InsetsListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel

class PlanSheetFragment : HiltBaseRoundedBottomSheet() {

    val viewModel : OnBoardingViewModel by activityViewModels()

    private var _binding: ComposeViewBinding? = null
    private val binding get() = _binding!!
    /**
     * The cast runs once, on first use in setupViews. It requires the activity's
     * OnBoardingViewModel to implement ComposeParams, or it throws.
     */
    private val _viewModel : ComposeParams by lazy {
        viewModel as ComposeParams
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132148531)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 14)
        mBottomSheetDialog = dialog
        dialog.setOnShowListener(SheetShowListener(this, 5))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeViewBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked first because setupViews dereferences getMUserViewModel() with !!.
        if (getMUserViewModel() == null) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }
        setupViews()
        setupObservers()
    }

    override fun setupViews() {

        ViewCompat.setOnApplyWindowInsetsListener(binding.composeView, InsetsListener(16))

        // When planViewModel is null, the streak update is skipped and the page is still shown.
        _viewModel.planViewModel?.also {
            it.updateStreaks(getMUserViewModel()!!)
        }


        binding.composeView.setContent {
            RootLayout {
                PlanPage()
            }

        }
    }


    override fun setupListeners() {

    }

    override fun setupObservers() {
        lifecycleScope.launch {

        }
    }





}
