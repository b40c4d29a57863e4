package app.fasting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.notifications4.setBottomSheetPeekHeight
import app.paywall.ExpandedBottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

/**
 * The "what is fasting" sheet that the fasting screen's things-to-know row of type 0 opens. Guess:
 * a fixed-content sheet like its siblings FastingInfoDialogFragment and FastingSelectorDialogFragment.
 */
class FastingIntroDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FastingIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        /** Guess: 10 tells this sheet apart from the fasting sheets that pass 7, 8 and 9. */
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 10)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FastingIntroBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomSheetPeekHeight(0.95f, this)
    }

    // Fixed content only, so the view, listener and observer hooks are left empty.
    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
