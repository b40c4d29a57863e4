package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import account.AccountViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.activityViewModels
import app.lambdas.LambdaDispatcher
import app.calories.ConfigurePlanViewModel
import app.database.coroutines.DatabaseViewModel
import app.exercise.search.HealthConnectViewModel
import app.fasting.FastingViewModel
import app.menu.coroutines.UserDataViewModel
import app.paywall3.DispatchCallback
import app.plan.coroutines.PlanViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.chart.ProgressViewModel
import app.ui.hiltbase.LoadingDialog
import app.ui.observers2.SwitchingObserver
import app.ui.providers.ChangeProviderBaseFragment
import app.ui.providers.ChangeProviderContent
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

/**
 * Change the sign-in provider: to a Google account ([app.ui.providers.ChangeProviderClickHandler],
 * the result comes back to [DispatchCallback] kind 3) or to email and password (the update
 * password or email dialogs). The screen is redrawn whenever the user emits.
 */
class ChangeProviderFragment : ChangeProviderBaseFragment() {

    var binding: FragmentChangeProviderBinding? = null

    /** Set by the injection of [ChangeProviderBaseFragment]. */
    lateinit var signInOptions: GoogleSignInOptions

    val googleSignInOptions: GoogleSignInOptions
        get() = signInOptions

    var loadingDialog: LoadingDialog? = null

    val userDataViewModel: Lazy<UserDataViewModel> = activityViewModels()
    val planViewModel: Lazy<PlanViewModel> = activityViewModels()
    val databaseViewModel: Lazy<DatabaseViewModel> = activityViewModels()
    val configurePlanViewModel: Lazy<ConfigurePlanViewModel> = activityViewModels()
    val healthConnectViewModel: Lazy<HealthConnectViewModel> = activityViewModels()
    val progressViewModel: Lazy<ProgressViewModel> = activityViewModels()
    val profileSettingsViewModel: Lazy<ProfileSettingsViewModel> = activityViewModels()
    val fastingViewModel: Lazy<FastingViewModel> = activityViewModels()
    val accountViewModel: Lazy<AccountViewModel> = activityViewModels()

    val viewModel: Lazy<AccountViewModel>
        get() = accountViewModel

    /** The Google account chooser; its result is handled by [DispatchCallback] kind 3. */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            DispatchCallback(target = this, kind = 3).onActivityResult(result)
        }

    val signInLauncher: ActivityResultLauncher<Intent>
        get() = activityResultLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentChangeProviderBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    fun logEvent(bundle: Bundle?, event: String) {
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle ?: Bundle())
    }

    override fun setupViews() {
        // The provider the user signs in with now: Firebase lists its own entry first.
        val providerData = FirebaseAuth.getInstance().currentUser?.providerData
        val currentProvider = providerData?.getOrNull(1)?.providerId ?: ""
        val content = ChangeProviderContent(this, currentProvider, 1)
        binding!!.composeView.setContent {
            content.invoke(currentComposer, 0)
        }
    }

    override fun setupListeners() {
        binding!!.backButton.setOnClickListener { LambdaDispatcher(this, 29).invoke(it) }
    }

    override fun setupObservers() {
        mMenuSharedViewModels.switchedData.observe(viewLifecycleOwner, SwitchingObserver(this, 12))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
