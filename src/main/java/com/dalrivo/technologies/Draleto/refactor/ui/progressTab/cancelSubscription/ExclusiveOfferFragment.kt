package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.subscription.cancel.ExclusiveOfferOwnerProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import ui.account.FragmentClickListener

/**
 * Step of the cancellation flow for the one reason that earns the exclusive offer
 * (CancelFormClickListener): shows the offer; continuing submits the reason ("ARGS_ANSWER") and
 * comment ("ARGS_COMENTARY") through the activity's [AccountViewModel] and opens the store's
 * cancellation help page ([FragmentClickListener]); back returns to the form.
 */
class ExclusiveOfferFragment : BaseFragment() {

    var binding: ExclusiveOfferBinding? = null

    val accountViewModel: Lazy<AccountViewModel> = createViewModelLazy(
        AccountViewModel::class,
        { ExclusiveOfferOwnerProvider(this, 0).invoke() as ViewModelStore },
        { ExclusiveOfferOwnerProvider(this, 1).invoke() as CreationExtras },
        { ExclusiveOfferOwnerProvider(this, 2).invoke() as ViewModelProvider.Factory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = ExclusiveOfferBinding.inflate(inflater, container, false)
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
        val openStoreHelp = FragmentClickListener(this, 4)
        with(binding!!) {
            backButton.setOnClickListener { findNavController().popBackStack() }
            continueButton.setOnClickListener {
                val answer = arguments?.getString("ARGS_ANSWER").orEmpty()
                val comment = arguments?.getString("ARGS_COMENTARY").orEmpty()
                accountViewModel.value.submitAnswer(answer, comment).observe(viewLifecycleOwner) { }
                openStoreHelp.onClick(it)
            }
        }
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
