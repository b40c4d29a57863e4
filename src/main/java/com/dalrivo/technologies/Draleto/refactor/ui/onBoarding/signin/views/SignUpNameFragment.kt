package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import onboarding.OnboardingViewModel
import text.watchers.TypedTextWatcher

/** The sign-up step that takes the user's name; every edit is kept in the sign-up state. */
class SignUpNameFragment : BaseFragment() {

    var binding: SignUpNameBinding? = null

    val viewModel: OnboardingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignUpNameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        binding!!.nameField.setText(viewModel.signUpName.orEmpty())
    }

    override fun setupListeners() {
        binding!!.nameField.addTextChangedListener(TypedTextWatcher(this, 6))
    }

    override fun setupObservers() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
