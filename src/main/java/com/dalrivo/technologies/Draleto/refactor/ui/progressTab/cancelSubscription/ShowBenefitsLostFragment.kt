package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import app.notifications4.setVisibleOrGone
import app.paywall3.DispatchCallback
import app.subscription.cancel.ShowBenefitsLostClickListener
import app.subscription.cancel.ShowBenefitsLostContent
import app.subscription.cancel.ShowBenefitsLostValueProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Step of the cancellation flow that shows what the user loses (the profile content) before the
 * answer ("ARGS_ANSWER", "ARGS_COMENTARY") is submitted through [AccountViewModel.submitAnswer]
 * ([ShowBenefitsLostClickListener] modes 0 back, 1 submit). Back from the store's subscription
 * page ([ShowBenefitsLostValueProvider] mode 2), it leaves the flow (listener mode 2).
 */
class ShowBenefitsLostFragment : BaseFragment() {

    var binding: FragmentShowBenefitsLostBinding? = null

    val accountViewModel: Lazy<AccountViewModel> = activityViewModels()

    val isFromPaywall: Lazy<Any?> = lazy(ShowBenefitsLostValueProvider(this, 0))
    val isFromSplash: Lazy<Any?> = lazy(ShowBenefitsLostValueProvider(this, 1))

    /** Set when the store's subscription page was opened, so returning from it leaves the flow. */
    var openedSubscriptionSettings = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentShowBenefitsLostBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mUserViewModel == null) return
        ViewCompat.setOnApplyWindowInsetsListener(view, DispatchCallback(target = this, kind = 7))
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        if (openedSubscriptionSettings) {
            openedSubscriptionSettings = false
            ShowBenefitsLostClickListener(this, 2).onClick(null)
        }
    }


    fun setLoading(loading: Boolean) {
        val binding = binding ?: return
        binding.progressBar.setVisibleOrGone(loading)
        binding.actionView.isEnabled = !loading
    }

    override fun setupViews() {
        val content = ShowBenefitsLostContent(this, 1)
        binding!!.composeView.setContent {
            content.invoke(currentComposer, 0)
        }
    }

    override fun setupListeners() {
        with(binding!!) {
            backButton.setOnClickListener(ShowBenefitsLostClickListener(this@ShowBenefitsLostFragment, 0))
            actionView.setOnClickListener(ShowBenefitsLostClickListener(this@ShowBenefitsLostFragment, 1))
        }
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
