package com.dalrivo.technologies.Draleto.refactor.ui.progress.account

import account.AccountViewModel
import accountui.AccountStateProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.notifications4.deepCopyWithGson
import app.ui.callbacks2.AccountContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState

/**
 * The account screen (email, provider, password, personal data, close account): a Compose view
 * that draws [AccountContent] for the loaded user. Opened with the "FITI_COACH" argument it is
 * shown as the coach's dialog; opened from the coach activity, closing it ends that activity.
 */
class AccountFragment : BaseFragment() {

    var binding: FragmentAccountBinding? = null

    val accountViewModel: AccountViewModel by activityViewModels()

    /** The coach argument, null when the screen was not opened from the coach. */
    val coachArgument: Lazy<Any?> = lazy(AccountStateProvider(this, 0))

    val uiState: Lazy<AccountUIState> = lazy { AccountStateProvider(this, 1).invoke() as AccountUIState }

    val accountState: Lazy<AccountUIState>
        get() = uiState

    val isShownAsDialog: Boolean
        get() = coachArgument.value != null

    private val composeParamsLazy = lazy {
        ComposeParams(
            fragment = this,
            menuSharedViewModel = mMenuSharedViewModels,
            planViewModel = mPlanViewmodel,
            draletoUtilsRefactor = draletoUtilsRefactor,
            draletoAnalyticsmanager = draletoAnalyticsManager,
            accountViewModel = accountViewModel,
        )
    }

    /** Launches the account screens that answer with a result (change provider, close account). */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setupViews()
    }

    fun composeParams(): ComposeParams = composeParamsLazy.value

    fun getComposeParams(): ComposeParams = composeParams()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentAccountBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content needs the loaded user; without it BaseFragment has sent the user home.
        if (mUserViewModel == null) return
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        val user = mUserViewModel ?: return
        // The content edits a copy, so the view model's user changes only when the content saves it.
        val userCopy = user.deepCopyWithGson()
        (binding!!.d as ComposeView).setContent {
            AccountContent(isShownAsDialog, composeParams(), userCopy, uiState.value) { }
        }
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The screen's [ComposeParams] ([composeParams]), under the name the account observer
     * (SwitchingObserver) reads the hosting fragment from for its snackbar.
     */
    fun getFragmentViewModel(): ComposeParams = composeParams()
}
