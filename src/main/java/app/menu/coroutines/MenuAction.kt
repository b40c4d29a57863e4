/*
 * Runs one of several UI effects on the owning MenuActivity when invoked, chosen by an integer
 * branch fixed at construction. MenuObserver and MenuResultCallback build these as the confirm
 * actions of their dialogs, so a dialog button ends up here. Some branches register a MenuObserver
 * or DispatchingObserver on a view-model LiveData, which continues the chain. Calls such as
 * startActivity and LiveData observation need the main thread and a live activity. Any branch
 * number not listed, including a negative one, falls through to a dashboard refetch.
 */
package app.menu.coroutines

import android.content.Intent
import android.net.Uri
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.viewModelScope
import account.AccountViewModel
import app.calories.ConfigurePlanViewModel
import app.coroutines.UiHelpers
import app.fasting.DispatchingObserver
import app.notifications4.hasActiveNetworkTransport
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * branch is not validated. Values 0 to 9 pick a case, and anything else takes the else path.
 */
class MenuAction(private val activity: MenuActivity, private val branch: Int) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                // Branches 0 to 2 are the confirm actions of the three update dialogs in
                // MenuObserver branch 0. Each opens the store listing with a VIEW intent.
                // finishAffinity then finishes this activity and those below it with the same
                // affinity, so Back does not return into the app.
                Uri.parse("https://play.google.com/store/apps/details?id=com.dalrivo.technologies.Draleto")
                    .let {
                        activity.startActivity(Intent("android.intent.action.VIEW", it))
                        activity.finishAffinity()
                    }
            }

            1 -> {
                Uri.parse("https://play.google.com/store/apps/details?id=com.dalrivo.technologies.Draleto")
                    .let {
                        activity.startActivity(Intent("android.intent.action.VIEW", it))
                        activity.finishAffinity()
                    }
            }
            2 -> {
                Uri.parse("https://play.google.com/store/apps/details?id=com.dalrivo.technologies.Draleto")
                    .let {
                        activity.startActivity(Intent("android.intent.action.VIEW", it))
                        activity.finishAffinity()
                    }
            }

            // Branch 3 is the confirm action of the empty-permission dialog in MenuResultCallback.
            // The Health Connect settings action is only wrapped in an Intent here, not started.
            // It is handed to a DispatchingObserver (kind 17), which is registered on the
            // goal-weight LiveData.
            3 -> {
                HealthConnectClient.Companion
                HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS
                    .let(::Intent)
                    .let {
                        UiHelpers.observeLiveData(
                            observer = DispatchingObserver(17, activity, it),
                            viewModel = activity.bottomSheetViewModel.getGoalWeightLiveData(),
                            lifecycleOwner = activity
                        )
                    }
            }

            // Branch 4 hands the loaded account data to MenuObserver branch 6. The cast on
            // notificationViewModel.value throws a ClassCastException if that holder does not
            // contain an AccountViewModel.
            4 -> {
                UiHelpers.observeLiveData(
                    observer = MenuObserver(activity, 6),
                    viewModel = (activity.notificationViewModel.value as AccountViewModel).loadAccountData(),
                    lifecycleOwner = activity
                )
            }

            5 -> {
                // Branch 5 refreshes only when a network transport is active. Without one it does
                // nothing and gives no feedback. The refresh runs in the plan view model's scope,
                // so clearing that view model cancels it.
                if (hasActiveNetworkTransport(activity)) {
                    val planViewModel = activity.planViewModel
                    System.currentTimeMillis()
                    planViewModel.viewModelScope.launch {
                        planViewModel.refreshUserData()
                    }
                }
            }

            // This has the same shape as branch 4 but continues into MenuObserver branch 7.
            6 -> {
                UiHelpers.observeLiveData(
                    observer = MenuObserver(activity, 7),
                    viewModel = (activity.notificationViewModel.value as AccountViewModel).loadAccountData(),
                    lifecycleOwner = activity
                )
            }

            7 -> {
                // Branch 7 is the confirm action of the promotional-code dialog for codeResponse
                // 1. It only turns on the dashboard progress indicator.
                activity.dashboardViewModel.setProgressVisible(true)
            }
            // Branch 8 is built by MenuObserver branch 8 when its value is false. It follows the
            // same path as branch 3.
            8 -> {
                HealthConnectClient.Companion
                HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS
                    .let(::Intent)
                    .let {
                        UiHelpers.observeLiveData(
                            observer = DispatchingObserver(17, activity, it),
                            viewModel = activity.bottomSheetViewModel.getGoalWeightLiveData(),
                            lifecycleOwner = activity
                        )
                    }
            }

            // The paywall opens with no extras, unlike the influencer and referral paths in
            // MenuObserver, which attach a code and an origin.
            9 -> {
                activity.applicationContext
                    .let {
                        activity.startActivity(Intent(it, PayWallActivity::class.java))
                    }
            }

            else -> {
                activity.dashboardViewModel
                    .let {
                        // The fetch runs on Dispatchers.IO inside the view model's scope, so it
                        // stops when that view model is cleared.
                        it.viewModelScope.launch(Dispatchers.IO) {
                            it.fetchDashboardData()
                        }
                    }
            }
        }
    }
}
