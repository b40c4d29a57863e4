package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone
import app.ui.hiltbase.LoadingDialog
import app.ui.providers.AccountStateCollector
import app.ui.providers.CheckEmailBaseFragment
import app.ui.providers.EmailVerificationClickHandler
import app.ui.providers.EmailVerificationObserver
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * After an email change: the verification mail went to the new address ([AccountViewModel.newEmail]).
 * The user can resend it or say it is verified; the check signs in with the new address
 * ([EmailVerificationObserver] 0), and once the verified user comes through
 * [AccountViewModel.accountStatusState] the activity finishes with CHANGE_EMAIL_SUCCESS.
 */
class CheckYourEmailVerificationFragment : CheckEmailBaseFragment() {

    lateinit var binding: FragmentCheckYourEmailVerificationBinding
    var loadingDialog: LoadingDialog? = null
    val viewModel: AccountViewModel by activityViewModels()

    /** The collection of the account status, started once per view. */
    private var statusCollection: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCheckYourEmailVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is set up once the user is loaded (EmailVerificationObserver 1).
        val userObserver = EmailVerificationObserver(this, 1)
        mMenuSharedViewModels.switchedData.observe(viewLifecycleOwner) { user ->
            if (user != null) userObserver.onChanged(user)
        }
    }

    override fun setupViews() {
        binding.emailText.text = viewModel.newEmail
    }

    override fun setupListeners() {
        binding.resendButton.setOnClickListener(EmailVerificationClickHandler(this, 0))
        binding.checkButton.setOnClickListener(EmailVerificationClickHandler(this, 1))
        binding.backButton.setOnClickListener(EmailVerificationClickHandler(this, 2))
    }

    override fun setupObservers() {
        if (statusCollection != null) return
        statusCollection = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, AccountStateCollector(this@CheckYourEmailVerificationFragment))
        }
    }

    /** Checks whether the new address is verified by signing in with it and the current password. */
    fun onManualCheckClicked() {
        binding.topCard.setVisibleOrGone(false)
        setKeepScreenOn(true)
        if (loadingDialog == null) {
            val dialog = LoadingDialog.newInstance()
            loadingDialog = dialog
            dialog.show(childFragmentManager, "")
        }
        viewModel.validateUser(viewModel.newEmail!!, viewModel.currentPassword!!)
            .observe(viewLifecycleOwner, EmailVerificationObserver(this, 0))
    }

    fun logEvent(bundle: Bundle?, event: String) {
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle ?: Bundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        statusCollection = null
    }
}
