/*
 * Turns the outcome of a meal plan run into alert dialogs on a MealPlanBuilderDayFragment. run
 * does nothing while the fragment is below STARTED, while the planner is still running, or when
 * the response is null. A true success only prints a message. A false success warns about reaching
 * calories and offers the subscription configuration. An error first checks the day's target
 * calories and shows a separate low-target dialog below 1100; otherwise it picks a dialog by
 * failure type, with some types leading to configuration or disponibility screens.
 */
package app.mealplan

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.notifications4.showAlertDialog

class ResponseErrorHandler(
    private val fragment: MealPlanBuilderDayFragment,
    private val response: Response<Boolean>?,
) {

    fun run() {
        // Results that arrive while the fragment is below STARTED are dropped, not queued for
        // later.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        // A result that arrives while the planner is still running is ignored for success and
        // error alike.
        if (fragment.mPlanViewmodel.isPlannerRunning) {
            return
        }

        when (response) {
            is Response.Success -> {
                // A true payload shows no dialog and leaves errorEvent as it is.
                if (response.data) {
                    println("El algoritmo corrio de manera correcta")
                } else {
                    // Without a user view model, no dialog is shown and errorEvent is not reset.
                    if (fragment.mUserViewModel == null) return

                    val title = fragment.getString(R.string.REACH_CALORIES_BUTTONSHEET_TITLE)
                    // The body embeds the calorie string formatted from the user's metric
                    // preferences, which this branch expects to be present.
                    val description = fragment.getString(
                        R.string.REACH_CALORIES_BUTTONSHEET_DESCRIPTION,
                        fragment.mUserViewModel?.preferences?.metricPreferences!!
                            .fetchStringCalorieToShow(fragment.requireContext()),
                    )
                    val primaryText = fragment.getString(R.string.button_update_more_disponibilities)
                    val secondaryText = fragment.getString(R.string.my_config)

                    // The positive button runs no extra action, and the dialog cannot be
                    // cancelled. The negative button opens the subscription configuration with the
                    // META_PREFERENCES_ANSWERS provider name under suscriptionConfig.
                    fragment.showAlertDialog(
                        AlertDialobOject(
                            title = title,
                            body = description,
                            positiveButtonText = primaryText,
                            negativeButtonText = secondaryText,
                            onClickListenerPossitiveButton = {},
                            onClickListenerNegativeButton = {
                                fragment.findNavController().navigate(
                                    R.id.nav_to_config_suscription,
                                    bundleOf("suscriptionConfig" to ProviderConfigEnum.META_PREFERENCES_ANSWERS.name),
                                )
                            },
                            isCancelable = false,
                        ),
                    )
                    // Only this branch clears errorEvent, and it does so after the dialog has been
                    // requested.
                    fragment.planViewModel.errorEvent.value = null
                }
            }

            is Response.Error -> {
                // A missing record, progress or target becomes 0.0, which always leads to the
                // low-target dialog; a live-data value that is not a DailyRecord makes the cast
                // throw.
                val totalCalories = (fragment.planViewModel.dailyRecordLiveData?.value as DailyRecord?)
                    ?.mealProgress
                    ?.targetCalories
                    ?: 0.0

                // Plans below this calorie target are rejected before looking at the failure type.
                if (totalCalories < 1100.0) {
                    // Example: a target of 1050 shows this dialog and returns whatever the failure
                    // was, while a target of 1500 goes on to the failure checks.
                    fragment.showAlertDialog(
                        AlertDialobOject(
                            title = fragment.getString(R.string.REACH_CALORIES_BUTTONSHEET_TITLE_UNDER_1100),
                            body = fragment.getString(
                                if (fragment.isKJ()) {
                                    // isKJ picks the kilojoule variants for both the body and the
                                    // positive button text.
                                    R.string.REACH_CALORIES_BUTTONSHEET_DESCRIPTION_UNDER_1100_KJ
                                } else {
                                    R.string.REACH_CALORIES_BUTTONSHEET_DESCRIPTION_UNDER_1100
                                },
                            ),
                            positiveButtonText = fragment.getString(if (fragment.isKJ()) R.string.REGISTRATION_UP_1010_KJ else R.string.REGISTRATION_UP_1000),
                            negativeButtonText = fragment.getString(R.string.my_config),
                            onClickListenerPossitiveButton = {},
                            onClickListenerNegativeButton = {
                                fragment.findNavController().navigate(
                                    R.id.nav_to_config_suscription,
                                    bundleOf("suscriptionConfig" to ProviderConfigEnum.META_PREFERENCES_ANSWERS.name),
                                )
                            },
                            isCancelable = false,
                        ),
                    )
                    return
                }

                val error = response.failure

                when (error) {
                    is Failure.MealCombinationNotPossible -> {
                        // MealCombinationNotPossible reuses the calorie warning text, but its
                        // negative button opens nav_universal_disponibilities with fixed COMEFROM
                        // and PLANID arguments. Missing metric preferences skip the dialog
                        // silently.
                        if (fragment.mUserViewModel?.preferences?.metricPreferences == null) return
                        fragment.showAlertDialog(
                            AlertDialobOject(
                                title = fragment.getString(R.string.REACH_CALORIES_BUTTONSHEET_TITLE),
                                body = fragment.getString(
                                    R.string.REACH_CALORIES_BUTTONSHEET_DESCRIPTION,
                                    fragment.mUserViewModel?.preferences?.metricPreferences!!
                                        .fetchStringCalorieToShow(fragment.requireContext()),
                                ),
                                positiveButtonText = fragment.getString(R.string.button_update_more_disponibilities),
                                negativeButtonText = fragment.getString(R.string.my_config),
                                onClickListenerPossitiveButton = {},
                                onClickListenerNegativeButton = {
                                    fragment.findNavController().navigate(
                                        R.id.nav_universal_disponibilities,
                                        bundleOf(
                                            "COMEFROM" to "WEEKSCREEN",
                                            "PLANID" to "PLANID",
                                        ),
                                    )
                                },
                                isCancelable = false,
                            ),
                        )
                    }
                    is Failure.TimeOutError -> {
                        // A timeout shows the same warning and configuration navigation as a false
                        // success. Like the branch above, it returns silently when metric
                        // preferences are missing and does not reset errorEvent.
                        if (fragment.mUserViewModel?.preferences?.metricPreferences == null) return
                        fragment.showAlertDialog(
                            AlertDialobOject(
                                title = fragment.getString(R.string.REACH_CALORIES_BUTTONSHEET_TITLE),
                                body = fragment.getString(
                                    R.string.REACH_CALORIES_BUTTONSHEET_DESCRIPTION,
                                    fragment.mUserViewModel?.preferences?.metricPreferences!!
                                        .fetchStringCalorieToShow(fragment.requireContext()),
                                ),
                                positiveButtonText = fragment.getString(R.string.button_update_more_disponibilities),
                                negativeButtonText = fragment.getString(R.string.my_config),
                                onClickListenerPossitiveButton = {},
                                onClickListenerNegativeButton = {
                                    fragment.findNavController().navigate(
                                        R.id.nav_to_config_suscription,
                                        bundleOf("suscriptionConfig" to ProviderConfigEnum.META_PREFERENCES_ANSWERS.name),
                                    )
                                },
                                isCancelable = false,
                            ),
                        )
                    }
                    is Failure.NetworkConnectionError -> {
                        // A network connection failure shows a cancelable server-error dialog with
                        // the cross drawable and a single accept button.
                        fragment.showAlertDialog(
                            AlertDialobOject(
                                title = fragment.getString(R.string.error_in_server),
                                body = fragment.getString(R.string.error_connection_description),
                                drawable = R.drawable.cross,
                                positiveButtonText = fragment.getString(R.string.button_accept),
                                isCancelable = true,
                            ),
                        )
                    }
                    is Failure.NoInternetConnection -> {
                        // No internet reuses the connection description under its own title, with
                        // a single OK button, and can be cancelled.
                        fragment.showAlertDialog(
                            AlertDialobOject(
                                title = fragment.getString(R.string.no_internet_connection),
                                body = fragment.getString(R.string.error_connection_description),
                                drawable = -1,
                                positiveButtonText = fragment.getString(R.string.button_ok),
                                isCancelable = true,
                            ),
                        )
                    }
                    is Failure.FirebaseError -> {
                        // The Firebase error's customMessage becomes the body, or the body is
                        // empty when that message is null.
                        fragment.showAlertDialog(
                            AlertDialobOject(
                                title = fragment.getString(R.string.unexpected_error),
                                body = (response.failure as Failure.FirebaseError).customMessage ?: "",
                                drawable = -1,
                                positiveButtonText = fragment.getString(R.string.button_ok),
                                isCancelable = true,
                            ),
                        )
                    }
                    else -> {
                        // Any other failure shows its own message, or an empty body when the
                        // message is null.
                        fragment.showAlertDialog(
                            AlertDialobOject(
                                title = fragment.getString(R.string.unexpected_error),
                                body = response.failure.message ?: "",
                                drawable = -1,
                                positiveButtonText = fragment.getString(R.string.button_ok),
                                isCancelable = true,
                            ),
                        )
                    }
                }
            }

            // A null response shows nothing.
            null -> Unit
        }
    }
}
