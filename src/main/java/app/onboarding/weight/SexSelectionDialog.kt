/*
 * Shows a bottom sheet with a male and a female option and returns the pick to the fragment that
 * opened it. A choice passed in through the arguments is highlighted on open, without animation
 * and without closing. A tap highlights the option, pulses it, then sends the choice under "sex"
 * and dismisses. selectedSex carries the current pick between these steps and is what sendResult
 * reports.
 */
package app.onboarding.weight
import com.dalrivo.technologies.Draleto.R

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.notifications4.animatePulse
import app.notifications4.isFragmentResumed
import app.paywall.ExpandedBottomSheetDialog
import app.onboarding.weight.IncludedLayoutBinding
import app.ui3.sendFragmentResult
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as CaloriesState

class SexSelectionDialog : CaloriesState() {

    private var selectedSex = ""

    lateinit var binding: IncludedLayoutBinding
    /**
     * Built on first read by DismissOrRefreshAction with kind 0. onCreate casts the result to
     * Boolean, so it must yield one.
     */
    private val useDarkTheme by lazy(DismissOrRefreshAction(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog reads theme for the
        // ExpandedBottomSheetDialog.
        if (!(useDarkTheme as Boolean)) {
            setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        } else {
            setStyle(STYLE_NORMAL, R.style.SpecialDialogDarkRoundedCornersTheme)
        }

        // Any value other than "Hombre" or "Mujer", including a missing argument, leaves neither
        // option highlighted at first.
        selectedSex = arguments?.getString("ARGS_SEX_SELECTED", "") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(
            this,
            requireContext(),
            theme,
            28
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with a fresh inflater from requireContext() and no parent. Because binding is
        // lateinit, nothing may touch it before this runs.
        return IncludedLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            .also { this.binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {}

    override fun setupListeners() {
        binding.maleOption.setOnClickListener(OptionClickListener(this, 0))
        binding.femaleOption.setOnClickListener(OptionClickListener(this, 1))
        // Restores the passed-in choice with animation off, which highlights it but sends no
        // result and keeps the dialog open.
        if(selectedSex == "Hombre") {
            selectMale(false)
        } else if (selectedSex == "Mujer") {
            selectFemale(false)
        }
    }

    override fun setupObservers() {}

    fun selectMale(withAnimation: Boolean) {
        val item =
            ContextCompat.getDrawable(requireContext(), R.drawable.onboarding_bg_option_selected)
        binding.maleOption.background = item
        selectedSex = "Hombre"
        binding.femaleOption.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.onboarding_bg_option_unselected)

        // Only a tap passes true. The pulse runs in lifecycleScope, and sendResult is handed to
        // animatePulse as its block.
        if (withAnimation) {
            lifecycleScope.launch {
                animatePulse(binding.maleOption) {
                    sendResult()
                }
            }
        }
    }

    fun selectFemale(withAnimation: Boolean) {
        val item =
            ContextCompat.getDrawable(requireContext(), R.drawable.onboarding_bg_option_selected)
        binding.femaleOption.background = item
        selectedSex = "Mujer"
        binding.maleOption.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.onboarding_bg_option_unselected)
        if (withAnimation) {
            lifecycleScope.launch {
                animatePulse(binding.femaleOption) {
                    sendResult()
                }
            }
        }
    }

    private fun sendResult() {
        val bundle = Bundle().apply {
            putString("sex", selectedSex)
        }
        // The result goes out under request key "AGRS_USERS" only while the fragment is resumed.
        // dismiss runs either way, so when not resumed the dialog closes without reporting a
        // choice.
        if(isFragmentResumed()) {
            sendFragmentResult(bundle, this, "AGRS_USERS")
        }
        dismiss()
    }

    companion object {
        /** Sends [dialog]'s pick and dismisses it, for the click actions outside the class (DismissOrRefreshAction). */
        fun sendResult(dialog: SexSelectionDialog) = dialog.sendResult()
    }
}
