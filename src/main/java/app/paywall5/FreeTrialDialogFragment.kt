package app.paywall5

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.food.ConfiguredBottomSheetDialog
import app.sync3.AnalyticsLogger
import kotlinx.coroutines.launch
import ui.account.FragmentClickListener

/**
 * Full-screen sheet that confirms the free trial: the logo animation plays, then the message
 * grows in; its button closes the sheet and, when it was opened from the paywall or the
 * cancelation flow, hands the result (100) to the host activity ([FragmentClickListener] kind 3).
 * Built by [PaywallFragmentFactory]; Hilt injection is in [InjectableBottomSheet].
 */
class FreeTrialDialogFragment : InjectableBottomSheet() {

    var binding: FreeTrialDialogBinding? = null

    lateinit var analyticsManager: AnalyticsLogger

    /** Opened from the paywall ("ARGS_ISFROM_PAYWALL"). */
    val primaryLazy: Lazy<Boolean> = lazy(ArgumentFlagReader(this, 0))

    /** Opened from the cancelation flow ("ARGS_IS_FROM_CANCELATION"): the host activity finishes too. */
    val secondaryLazy: Lazy<Boolean> = lazy(ArgumentFlagReader(this, 1))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Variant 15 is the free-trial branch of the dialog: expanded, not draggable, full height.
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 15)
        mBottomSheetDialog = dialog
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FreeTrialDialogBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        // The message starts collapsed and grows in once the animation plays.
        binding!!.textView.scaleX = 0f
        binding!!.textView.scaleY = 0f
        viewLifecycleOwner.lifecycleScope.launch { RiveAnimationCoroutine(this@FreeTrialDialogFragment).run() }
    }

    override fun setupListeners() {
        binding!!.descriptionText.setOnClickListener(FragmentClickListener(this, 3))
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
