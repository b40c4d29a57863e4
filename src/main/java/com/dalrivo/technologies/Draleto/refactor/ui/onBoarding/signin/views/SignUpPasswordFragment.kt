package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.onboarding3.SignUpPasswordRunnable
import app.transport.CallbackDispatcher
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import onboarding.OnBoardingViewModel
import onboarding.OnboardingViewModel
import text.watchers.TypedTextWatcher

/**
 * The sign-up step that takes the password and creates the account from the email of the step
 * before, with the onboarding answers of the activity.
 */
class SignUpPasswordFragment : BaseFragment() {

    var binding: SignUpPasswordBinding? = null

    /** The sign-up state that the email, name and password steps share. */
    val viewModel: OnboardingViewModel by activityViewModels()

    /** The onboarding answers that the account is created with. */
    val answersViewModel: OnBoardingViewModel by activityViewModels()

    val textWatcher = TypedTextWatcher(this, 7)

    fun onboardingViewModel(): OnboardingViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignUpPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        binding!!.passwordField.setText(viewModel.signUpCredentials.second)
        attemptSignUp()
        // Both steps wait for the layout: focus with the keyboard, then the scroll above it.
        Handler(Looper.getMainLooper()).postDelayed(SignUpPasswordRunnable(this, 0), 250)
        binding!!.scrollView.postDelayed(SignUpPasswordRunnable(this, 1), 500)
    }

    override fun setupListeners() {
        binding!!.passwordField.addTextChangedListener(textWatcher)
        binding!!.btnContinue.setOnClickListener { signUp() }
    }

    override fun setupObservers() {
        viewModel.loginResult.observe(viewLifecycleOwner) { created ->
            // The account exists: the onboarding is closed and the user goes on to the app.
            if (created == true) CallbackDispatcher(payload = this, index = 21).onActivityResult(null)
        }
        setupFailureObserver(viewModel)
    }

    /**
     * Runs after every password edit: the account can be created once both the email and the
     * password are there, so the continue button is enabled only then.
     */
    fun attemptSignUp() {
        val (email, password) = viewModel.signUpCredentials
        val ready = email.isNotEmpty() && password.isNotEmpty()
        binding!!.btnContinue.isEnabled = ready
        binding!!.btnContinue.alpha = if (ready) 1f else 0.5f
    }

    /** Hands the onboarding answers to the sign-up and creates the account. */
    fun signUp() {
        answersViewModel.userLastData?.let { viewModel.userLastData = it }
        viewModel.completeData = answersViewModel.getCompleteData()
        binding!!.btnContinue.isEnabled = false
        viewModel.signUpWithEmail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
