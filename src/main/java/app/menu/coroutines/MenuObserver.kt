/*
 * Turns each value emitted to it into dialogs, navigation, preference writes or view-model calls
 * on the owning MenuActivity. An integer branch fixed at construction decides how the value is
 * cast and handled. Instances are registered through UiHelpers.observeLiveData by MenuAction and
 * MenuResultCallback, and MenuResultCallback also calls branch 0 directly. Each branch therefore
 * expects one payload type, and a mismatched value throws a ClassCastException. Several dialogs
 * raised here use MenuAction as their confirm action, which can start another observation and lead
 * back into this class.
 */
package app.menu.coroutines

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.notifications4.formatDateTime
import app.notifications4.setVisibleOrGone
import app.notifications4.showCustomDialog
import app.notifications4.showDialogFragment
import app.taldaria.PlanBottomSheetFragment
import app.taldaria.SharePlanViewModel
import app.popup.DialogAction
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PromotionalValue
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Nothing checks that branch matches the payload. An unknown branch reaches the else path, which
 * casts the value to Boolean.
 */
class MenuObserver(private val activity: MenuActivity, private val branch: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            // Branch 0 maps an update-status string to one of three dialogs. Any other string
            // shows nothing. The cast throws if the value is null or not a String.
            0 -> (value as String).let { verifyUpdateAvailability ->
                when (verifyUpdateAvailability) {
                    "hasToUpdatedAppMinimunVersion" -> {
                        // For the minimum-version case, the cancel label is a single space and no
                        // cancelAction is set, so the update button (MenuAction 0) is the only
                        // action given here. Focus stays off cancel.
                        activity.getString(R.string.main_menu_need_to_update_title)
                            .let {
                                AlertDialobOject(
                                    title = it,
                                    subtitle = activity.getString(R.string.main_menu_need_to_update_subtitle),
                                    confirmButtonText = activity.getString(R.string.main_menu_need_to_update_button_update),
                                    cancelButtonText = " ",
                                    confirmAction = MenuAction(activity, 0),
                                    navigationEnabled = true
                                )
                            }.let {
                                activity.showCustomDialog(
                                    alertDialogObject = it,
                                    focusCancelbutton = false
                                )
                            }
                    }

                    "hasToUpdateCurrentStableVersion" -> {
                        // The optional-update dialog is also reached from MenuResultCallback
                        // branch 12 when the store reports an available update. Cancel leads to
                        // the general menu and confirm uses MenuAction 1. Unlike the two mandatory
                        // cases, navigationEnabled is false and focus starts on the cancel button.
                        AlertDialobOject(
                            title = activity.getString(R.string.new_version_available_title),
                            subtitle = activity.getString(R.string.new_version_available_subtitle),
                            confirmButtonText = activity.getString(R.string.main_menu_need_to_update_button_update),
                            cancelButtonText = activity.getString(R.string.new_version_available_cancel_button),
                            cancelAction = DialogAction.GENERAL_MENU,
                            confirmAction = MenuAction(activity, 1),
                            navigationEnabled = false
                        ).let {
                            activity.showCustomDialog(
                                alertDialogObject = it,
                                focusCancelbutton = true
                            )
                        }
                    }

                    "hasToUpdateBuggedVersion" -> {
                        // The text is the same as the minimum-version dialog. Only the confirm
                        // action differs, using MenuAction 2 instead of 0.
                        activity.getString(R.string.main_menu_need_to_update_title)
                            .let {
                                AlertDialobOject(
                                    title = it,
                                    subtitle = activity.getString(R.string.main_menu_need_to_update_subtitle),
                                    confirmButtonText = activity.getString(R.string.main_menu_need_to_update_button_update),
                                    cancelButtonText = " ",
                                    confirmAction = MenuAction(activity, 2),
                                    navigationEnabled = true
                                )
                            }.let {
                                activity.showCustomDialog(
                                    alertDialogObject = it,
                                    focusCancelbutton = false
                                )
                            }
                    }
                }
            }

            // Branch 1 handles a promotional-code result. Only a Success with a non-null
            // premiumCode shows anything. An Error, a null premiumCode, or a codeResponse other
            // than 0 or 1 is silently ignored.
            1 -> (value as Response<PromotionalValue>).let { response ->
                when (response) {
                    is Response.Success -> {
                        (response.data as PromotionalValue).premiumCode?.let { value ->
                            when (value.codeResponse) {
                                1 -> {
                                    // value.months goes into the description through toString, so
                                    // months = 3 fills in "3". Confirming only shows the dashboard
                                    // progress (MenuAction 7), while cancelling maps to
                                    // ACTIVATES_PAYWALL.
                                    val paywallText = activity.getString(
                                        R.string.splash_missing_permissions_paywall_description,
                                        value.months.toString(),
                                    )
                                    val cancelAction = DialogAction.ACTIVATES_PAYWALL
                                    val confirmAction = MenuAction(activity, 7)
                                    activity.showCustomDialog(
                                        alertDialogObject = AlertDialobOject(
                                            title = activity.getString(R.string.splash_missing_permissions_paywall_title),
                                            subtitle = paywallText,
                                            cancelButtonText = "",
                                            confirmButtonText = activity.getString(R.string.age_pick_ok_button),
                                            cancelAction = cancelAction,
                                            confirmAction = confirmAction,
                                            navigationEnabled = true
                                        ),
                                        focusCancelbutton = false
                                    )
                                }

                                // codeResponse 0 shows the invalid-code error. Both buttons map to
                                // DialogAction values for the premium screens, so no MenuAction is
                                // involved.
                                0 -> {
                                    activity.getString(R.string.error_error)
                                        .let {
                                            AlertDialobOject(
                                                title = it,
                                                subtitle = activity.getString(R.string.alert_dialog_invalid_code_promotional),
                                                confirmButtonText = activity.getString(R.string.age_pick_ok_button),
                                                cancelButtonText = "",
                                                cancelAction = DialogAction.ACTION_PREMIUM_MENU,
                                                confirmAction = DialogAction.ACTION_PREMIUM_OPTION,
                                                navigationEnabled = true
                                            )
                                        }.let {
                                            activity.showCustomDialog(
                                                alertDialogObject = it,
                                                focusCancelbutton = false
                                            )
                                        }
                                }
                            }
                        }
                    }
                    is Response.Error -> Unit
                }
            }

            // The Boolean's value is not read. Any emission, true or false, sets
            // trialStateLiveData to true. The cast still throws on null.
            2 -> {
                (value as Boolean).also {
                    activity.dashboardViewModel.trialStateLiveData.value = true
                }
            }

            // Branch 3 acts only on a non-null TemporaryDiscount. Each such emission registers
            // another observer on availableProductsLiveData, and every registered observer calls
            // showTemporaryDiscount whenever the products change.
            3 -> (value as TemporaryDiscount?)?.let {
                activity.dashboardViewModel.availableProductsLiveData.observe(activity) { products ->
                    activity.showTemporaryDiscount(products)
                }
            }

            4 -> (value as Boolean).let {
                // The Boolean is not inspected. The template variant is logged only when both the
                // template and its variant are non-null, and the sheet below is shown either way.
                activity.sharePlanViewModel.dailyRecordTemplate.value?.let {
                    it.variant?.let { variant ->
                        activity.draletoAnalyticsManager.logSharePlanTemplateOpen(
                            variant
                        )
                    }
                }

                // When the activity says a fragment transaction is not allowed, the request is
                // dropped, not queued. The sheet gets an empty argument Bundle and the tag used
                // for lookups in the fragment manager.
                if (activity.isSafeForFragmentTransaction()) {
                    val bottomSheetDialogFragment = PlanBottomSheetFragment()
                    bottomSheetDialogFragment.arguments = Bundle()
                    bottomSheetDialogFragment.showDialogFragment(
                        activity.supportFragmentManager, "ShareAsTemplateBottomSheet"
                    )
                }
            }

            // Branches 5, 11 and 13 share this shape: true triggers fetchHealthConnectData, and
            // false does nothing.
            5 -> (value as Boolean).let {
                if (value) {
                    activity.planViewModel.fetchHealthConnectData()
                }
            }

            // Branches 6 and 7 continue MenuAction 4 and 6. On true, onboarding starts and
            // finish() removes this activity, so Back does not return to the menu. On false, the
            // menu stays as it is.
            6 -> (value as Boolean).let {
                if (value) {
                    activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
                    activity.finish()
                }
            }

            7 -> (value as Boolean).let {
                if (value) {
                    activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
                    activity.finish()
                }
            }

            // Branch 8 continues from a non-empty permission set in MenuResultCallback. True
            // stamps the sync markers and starts a sync, while false offers the settings dialog.
            8 -> (value as Boolean).let {
                if (value) {
                    // One Date is taken once and formatted for every write, so the first and last
                    // markers of a pair hold the same text.
                    val time = System.currentTimeMillis().let(::Date)

                    // Obtener Usuario
                    val user = activity.planViewModel.switchedData.value as User?

                    if (user != null) {
                        // healthSyncType chooses which marker pairs get stamped. exercisesAndNeat
                        // writes all four, and exercises or neat write their own two. A null user,
                        // null preferences or any other type writes none, yet the sync below still
                        // starts.
                        val isExercise =
                            user.preferences?.exercisePreferences

                        val isData =
                            isExercise?.healthSyncType

                        when (isData) {
                            "exercisesAndNeat" -> {
                                activity.sharedPreferences.setLastHealthConnectFetchSynchronizationExercises(time.formatDateTime())
                                activity.sharedPreferences.setFirstHealthConnectFetchSynchronizationExercises(time.formatDateTime())
                                activity.sharedPreferences.setLastHealthConnectFetchSynchronizationNeat(time.formatDateTime())
                                activity.sharedPreferences.setFirstHealthConnectFetchSynchronizationNeat(time.formatDateTime())
                            }
                            "exercises" -> {
                                activity.sharedPreferences.setLastHealthConnectFetchSynchronizationExercises(time.formatDateTime())
                                activity.sharedPreferences.setFirstHealthConnectFetchSynchronizationExercises(time.formatDateTime())
                            }
                            "neat" -> {
                                activity.sharedPreferences.setLastHealthConnectFetchSynchronizationNeat(time.formatDateTime())
                                activity.sharedPreferences.setFirstHealthConnectFetchSynchronizationNeat(time.formatDateTime())
                            }
                        }
                    }

                    Log.d("HealthConnect", "Fetch Health Connect after asking permission")
                    // The sync starts after the preference writes and runs on Dispatchers.IO in
                    // the activity's lifecycle scope, so destroying the activity cancels it.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        healthConnectSync(activity)
                    }

                } else {
                    // This is the same try-again dialog as MenuResultCallback's empty-permission
                    // case. Here, though, cancel maps to GENERAL_NUTRITION and confirm uses
                    // MenuAction 8 instead of 3.
                    AlertDialobOject(
                        title = activity.applicationContext.getString(R.string.new_permission_granted_try_again_title),
                        subtitle = activity.applicationContext.getString(R.string.new_permission_granted_try_again_subtitle),
                        confirmButtonText = activity.applicationContext.getString(R.string.notification_center_notification_permission_border_go_to_settings),
                        cancelButtonText = activity.applicationContext.getString(R.string.notification_center_alert_button_cancel),
                        cancelAction = DialogAction.GENERAL_NUTRITION,
                        confirmAction = MenuAction(activity, 8),
                        navigationEnabled = false
                    ).let {
                        activity.showCustomDialog(
                            alertDialogObject = it,
                            focusCancelbutton = false
                        )
                    }
                }
            }

            // Influencer code. The loading group is hidden on both success and error, even when
            // influencerCode is null and no paywall opens.
            9 -> (value as Response<PromotionalValue>).also {
                when (it) {
                    is Response.Success -> {
                        (it.data as PromotionalValue).influencerCode?.let { data ->
                            val item = data.let {
                                // The code is built with the current Date and 1.dateFromOffset()
                                // as its two dates. It is sent as the INFLUENCER_CODE extra with
                                // the origin INFLUENCER, so PayWallActivity receives both keys
                                // together.
                                InfluencerCode(
                                    it.id,
                                    it.code,
                                    Date(),
                                    1.dateFromOffset(),
                                    it.name
                                )
                            }
                            val intent = Intent(activity.applicationContext, PayWallActivity::class.java)

                            intent.putExtra("INFLUENCER_CODE", item)
                            intent.putExtra("PAYWALL_COMES_FROM", "INFLUENCER")
                            activity.startActivity(intent)
                        }
                        activity.findViewById<Group?>(R.id.groupLoading)?.setVisibleOrGone(false)
                    }

                    is Response.Error -> {
                        // The failure is printed to stderr, and the error dialog has only an OK
                        // button. No cancel label or cancel action is set.
                        it.failure.printStackTrace()
                        activity.getString(R.string.error_error)
                            .let {
                                AlertDialobOject(
                                    title = it,
                                    subtitle = activity.getString(R.string.ld_participants_full_list_explanation1),
                                    confirmButtonText = activity.getString(R.string.age_pick_ok_button),
                                    navigationEnabled = true
                                )
                            }.let {
                                activity.showCustomDialog(
                                    alertDialogObject = it,
                                    focusCancelbutton = false
                                )
                            }
                        activity.findViewById<Group?>(R.id.groupLoading)?.setVisibleOrGone(false)
                    }
                }
            }

            // Branch 10 handles a referral-code result. On Success with a user loaded, a premium
            // user gets an already-premium dialog, and anyone else opens the paywall only if data
            // is non-null. With no user in switchedData, the elvis part only hides the loading
            // group.
            10 -> (value as Response<ReferralCode?>).let { response ->
                when (response) {
                    is Response.Success -> (activity.planViewModel.switchedData.value as User?)?.let {
                        if (it.isPremium) {
                            AlertDialobOject(
                                title = activity.getString(R.string.paywall_referral_already_premium_title),
                                subtitle = activity.getString(R.string.paywall_referral_already_premium_message),
                                confirmButtonText = activity.getString(R.string.age_pick_ok_button),
                                navigationEnabled = true
                            ).let {
                                activity.showCustomDialog(
                                    alertDialogObject = it,
                                    focusCancelbutton = false
                                )
                            }
                        } else {
                            response.data?.let { data ->
                                val intent = Intent(activity.applicationContext, PayWallActivity::class.java)

                                // The loading group is hidden here and again after the if/else. So
                                // every Success path with a user ends with it hidden, including a
                                // null referral code.
                                activity.findViewById<Group?>(R.id.groupLoading)?.setVisibleOrGone(false)
                                intent.putExtra("ARGS_REFERRAL_CODE", data)

                                // The ARGS_REFERRAL_CODE extra carries the code itself. The
                                // REFERRAL origin set here is the other key PayWallActivity
                                // receives from this path.
                                intent.putExtra("PAYWALL_COMES_FROM", "REFERRAL")
                                activity.startActivity(intent)
                            }
                        }
                        activity.findViewById<Group?>(R.id.groupLoading)?.setVisibleOrGone(false)
                    } ?: activity.findViewById<Group?>(R.id.groupLoading)?.setVisibleOrGone(false)

                    is Response.Error -> {
                        // Only Failure.UserNotAllowed shows the forced-logout dialog, whose cancel
                        // and confirm both lead to login. Any other failure is only printed. The
                        // loading group is hidden in both cases.
                        if (response.failure is Failure.UserNotAllowed) {
                            val promotionalCodeInvalidTitle = activity.getString(R.string.premium_detail_login_google_fail)
                            val promotionalCodeInvalidButtonText = activity.getString(R.string.age_pick_ok_button)
                            val promotionalCodeInvalidSubtitle = activity.getString(R.string.notification_center_alert_logout_message)
                            val cancelAction = DialogAction.FORCE_BACK_TO_LOGIN_AUTHENTICATED
                            val confirmAction = DialogAction.BACK_TO_LOGIN
                            activity.showCustomDialog(
                                alertDialogObject = AlertDialobOject(
                                    title = promotionalCodeInvalidTitle,
                                    subtitle = promotionalCodeInvalidSubtitle,
                                    confirmButtonText = promotionalCodeInvalidButtonText,
                                    cancelAction = cancelAction,
                                    confirmAction = confirmAction,
                                    navigationEnabled = true
                                ),
                                focusCancelbutton = false
                            )
                        }
                        println(response.failure)
                        activity.findViewById<Group?>(R.id.groupLoading)?.setVisibleOrGone(false)
                    }
                }
            }

            11 -> (value as Boolean).let {
                if (value) {
                    activity.planViewModel.fetchHealthConnectData()
                }
            }

            // The value is not read. The sync-plan dialog is dismissed both before and after the
            // navigation to the nutrition destination, which passes no arguments and no navigation
            // options.
            12 -> (value as Boolean).also {
                activity.dismissSyncPlanDialog()
                activity.findNavController(R.id.main_menu_fragment_host)
                    .navigate(R.id.menu_nutrition, null, null)
                activity.dismissSyncPlanDialog()
            }

            13 -> (value as Boolean).let {
                if (value) {
                    // This prints to stdout, not to Log, and fetches only on true.
                    println("fetch health connect onResume")
                    activity.planViewModel.fetchHealthConnectData()
                }
            }

            else -> (value as Boolean).apply {
                (activity.dailyRecordViewModel.dailyRecord.value as DailyRecord?)?.dailyRecordID?.let {
                    // The value is ignored. The current daily record is refetched (the compiled
                    // call's 2 was the default-argument mask: showProgress keeps its default, true),
                    // and only when both the record and its ID are non-null.
                    activity.dailyRecordViewModel.loadDailyRecord(it)
                }
            }
        }
    }
}
