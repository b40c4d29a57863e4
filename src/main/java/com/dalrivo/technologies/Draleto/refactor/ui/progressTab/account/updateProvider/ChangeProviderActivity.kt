package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.ui.providers.ViewModelProviderFactoryGetter
import app.ui.providers.ViewModelProviderFactoryGetterCompose
import app.ui.providers.ViewModelStoreGetter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Changes the account's sign-in method: ChangeProviderFragment, and from it the password and email
 * forms. The launch extras become the first screen's arguments.
 */
@AndroidEntryPoint
class ChangeProviderActivity : BaseActivity() {
    /** Shared with the hosted screens, which read the user and the plan through activityViewModels. */
    val userDataViewModel: UserDataViewModel by ViewModelLazy(
        UserDataViewModel::class,
        { ViewModelStoreGetter(this, 0)() as ViewModelStore },
        { ViewModelProviderFactoryGetter(this)() as ViewModelProvider.Factory },
        { ViewModelStoreGetter(this, 1)() as CreationExtras },
    )
    val planViewModel: PlanViewModel by ViewModelLazy(
        PlanViewModel::class,
        { ViewModelStoreGetter(this, 2)() as ViewModelStore },
        { ViewModelProviderFactoryGetterCompose(this)() as ViewModelProvider.Factory },
        { ViewModelStoreGetter(this, 3)() as CreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_nav_host)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.navigation.change_provider_navigation, intent.extras)

        // Empty observer only keeps the user LiveData active while this activity is started.
        userDataViewModel.switchedData.observe(this) { }
    }
}
