package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.subscription.cancel.CancelFormTextProvider
import app.subscription.cancel.CancelationFormLinkClickListener
import account.AccountViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Step of the cancellation flow after the reason was picked (CancelSubscriptionFormFragment):
 * offers the external cancellation form in the user's language, and on continue submits the
 * reason ("ARGS_ANSWER") and comment ("ARGS_COMENTARY") and opens the paywall
 * ([CancelationFormLinkClickListener] modes 0 back, 1 form, 2 continue).
 */
class CancelationFormLinkFragment : BaseFragment() {

    var binding: CancelationFormLinkBinding? = null

    val answer: Lazy<String> = lazy(CancelFormTextProvider(this, 0))
    val comment: Lazy<String> = lazy(CancelFormTextProvider(this, 1))

    val accountViewModel: Lazy<AccountViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = CancelationFormLinkBinding.inflate(inflater, container, false)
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
    }

    override fun setupListeners() {
        with(binding!!) {
            backButton.setOnClickListener(CancelationFormLinkClickListener(this@CancelationFormLinkFragment, 0))
            formLinkButton.setOnClickListener(CancelationFormLinkClickListener(this@CancelationFormLinkFragment, 1))
            continueButton.setOnClickListener(CancelationFormLinkClickListener(this@CancelationFormLinkFragment, 2))
        }
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
