/*
 * Shows the email-and-password login screen, using the activity-scoped SessionViewModel.
 * setupViews fills the fields from viewModel.credentials and links an IME insets animation to the
 * continue button. The password text controls the button's style, and setContinueEnabled controls
 * whether it can be clicked. attemptLogin rechecks the stored credentials, shows one shared loader
 * and observes credentialSignIn. The binding lives from onCreateView to onDestroyView.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views

import app.fasting.FunctionObserverAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import app.notifications4.isFragmentResumed
import app.notifications4.setDebouncedClickListener
import app.notifications4.setTextWithoutWatcher
import app.notifications4.showDialogFragmentSafely
import app.notifications4.styleAsPrimaryButton
import app.notifications4.styleAsSecondaryButton
import app.session2.CompareOption
import kotlin.jvm.internal.Ref
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BottomPaddingInsetsListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.WindowInsetsImeCallback
import app.ui.hiltbase.LoadingDialog
import app.adapter.LoginPasswordClickHandler
import app.adapter.LoginPasswordResultHandler
import app.adapter.LoginPasswordScrollTask
import app.viewmodel.SessionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import app.viewmodel.credentialSignIn
import text.watchers.TypedTextWatcher

class LoginPasswordFragment : BottomPaddingInsetsListener() {

    var _binding: FragmentLoginPasswordBinding? = null
    val binding get() = _binding!!

    /**
     * Activity-scoped, so it is shared with every fragment of the hosting activity.
     */
    val viewModel: SessionViewModel by activityViewModels()
    /**
     * One loader instance per fragment is created at construction and reused across attempts;
     * attemptLogin checks isAdded before showing it again.
     */
    val loadingView = LoadingDialog.newInstance()

    /**
     * The same instance is passed to setTextWithoutWatcher and added in setupListeners, so both
     * refer to this one watcher.
     */
    val textWatcher = TypedTextWatcher(this, 3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference; reading binding after this throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scroll.postDelayed(LoginPasswordScrollTask(this, 1), 250)
        // setupViews fills the password field before setupListeners adds the text watcher.
        setupObservers()
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        // Shared with the insets animation callback that moves the continue button
        val startTranslation = Ref.FloatRef()
        val endTranslation = Ref.FloatRef()
        val button = binding.btnContinue
        ViewCompat.setOnApplyWindowInsetsListener(button, CompareOption(24))
        ViewCompat.setWindowInsetsAnimationCallback(
            button,
            WindowInsetsImeCallback(startTranslation, button, endTranslation, binding.scroll)
        )
        // Destructures the view model's credentials into email and password.
        val (credentialEmail, password) = viewModel.credentials
        binding.edtEmail.text = credentialEmail
        // An empty stored password leaves the field untouched.
        if (password.isNotEmpty()) binding.edtPassword.setTextWithoutWatcher(textWatcher, password)
        updateContinueButton()
        // A second delayed task runs on the main looper; unlike the one in onViewCreated, it is
        // not posted through a view.
        Handler(Looper.getMainLooper()).postDelayed(LoginPasswordScrollTask(this, 0), 250)
    }

    var loading = false

    override fun setupListeners() {
        binding.imgBackArrow.setOnClickListener(LoginPasswordClickHandler(this, 0))
        binding.imgBackArrowJustLog.setOnClickListener(LoginPasswordClickHandler(this, 1))
        binding.edtPassword.addTextChangedListener(textWatcher)
        binding.edtEmail.setOnClickListener(LoginPasswordClickHandler(this, 2))
        // A 1000 ms interval, longer than the 500 ms used on the options sheet.
        binding.btnContinue.setDebouncedClickListener(1000L, this, LoginPasswordResultHandler(this, 3))
        binding.nextPageButton.setOnClickListener(LoginPasswordClickHandler(this, 3))
    }

    override fun setupObservers() {
        viewModel.timerLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(LoginPasswordResultHandler(this, 4), 16))
        viewModel.responseLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(LoginPasswordResultHandler(this, 5), 16))
    }

    fun attemptLogin(justLogIn: Boolean) {
        val (credentialEmail, password) = viewModel.credentials
        // Passing true disables the button and sets alpha 0.5 before the request starts.
        setContinueEnabled(true)
        if (credentialEmail.isNotEmpty() && password.isNotEmpty()) {
            // The loader is shown only while the fragment is resumed and not already added.
            if (isFragmentResumed && !loadingView.isAdded) {
                showDialogFragmentSafely(loadingView, "", false)
            }
            // Each attempt adds a new observer on the returned LiveData, bound to the view
            // lifecycle.
            viewModel.credentialSignIn(requireActivity().application, credentialEmail, password, justLogIn)
                .observe(viewLifecycleOwner, FunctionObserverAdapter(LoginPasswordResultHandler(this, 0), 16))
        } else {
            // Re-enables the button when a credential is empty. For example, email "a@b" with
            // password "" disables then enables it again and sends no request.
            setContinueEnabled(false)
        }
    }

    /**
     * The parameter means disabled: true turns the button off and dims it, false turns it on at
     * full alpha.
     */
    fun setContinueEnabled(
        disabled: Boolean
    ) {
        if (disabled) {
            binding.btnContinue.isEnabled = false
            binding.btnContinue.alpha = 0.5f
        } else {
            binding.btnContinue.isEnabled = true
            binding.btnContinue.alpha = 1f
        }
    }

    fun updateContinueButton() {
        // Any typed password switches to the secondary style; an empty field uses the primary
        // style.
        if (binding.edtPassword.text.isNotEmpty()) {
            binding.btnContinue.styleAsSecondaryButton(requireContext())
        } else {
            binding.btnContinue.styleAsPrimaryButton(requireContext())
        }
    }

    /** Opens the onboarding and closes the login, as the login results do (LoginPasswordResultHandler kinds 1 and 2). */
    fun navigateToOnBoarding() {
        startActivity(Intent(requireContext(), OnBoardingActivity::class.java))
        // activity may already be null, in which case only the new activity starts and nothing is
        // finished.
        activity?.finish()
    }
}
