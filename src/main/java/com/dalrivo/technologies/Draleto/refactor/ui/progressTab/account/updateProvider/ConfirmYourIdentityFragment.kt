package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import app.notifications4.setDebouncedClickListener
import app.coroutines.observeLiveData
import app.ui.providers.ConfirmIdentityBaseFragment
import viewbinding.AnimationBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.paywall3.DispatchCallback

class ConfirmYourIdentityFragment : ConfirmIdentityBaseFragment() {

    var binding: AnimationBinding? = null
    val viewModel: AccountViewModel by activityViewModels()
    /** Set by the injector (ConfirmIdentityBaseFragment) from the app's Google sign-in options. */
    var signInOptions: GoogleSignInOptions? = null
    val mGoogleSignInOptions: GoogleSignInOptions get() = signInOptions!!

    /**
     * The launcher is registered at construction, because registerForActivityResult must run
     * before the fragment reaches STARTED. The callback result goes to
     * DispatchCallback kind 4.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        DispatchCallback(target = this, kind = 4).onActivityResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AnimationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun setupObservers() {}

    override fun setupViews() {
        // The binding!! throws if this runs before onCreateView or after the binding is cleared.
        binding!!.composeView.setContent { app.ui.providers.ConfirmIdentityContent(this, 1).invoke(androidx.compose.runtime.currentComposer, 0) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are built each time menuItems emits, not once. They are not built
        // until that LiveData emits at least once.
        mMenuSharedViewModels.menuItems.observeLiveData(this) {
            setupViews()
            setupListeners()
        }
    }

    fun logEvent(bundle: Bundle?, event: String) {
        // Returns without logging when the fragment is detached. A null bundle is replaced by an
        // empty Bundle.
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle ?: Bundle())
    }

    override fun setupListeners() {
        setDebouncedClickListener(500L, binding!!.toolbar, this) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Logs the confirm-identity screen's analytics [event] (with [bundle]; none when null), as the
     * debug entry (SwitchingObserver case 13) asks before setting up the views. Guess: the call's
     * shape (null, "debug_confirm_identity_screen") is that of [logEvent]; nothing else is observed.
     */
    fun observerResetPassword(bundle: Bundle?, event: String) = logEvent(bundle, event)
}
