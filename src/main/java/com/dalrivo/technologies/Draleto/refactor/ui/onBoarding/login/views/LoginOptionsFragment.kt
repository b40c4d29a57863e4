/*
 * Shows a bottom-sheet sign-in choice screen that shares its SessionViewModel with the parent
 * fragment. When the "withPassword" argument is set, it reads the stored provider and mail from
 * SecurePreferences, hides the other provider rows and writes the prompt text. setupViews stores a
 * Facebook CallbackManager in the view model and attaches click handlers. setupObservers binds
 * four view-model LiveData streams to the view lifecycle. startSignIn shows the loader once and
 * observes viewModel.signIn, and launchGoogleSignIn starts Google sign-in through the launcher
 * registered at construction.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views

import app.fasting.FunctionObserverAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.paywall.ClickDispatcher
import app.paywall.ExpandedBottomSheetDialog
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.DialogFacebookLoginOptionsBinding
import app.rechange.DialogShowListener
import dialogs.InfoDialog
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.showDialogFragmentSafely
import app.coroutines.observeLiveData
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BackAction
import app.ui.hiltbase.LoadingDialog
import app.adapter.LoginOptionsResultHandler
import app.adapter.LoginOptionsResultListener
import app.ui.plan.DispatchingObserver
import app.migrations.SecurePreferences
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.analytics.extensions.logSimpleEvent
import app.viewmodel.SessionViewModel
import androidx.activity.result.contract.ActivityResultContracts
import com.dalrivo.technologies.Draleto.R

class LoginOptionsFragment : BackAction() {

    /**
     * Scoped to the parent fragment, so this sheet and its parent use the same instance;
     * requireParentFragment throws if the sheet is not a child fragment.
     */
    val viewModel: SessionViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Must be assigned before setupViews runs with withPassword true, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferencesBackup: SecurePreferences
    var analytics: FirebaseAnalytics? = null
    /**
     * Read-through to analytics, so it is null until onViewCreated has run.
     */
    val firebaseAnalytics: FirebaseAnalytics? get() = analytics
    var loadingSignInView: LoadingDialog? = null
    /**
     * Set the first time startSignIn shows the loader and never reset, which stops later calls
     * from showing it again.
     */
    var loadingShown = false
    /**
     * Shown while the Facebook login runs (ClickDispatcher 19); the Facebook callbacks and the
     * sign-in response dismiss it, under the name [remoteConfig].
     */
    var loadingDialog: LoadingDialog? = null
    val remoteConfig: LoadingDialog? get() = loadingDialog
    /**
     * Null when the fragment has no arguments bundle, and false when the bundle lacks the key,
     * since Bundle.getBoolean defaults to false.
     */
    val loginOptions by lazy { arguments?.getBoolean("loginOptions") }
    /** [loginOptions] as the dismiss-and-continue checks read it (no arguments: false). */
    val loginOptionsLazy = lazy { loginOptions == true }
    /** The password flow (the "withPassword" argument) that the insets and the email sheet read. */
    val passwordFlowEnabled = lazy { arguments?.getBoolean("withPassword") ?: false }
    /**
     * Delegates to passwordFlowEnabled, so both names read the same value, computed once.
     */
    val withPassword by passwordFlowEnabled
    /**
     * Cache behind mGoogleSignInOptions; it stays null until the first read builds and stores the
     * options.
     */
    var googleSignInOptions: GoogleSignInOptions? = null
    /** The Google sign-in options: the ones set on the sheet, else the web client's id token and email (as sign-up asks). */
    val mGoogleSignInOptions: GoogleSignInOptions
        get() = googleSignInOptions ?: GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.web_client_id)).requestEmail().build().also { googleSignInOptions = it }
    var infoDialog: InfoDialog? = null

    var _binding: DialogFacebookLoginOptionsBinding? = null
    /**
     * Throws a NullPointerException before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because onCreateDialog reads theme, which this style sets.
        setStyle(STYLE_NORMAL, 2132149580)
    }

    /**
     * The dialog is built with the theme from onCreate and kept in mBottomSheetDialog before it is
     * returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ExpandedBottomSheetDialog(this, requireContext(), theme, 23).apply {
        mBottomSheetDialog = this
        setOnShowListener(DialogShowListener(this@LoginOptionsFragment, 15))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment attaches the returned root view itself.
        _binding = DialogFacebookLoginOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All dialogs and analytics are created before the observers and click listeners below are
        // registered, so those fields are non-null once any of them can fire.
        analytics = FirebaseAnalytics.getInstance(requireContext())
        loadingSignInView = LoadingDialog.newInstance()
        loadingDialog = LoadingDialog.newInstance()
        infoDialog = InfoDialog.newInstance()
        setupObservers()
        setupViews()
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        // Narrow the options down to the provider of the account stored in the backup preferences
        if (withPassword) {
            // The when has no else branch, so a null or unknown provider leaves every row as the
            // layout declares it.
            when (sharedPreferencesBackup.getProvider()) {
                "google.com" -> {
                    with(binding) {
                        setVisibleOrGone(lyFacebookLogin, false)
                        setVisibleOrGone(lyLoginOptions, false)
                        setVisibleOrGone(textForgotPassword, false)
                        setVisibleOrGone(divider, true)
                        val useYour = getString(2132085268, getString(2132086981))
                        val mail = sharedPreferencesBackup.getMail()
                        // A null or empty mail gives the prompt alone. A stored mail appends a
                        // second formatted string that carries it.
                        tvOptionLogin.text = if (mail != null && mail.length != 0) {
                            "$useYour ${getString(2132085265, sharedPreferencesBackup.getMail())}"
                        } else {
                            useYour
                        }
                    }
                }
                "password" -> {
                    with(binding) {
                        setVisibleOrGone(lyGoogleLogin, false)
                        setVisibleOrGone(lyFacebookLogin, false)
                        setVisibleOrGone(textForgotPassword, false)
                        setVisibleOrGone(lyWithPassword, false)
                        setVisibleOrGone(lyLoginOptions, true)
                        setVisibleOrGone(divider, true)
                        val useAccount = getString(2132085267)
                        val mail = sharedPreferencesBackup.getMail()
                        tvOptionLogin.text = if (mail != null && mail.length != 0) {
                            "$useAccount ${sharedPreferencesBackup.getMail()}"
                        } else {
                            useAccount
                        }
                    }
                }
                "facebook.com" -> {
                    with(binding) {
                        setVisibleOrGone(lyGoogleLogin, false)
                        setVisibleOrGone(lyLoginOptions, false)
                        setVisibleOrGone(textForgotPassword, false)
                        setVisibleOrGone(divider, true)
                        val useYour = getString(2132085268, getString(2132086980))
                        val mail = sharedPreferencesBackup.getMail()
                        tvOptionLogin.text = if (mail != null && mail.length != 0) {
                            "$useYour ${getString(2132085265, sharedPreferencesBackup.getMail())}"
                        } else {
                            // The Facebook branch without a mail uses its own string rather than
                            // useYour, unlike the Google branch.
                            getString(2132085266)
                        }
                    }
                }
                "apple.com" -> {
                    with(binding) {
                        setVisibleOrGone(lyGoogleLogin, false)
                        setVisibleOrGone(lyFacebookLogin, false)
                        setVisibleOrGone(textForgotPassword, false)
                        setVisibleOrGone(lyAppleLogin, false)
                        setVisibleOrGone(lyLoginOptions, true)
                        setVisibleOrGone(divider, true)
                        // The Apple branch shows a fixed string and never reads the stored mail.
                        tvOptionLogin.text = getString(2132085264)
                    }
                }
            }
        }
        // A new CallbackManager is created on each setupViews and stored in the view model; the !!
        // below reads this same instance.
        viewModel.facebookLoginManager = CallbackManager.Factory.create()
        binding.lyFacebookLogin.setOnClickListener(ClickDispatcher(this, 19))
        // The callback is registered on the process-wide LoginManager singleton with this
        // fragment's handler.
        LoginManager.getInstance().registerCallback(viewModel.facebookLoginManager!!, LoginOptionsResultListener(this, 0))

        // Each row gets the same 500 ms interval and a distinct integer argument for its handler.
        binding.lyAppleLogin.setDebouncedClickListener(500L, this, LoginOptionsResultHandler(this, 8))
        binding.lyWithPassword.setDebouncedClickListener(500L, this, LoginOptionsResultHandler(this, 0))
        binding.lyGoogleLogin.setDebouncedClickListener(500L, this, LoginOptionsResultHandler(this, 1))
        binding.textForgotPassword.setDebouncedClickListener(500L, this, LoginOptionsResultHandler(this, 2))
    }

    /**
     * Empty because the click listeners are attached in setupViews.
     */
    override fun setupListeners() {}

    override fun setupObservers() {
        // All four observers use viewLifecycleOwner, so they are removed when the sheet's view is
        // destroyed.
        viewModel.responseLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(LoginOptionsResultHandler(this, 4), 15))
        viewModel.progressLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(LoginOptionsResultHandler(this, 5), 15))
        viewModel.failureLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(LoginOptionsResultHandler(this, 6), 15))
        viewModel.timerLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(LoginOptionsResultHandler(this, 7), 15))
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginOptionsResultListener(this))

    fun startSignIn() {
        // The loading dialog is shown only once per fragment instance
        if (loadingSignInView?.isAdded == false && loadingSignInView?.isVisible == false && !loadingShown) {
            // The flag is set before showing, so a re-entrant call cannot pass the check a second
            // time.
            loadingShown = true
            loadingSignInView?.let { showDialogFragmentSafely(it, "loadingSignInView", true) }
        }
        // Each call creates a new LiveData from signIn and adds an observer bound to the view
        // lifecycle.
        viewModel.signIn(requireActivity().application)
            .observeLiveData(viewLifecycleOwner, DispatchingObserver(this, 16))
    }

    /** Signs in with the session the view model holds (Google token, retries after a session error). */
    fun loadUserSession() = startSignIn()

    /** Shows [dialog] (the sign-in loader) when the state allows. */
    fun showLoader(dialog: LoadingDialog, tag: String, allowStateLoss: Boolean) =
        showDialogFragmentSafely(this, dialog, tag, allowStateLoss)

    fun launchGoogleSignIn(client: GoogleSignInClient) {
        // Returns before reading binding or launching when the fragment is not attached.
        if (!isAdded) {
            return
        }
        val intent = client.signInIntent
        analytics?.logSimpleEvent("SignInGoogle")
        setVisibleOrGone(binding.payload, true)
        // The launcher returns the Google result to the LoginOptionsResultListener registered
        // above.
        signInLauncher.launch(intent, null)
    }
}
