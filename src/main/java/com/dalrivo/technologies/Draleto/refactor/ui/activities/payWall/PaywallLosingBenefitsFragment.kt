/*
 * Shows the losing-benefits paywall. It picks a calorie-focused or benefits-focused layout from
 * the user's use case and puts the user's macros distribution name into the body text. All work
 * happens in onViewCreated, which reads loadingLiveData from the activity-scoped PayWallViewModel
 * and opens SplashActivity when no value is loaded yet. It also records in shared preferences that
 * the user reached this paywall, then attaches the link and button click handlers.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import app.insets.InsetsHandler
import app.lambdas.LambdaDispatcher
import app.meal.MacrosDistributionType
import app.notifications4.capitalize
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.toTitleCase
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as PaywallBaseFragment
import app.ui.hiltbase.LoadingDialog
import app.progress.widgets.SwitchAction
import app.ui.binding.FragmentPaywallLosingBenefitsBinding
import com.facebook.internal.L_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaywallLosingBenefitsFragment : PaywallBaseFragment() {

    /**
     * Set in onCreateView; onViewCreated dereferences it with !!.
     */
    var binding: FragmentPaywallLosingBenefitsBinding? = null

    val viewModel: PayWallViewModel by activityViewModels()

    /** The paywall view model, whose user the losing-benefits actions read (LambdaDispatcher). */
    fun getUserViewModel(): PayWallViewModel = viewModel

    /**
     * The dialog instance is created on first access only.
     */
    val loadingDialogLazy: Lazy<Any?> = lazy { LoadingDialog.newInstance() }
    val openedFromSettingsLazy: Lazy<Any?> = lazy(SwitchAction(this, 10))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaywallLosingBenefitsBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rest of the method dereferences this value with !!, so without it the method
        // launches SplashActivity and returns before any setup.
        if (viewModel.loadingLiveData.value == null) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }
        val useCase = viewModel.loadingLiveData.value?.useCase
        // Only the exact string trackCalories selects the calories layout; any other value, null
        // included, shows the benefits layout. The unused layout is made invisible, so it still
        // keeps its space.
        if (useCase == "trackCalories") {
            binding!!.caloriesLayout.setVisibleOrGone(true)
            binding!!.benefitsLayout.isInvisible = true
        } else {
            binding!!.benefitsLayout.setVisibleOrGone(true)
            binding!!.caloriesLayout.isInvisible = true
        }

        mSharedPreferences.userClickedOnLosingBenefitsPayWall(true)

        // The !! on preferences throws if the loaded value carries no preferences.
        val macrosDistributionType =
            viewModel.loadingLiveData.value!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
        // The recommended distribution is presented as the personalized one
        val displayedMacrosType = if (macrosDistributionType == "Recomendada") {
            "Personalizada"
        } else {
            viewModel.loadingLiveData.value!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
        }
        // For language code EN the localized name is title-cased; for any other code it is fully
        // lowercased before it is inserted into the body string.
        val languageMacros = if (mSharedPreferences.languageCode.equals("EN")) {
            MacrosDistributionType.getLocalizedName(requireContext(), displayedMacrosType).toTitleCase()
        } else {
            MacrosDistributionType.getLocalizedName(requireContext(), displayedMacrosType).lowercase()
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, InsetsHandler(this, 28))
        val bodyText = "${getString(R.string.paywall_losing_benefits_body_text, languageMacros)}"
        // The whole formatted string is capitalized, and the same text fills both the body and the
        // footer.
        binding!!.bodyText.text = bodyText.capitalize()
        binding!!.footerText.text = bodyText.capitalize()


        // Link clicks use a 500 ms debounce window bound to the fragment itself, not to its view
        // lifecycle owner.
        setDebouncedClickListener(500L, binding!!.linkText, this) { LambdaDispatcher(this, 15).invoke(it) }
        binding!!.button.setOnClickListener(L_2(this, 23))
    }

    /**
     * Empty, as are setupViews and setupListeners; this screen does all of its setup in
     * onViewCreated.
     */
    override fun setupObservers() {
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }
}
