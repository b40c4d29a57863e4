package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.notifications4.setVisibleOrGone
import app.onboarding3.Callback2
import app.onboarding3.CreateAccountSignInOptionsArgs
import app.onboarding3.SignInOptionsClickListener
import app.transport.CallbackDispatcher
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import onboarding.OnBoardingViewModel
import onboarding.OnboardingViewModel

/**
 * The end of the onboarding questionnaire: the account is created with Google (the account's id
 * token and the onboarding answers go to the sign-up view model) or by email (the sign-up email
 * step). Terms and privacy open in the onboarding web view.
 */
class InitialCreateAccountSignInOptionsFragment : BaseFragment() {

    var binding: InitialCreateAccountSignInOptionsBinding? = null

    /** The sign-up state shared with the email steps; the Google sign-up runs through it. */
    val signInViewModel: OnboardingViewModel by activityViewModels()

    /** The onboarding answers; after sign-up it moves the activity on. */
    val onBoardingViewModel = activityViewModels<OnBoardingViewModel>()

    val args by navArgs<CreateAccountSignInOptionsArgs>()

    /** The onboarding answers that the account is created with. */
    val userData: OnBoardingUserLastData get() = args.userData

    /** Asks Google for the id token of the app's web client, which the sign-up signs in with. */
    val googleSignInOptions: GoogleSignInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.web_client_id))
            .requestEmail()
            .build()
    }

    /** The Google account picker; its result signs up with the chosen account. */
    val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            CallbackDispatcher(payload = this, index = 17).onActivityResult(result)
        }

    /** Shown while the account is created with Google. */
    val signUpFragment = LoadingDialog.newInstance()

    /** The dialog that is closed once the Google sign-up succeeded or failed. */
    val progressHolder get() = signUpFragment

    /** Whether the user picked the email sign-up; the Google option leaves it. */
    var emailMode = false

    fun authViewModel(): OnboardingViewModel = signInViewModel

    fun setEmailMode(isEmailMode: Boolean) {
        emailMode = isEmailMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InitialCreateAccountSignInOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        // The sign-up creates the account with these answers, whichever option is picked.
        signInViewModel.userLastData = userData
        signInViewModel.completeData = onBoardingViewModel.value.completeData
        onBoardingViewModel.value.userLastData = userData
        toggleOptions(true)
    }

    override fun setupListeners() {
        val binding = binding!!
        binding.btnBack.setOnClickListener(SignInOptionsClickListener(this, 0))
        binding.btnGoogle.setOnClickListener(SignInOptionsClickListener(this, 1))
        binding.btnEmail.setOnClickListener(SignInOptionsClickListener(this, 2))
        binding.btnEmailMoreOptions.setOnClickListener(SignInOptionsClickListener(this, 3))
        binding.tvTerms.setOnClickListener(SignInOptionsClickListener(this, 4))
        binding.tvPrivacy.setOnClickListener(SignInOptionsClickListener(this, 5))
        binding.moreOptionsButton.setOnClickListener { Callback2(this, 2).invoke(it) }
    }

    override fun setupObservers() {
        signInViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding?.progressBar?.setVisibleOrGone(loading == true)
        }
    }

    /** Enables the sign-up options again (a closed Google picker) or disables them while one runs. */
    fun toggleOptions(enabled: Boolean) {
        val binding = binding ?: return
        binding.btnGoogle.isEnabled = enabled
        binding.btnEmail.isEnabled = enabled
        binding.btnEmailMoreOptions.isEnabled = enabled
        binding.progressBar.setVisibleOrGone(!enabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
