/*
 * Each instance is fixed to one kind at construction and becomes a one-argument UI callback for
 * that kind. invoke casts its untyped argument to the type the kind expects, then acts on the view
 * models, fragment or analytics manager held in ComposeParams. Some kinds update the rechange or
 * plan view model, some open a paywall through startPayWallFromFragment, and the last two push an
 * image Uri into the photo view model. Most kinds dereference nullable ComposeParams members with
 * !!, so the matching view model or fragment must be set before the callback fires.
 */
package app.compose.actions

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.rechange.ZincProperty
import app.notifications4.startPayWallFromFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Callbacks acting on ComposeParams, selected by kind
internal class ComposeParamsAction(private val composeParams: ComposeParams, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * The cast at the start of each branch ties a kind to its caller. Kinds 0 and 1 expect a
     * Boolean; 2, 4 and 8 a String; 3 and the default an ActivityResult; 5 a Bitmap; 6 and 7 an
     * Offset; 9 a nullable Uri. A value of any other type throws ClassCastException.
     */
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isCheckedLocal = value as Boolean
                val rechangeViewModel = composeParams.rechangeViewModel!!
                val user = composeParams.menuSharedViewModel!!.switchedData.value!! as User
                // Passes the switched user and the new checked state with planOnly set, then flags
                // the view model as saving; switchedData must hold a User or the cast fails.
                rechangeViewModel.updateUserState(user, isCheckedLocal, planOnly = true)
                composeParams.rechangeViewModel!!.isSaving.value = true
            }

            1 -> {
                val isEnabled = value as Boolean
                val rechangeViewModel = composeParams.rechangeViewModel!!
                val mVal = composeParams.menuSharedViewModel!!.switchedData.value!! as User

                // The flag is written first and then read back, so switching it off starts a
                // ZincProperty block on the IO dispatcher inside the view model's scope.
                rechangeViewModel.isPlannerFilterOn.value = isEnabled
                if (!rechangeViewModel.isPlannerFilterOn.value) {
                    rechangeViewModel.viewModelScope.launch(Dispatchers.IO, block = ZincProperty(rechangeViewModel, null))
                } else {
                    val pendingLoad = rechangeViewModel.isPendingLoad.value as Boolean
                }
                // isDeleting is set to true whether the filter was switched on or off.
                composeParams.rechangeViewModel!!.isDeleting.value = true
            }

            2 -> {
                val paywallComesFrom = value as String
                startPayWallFromFragment(composeParams.fragment!!, paywallName = paywallComesFrom)
            }

            3 -> {
                val result = value as ActivityResult
                println("RESULT_CODE " + result.resultCode)
                // Only result code 1000 leads anywhere: inside ProfilePlanActivity the host
                // activity is finished, otherwise the nav controller goes to the global plan
                // destination.
                if (result.resultCode == 1000) {
                    println("NAVIGATION")
                    if (composeParams.fragment!!.activity is ProfilePlanActivity) {
                        composeParams.fragment!!.activity?.finish()
                    } else {
                        composeParams.fragment!!.findNavController().navigate(R.id.actionGlobalToPlan, null, null)
                    }
                }
            }

            4 -> {
                val detail = value as String
                val analyticsManager = composeParams.draletoAnalyticsmanager
                // With no analytics manager the event is dropped silently; an exception thrown
                // while building or logging the event is caught and does not propagate.
                if (analyticsManager != null) {
                    try {
                        var params = Bundle()
                        params.putString("options", detail)
                        Log.d("LogEvent", "======= shareCardContent  $params=======")
                        analyticsManager.analytics().logEvent(params, "shareCardContent")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }

            5 -> {
                val bitmapResult = value as Bitmap
                // postValue lets the bitmap be handed over from any thread, and observers receive
                // it on the main thread.
                composeParams.planViewModel!!.bitmapLiveData.postValue(bitmapResult)
                println("bitmap size")
                println("" + bitmapResult.height + " - " + bitmapResult.width)
            }

            6 -> {
                val dpvalue = value as Offset
                println("onTap")
                startPayWallFromFragment(composeParams.fragment!!, paywallName = "CALORIES_AND_MACROS_SETTINGS")
            }

            7 -> {
                val dpvalue = value as Offset
                println("onTap")
                startPayWallFromFragment(composeParams.fragment!!, paywallName = "CALORIES_AND_MACROS_SETTINGS")
            }

            8 -> {
                val paywallComesFrom = value as String
                startPayWallFromFragment(composeParams.fragment!!, paywallName = paywallComesFrom)
            }

            9 -> {
                // A null Uri is ignored; a non-null one is posted to the photo view model's
                // imageUri.
                val myUri = value as Uri?
                myUri?.let { composeParams.createFoodWithPhotoViewModel.imageUri.post(it) }
            }

            else -> {
                val response = value as ActivityResult
                // A result other than RESULT_OK, or an OK result with no Intent or no data Uri,
                // leaves imageUri unchanged.
                if (response.resultCode == Activity.RESULT_OK) {
                    // Procesa la imagen seleccionada
                    val data: Intent? = response.data
                    data?.data?.let { uri ->
                        composeParams.createFoodWithPhotoViewModel.imageUri.post(uri)
                    }
                }
            }
        }
    }

}
