/*
 * Handles LiveData emissions for the menu screen, with a mode fixed at construction. Mode 0 takes
 * a Boolean flag and either refreshes the plan or, for a premium user, starts Health Connect
 * handling; with the Sync exercise setting it subscribes a new instance in mode 2 to the
 * goal-weight LiveData. Mode 1 turns a Response carrying a Boolean into one of three alert
 * dialogs. Mode 2 and any other code request Health Connect permissions only while a
 * shared-preference flag allows it, and otherwise observe the Health Connect state.
 */
package app.menu.coroutines

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.coroutines.observeLiveData
import app.notifications4.showCustomDialog
import app.permission.FilterSets
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Observer shared by MenuActivity; code selects which LiveData result is handled.
class MenuUserObserver(@JvmField val activity: MenuActivity, @JvmField val user: User?, @JvmField val code: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val a = activity
        val u = user
        when (code) {
            0 -> {
                // The cast throws if the LiveData emits null or anything other than a Boolean.
                val showRequireExerciseBottom = data as Boolean

                if (showRequireExerciseBottom) {
                    a.planViewModel.refresh()
                } else if (u != null) {
                    Log.d("HealthConnect", "SETTING -> "+(u.preferences?.exercisePreferences?.setting))
                    Log.d("HealthConnect", "user -> "+(u.isPremium))

                    // The safe calls make a missing preferences chain compare as null, which
                    // simply fails the Sync test instead of throwing.
                    if (u.isPremium && (u.preferences?.exercisePreferences?.setting) == "Sync") {
                        run {

                            // The false signal is emitted from the view model's scope on the IO
                            // dispatcher, so onChanged does not wait for it to complete.
                            a.dailyRecordViewModel.viewModelScope.launch(Dispatchers.IO) {
                                a.dailyRecordViewModel.healthPermissionsHelper.emit(false)
                            }
                            // The new observer in mode 2 gets the same activity and user and
                            // handles the goal-weight result.
                            a.bottomSheetViewModel.getGoalWeightLiveData().observeLiveData(a, MenuUserObserver(a, u, 2))
                            // Returning leaves onChanged, so a premium user on the Sync setting
                            // never reaches the Health Connect state check below in this call.
                            return
                        }
                    }
                    // Only reached by premium users whose setting is not Sync, and only when
                    // Health Connect is enabled in preferences.
                    if (u.isPremium && a.sharedPreferences.isHealthConnectEnabled()) {
                        a.healthConnectViewModel.healthConnectState().observeLiveData(a, a::handleHealthConnectStateMenuInit)
                    }
                }

            }

            1 -> {
                val mealsResponse = data as Response<*>


                when(mealsResponse) {
                    is Response.Success -> {
                        // A Success whose data is not a Boolean throws on this cast.
                        val hasDailyRecord = mealsResponse.data as Boolean
                        // True shows the sync message naming the team, with an empty positive
                        // action; false shows an error dialog naming a support address.
                        if(hasDailyRecord){

                            val title = a.getString(R.string.titlePopUpAlert)
                            val message = a.getString(R.string.paragraphPopUpAlert_sync, a.getString(R.string.team))
                            val buttonText = a.getString(R.string.titlePlanPreviewAlertFragment2)

                            // 3. Mostrar el popup
                            a.showCustomDialog(
                                alertDialogObject = AlertDialobOject(
                                    title = title,
                                    body = message,
                                    positiveButtonText = buttonText,
                                    onClickListenerPossitiveButton = {
                                    },
                                    isCancelable = true
                                ),
                                false
                            )

                        } else {
                            val title = a.getString(R.string.title_error)
                            // The !! throws NullPointerException if this observer was built with a
                            // null user.
                            val user = u!!
                            // The comparison is case-sensitive, so only a language of exactly ES
                            // gets the first address, and a null or other language gets the
                            // second.
                            val email = if (user.language.equals("ES")) "soporte@mail.example" else "support@mail.example"

                            val message = a.getString(R.string.paragraphPopUpAlert_sync, email)
                            val buttonText = a.getString(R.string.title_continue)

                            // 3. Mostrar el popup
                            a.showCustomDialog(
                                alertDialogObject = AlertDialobOject(
                                    title = title,
                                    body = message,
                                    positiveButtonText = buttonText,
                                    isCancelable = true
                                ),
                                false
                            )
                        }
                    }
                    is Response.Error -> {
                        // An Error response shows the same sync message with the team name, under
                        // the error title.
                        val title = a.getString(R.string.title_error)
                        val message = a.getString(R.string.paragraphPopUpAlert_sync, a.getString(R.string.team))
                        val buttonText = a.getString(R.string.title_continue)

                        // 3. Mostrar el popup
                        a.showCustomDialog(
                            alertDialogObject = AlertDialobOject(
                                title = title,
                                body = message,
                                positiveButtonText = buttonText,
                                isCancelable = true
                            ),
                            false
                        )
                    }
                }
            }
            else -> {
                // Mode 2 and every other code expect a Response; anything but Success is ignored.
                val mealsResponse = data as Response<*>
                if (mealsResponse is Response.Success) {
                    try {
                        if(a.sharedPreferences.isHealthConnectEnabled()){
                            // The flag defaults to true, so while the key is absent the request is
                            // launched, and false is stored before launching, so later emissions
                            // take the else branch.
                            if(a.sharedPreferences.prefs.getBoolean("canShowHealthConnectCustomPermissionOnce", true)) {
                                val prefs = a.sharedPreferences.prefs
                                val editor = prefs.edit()
                                editor.putBoolean("canShowHealthConnectCustomPermissionOnce", false)
                                editor.apply()
                                a.healthConnectPermissionLauncher.launch(FilterSets.permissions, null)
                            } else {
                                // If the user is null, !! throws here and the catch below logs it
                                // rather than letting it propagate.
                                if(u!!.isPremium && a.sharedPreferences.isHealthConnectEnabled()){
                                    a.healthConnectViewModel.healthConnectState().observeLiveData(a, a::handleHealthConnectStateMenu)
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        Log.e("HealthConnect", "Health Connect permission request failed", exception)
                    }
                }
            }
        }
    }
}
