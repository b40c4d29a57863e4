/*
 * Shows the referral bottom sheet, with copy and share buttons for the referral code. Its title,
 * subtitle, icon and info text change with the user's premium status and with the "ARGS_SOURCE"
 * argument. onViewCreated first runs setupViews, which fills the texts and asks PayWallViewModel
 * for UI elements. It then runs setupListeners, which requests referral info and wires the
 * buttons. The binding and the referral fields are public and are read by ReferralInsetsListener
 * and the collectors, so the buttons send whatever values those fields hold when tapped.
 */
package referral.sheet

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.fasting.BranchingCollector
import app.notifications4.copyToClipboard
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import app.paywall.ExpandedBottomSheetDialog
import app.paywall3.PayWallViewModel
import app.rechange.DialogShowListener
import app.ui.binding.ReferralSheetBinding
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

class ReferralBottomSheetFragment : BaseBottomSheet() {

    /**
     * Set in onCreateView. The !! uses below, and ReferralInsetsListener, assume it is non-null
     * from then on.
     */
    var binding: ReferralSheetBinding? = null
    /**
     * Obtained from the host activity's store, so the same instance is shared with the activity
     * and outlives this sheet.
     */
    private val viewModel: PayWallViewModel by activityViewModels()
    
    /**
     * Empty until it is filled from outside this class, so copy and share send an empty code
     * before then.
     */
    var referralCode: String = ""
    var referralLabel: String = ""
    /**
     * Falls back to "" when the arguments or the key are missing, which selects the non-automatic
     * branch in setupViews.
     */
    private val sourceArgs by lazy { arguments?.getString("ARGS_SOURCE", "") ?: "" }

    private val composeParams by lazy {
        ComposeParams(
            this,
            mMenuSharedViewModels,
            mPlanViewmodel,
            payWallViewModel = viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onCreateDialog runs, so the dialog built there receives this style through
        // theme.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 11).apply {
            // The dialog is kept in the base class's mBottomSheetDialog before the show listener
            // is attached.
            mBottomSheetDialog = this
            setOnShowListener(DialogShowListener(this@ReferralBottomSheetFragment, 4))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so no parent layout params apply to the root view.
        binding = ReferralSheetBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        // A null mUserViewModel counts as non-premium for both the title and the subtitle.
        if (mUserViewModel?.isPremium == true) {
            binding!!.titleText.text = getString(R.string.new_referral_sheet_title_premium)
        }else {
            binding!!.titleText.text = getString(R.string.text_referral_whatsapp_title)
        }

        if (mUserViewModel?.isPremium == true) {
            binding!!.subtitleText.text = getString(R.string.ui_benefits)
        }else {
            binding!!.subtitleText.text = getString(R.string.new_referral_sheet_subtitle)
        }
        viewModel.fetchUIElements()
        // The scroll layout is shown and the compose view hidden, so only the view-based content
        // appears.
        setVisibleOrGone(binding!!.scrollView, true)
        setVisibleOrGone(binding!!.composeView, false)

        if (sourceArgs == "AUTOMATIC") {
            binding!!.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.logo_star))
            draletoAnalyticManager.trackFirebaseEvent("referralBottomSheetShowed")
            // Example: with no planData the day count falls back to 1, so the text is formatted
            // with "1".
            binding!!.infoText.text = getString(
                R.string.new_referral_days_info,
                (mPlanViewmodel.planUiState.value.planData?.dayCount ?: 1).toString()
            )
        } else {
            binding!!.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.logo_metal_star))
            binding!!.infoText.text = getString(R.string.new_referral_card_info_description)
        }
        binding!!.iconImage.setOnClickListener {
            dismiss()
        }
        // Case 0 of ReferralInsetsListener moves the footer above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding!!.footerText,
            ReferralInsetsListener(this, 0)
        )
    }

    override fun setupObservers() {
       
    }

    override fun setupListeners() {
        // Triggers the referral data load each time the view is created.
        viewModel.loadReferralInfo()
        binding!!.copyButton.setOnClickListener {
            // Passes the current referralCode, which is empty if the code has not arrived yet.
            copyToClipboard(
                binding!!.copyButton.context,
                referralCode,
                binding!!.root.context
            )
            showToast(this@ReferralBottomSheetFragment, getString(R.string.new_referral_copy))
            draletoAnalyticManager.trackFirebaseEvent("referralBottomSheetCopy")
        }

        // Runs in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch {
            viewModel.referralLabel.collect(BranchingCollector(this@ReferralBottomSheetFragment, 9))
        }

        binding!!.shareButton.setOnClickListener {
            draletoAnalyticManager.trackNativeFirebaseEvent("referralBottomSheetShare")

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.new_referral_share_text, referralLabel.uppercase(), referralCode)
                )
                putExtra(
                    Intent.EXTRA_TITLE,
                    getString(R.string.new_referral_share_title)
                )
                type = "text/plain"
            }
            // Wrapped in a chooser so the user picks the target app on each share.
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share))
            startActivity(shareIntent)
        }
    }

    /**
     * The user's referral link (the referral base URL + "ref/" + code), set by app.fasting.ComposerScope
     * when the referral info arrives; empty until then.
     */
    var referralLink: String = ""
}
