/*
 * Reacts to LiveData values for the Health Connect integration fragment, with `kind` choosing how
 * each value is read. Kind 0 shows a toast when a response fails. Kinds 1 and 2 set the activity
 * result when the value is true. Kind 3 installs the Compose screen once a `User` arrives. Any
 * other kind handles a connect response: success records the integration and chains a kind 2
 * observer on the permission check, and errors are matched by failure message.
 */
package app.healthconnect

import android.content.Intent
import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment
import app.coroutines.observeLiveData
import app.notifications4.showToast
import app.permission.FilterSets
import kotlin.NoWhenBranchMatchedException

class ActivityListener(
    private val kind: Int,
    private val fragment: GoogleFitIntegrationFragment
) : Observer<Any?> {
    /**
     * Each branch casts `value` to the type it expects, so a value of another type throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as Response<*>
                // A Success needs no action and falls through, and any subtype other than Success
                // or Error throws.
                if (response !is Response.Success) {
                    if (response !is Response.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The toast text comes from a string resource, so this needs the fragment
                    // attached to a context.
                    val message: String = fragment.getString(2132082856)
                    showToast(fragment, message)
                    return
                }
            }
            // Kinds 1 and 2 do the same work, and a false value leaves the activity result
            // untouched.
            1 -> {
                val b = value as Boolean
                if (b) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val newIntent = Intent()
                        newIntent.putExtra("have_accepted_all_exercise_permission", true)
                        // Result code -1 and the extra are visible to whoever started this
                        // activity for a result, and nothing is set while the fragment is
                        // detached.
                        activity.setResult(-1, newIntent)
                    }
                }
            }
            2 -> {
                val b = value as Boolean
                if (b) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val newIntent = Intent()
                        newIntent.putExtra("have_accepted_all_exercise_permission", true)
                        activity.setResult(-1, newIntent)
                    }
                }
            }
            3 -> {
                value as User
                // Throws if the view binding is null, so this kind must only be observed while the
                // fragment's view exists.
                val binding = fragment.binding!!
                binding.composeView.setContent {
                    GoogleFitIntegrationScreen(fragment)
                }
                // The observers are registered only after the screen content has been set.
                fragment.setupObservers()
            }
            else -> {
                val response = value as Response<*>
                if (response is Response.Success) {
                    val sharedViewModels = fragment.mMenuSharedViewModels
                    sharedViewModels.setConnectedIntegration("healthConnect")
                    val permissionsGranted = fragment.getIntegrationViewModel().checkPermissionsGranted()
                    val owner = fragment.getViewLifecycleOwner()
                    // The permission result is observed with kind 2 and tied to the view
                    // lifecycle, so it stops when the view is destroyed.
                    observeLiveData(permissionsGranted, owner, ActivityListener(2, fragment))
                    return
                } else if (response is Response.Error) {
                    val error = response
                    val message = fragment.getFailureMessage(error.failure)

                    // The failure is matched by exact string, so any message not listed falls to
                    // the last branch.
                    when (message) {
                        "ERROR_NOT_HAVE_ENOUGH_PERMISSIONS" -> {
                            println(error.failure)
                            // Only this branch asks for permissions again, and it leaves the
                            // connected state unchanged.
                            fragment.permissionLauncher.launch(FilterSets.permissions, null)
                        }
                        "ERROR_SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED" -> {
                            val text = fragment.getString(2132084908)
                            showToast(fragment, text)
                            fragment.setConnected(false)
                        }
                        "ERROR_SDK_UNAVAILABLE" -> {
                            val text = fragment.getString(2132084907)
                            showToast(fragment, text)
                            fragment.setConnected(false)
                        }
                        else -> {
                            val failure = error.failure
                            println(failure)
                            // Unknown failures are printed and marked disconnected with no toast.
                            fragment.setConnected(false)
                        }
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
