package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.onboarding3.EmailFieldRunnable
import app.onboarding3.SignUpEmailClickListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import onboarding.OnboardingViewModel
import text.watchers.TypedTextWatcher

/** The first sign-up step: the email, checked before the password step. */
class SignUpEmailFragment : BaseFragment() {

    var binding: SignUpEmailBinding? = null

    /** The sign-up state shared with the password step, taken when first used. */
    val viewModel = activityViewModels<OnboardingViewModel>()

    val textWatcher = TypedTextWatcher(this, 5)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignUpEmailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        binding!!.edtEmail.setText(viewModel.value.lastPair.first)
        updateContinueButtonState()
        Handler(Looper.getMainLooper()).postDelayed(EmailFieldRunnable(this, 0), 250)
        binding!!.scrollView.postDelayed(EmailFieldRunnable(this, 1), 500)
    }

    override fun setupListeners() {
        binding!!.edtEmail.addTextChangedListener(textWatcher)
        binding!!.nextButton.setOnClickListener(SignUpEmailClickListener(this, 0))
        binding!!.btnBack.setOnClickListener(SignUpEmailClickListener(this, 1))
    }

    override fun setupObservers() = Unit

    /** The next button works once an email is typed; the click checks its form. */
    fun updateContinueButtonState() {
        val hasText = binding!!.edtEmail.text.isNotBlank()
        binding!!.nextButton.isEnabled = hasText
        binding!!.nextButton.alpha = if (hasText) 1f else 0.5f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
