/*
 * Decides whether the app can post notifications and schedule exact alarms, and turns each
 * request, permission result or return from settings into one NotificationPermissionState event
 * for eventHandler. computeState reads the runtime permission, the system switch, the rationale
 * flag and the stored decline history into a PermissionState kept in stateHolder. refreshState
 * recomputes that state, and emitEvent always refreshes before calling the handler. Registered as
 * a lifecycle observer in init, the controller rechecks in onResume and uses
 * pendingSettingsRequest to know that a settings screen was opened. Callers pass the launcher's
 * result to onPermissionResult and call release when the screen goes away.
 */
package app.permission

import helpers.hasPostNotificationPermission
import helpers.isExactAlarmPermissionNeeded
import notifications.NotificationManagerWrapper
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.mutableStateOf
import app.migrations.AppPreferences
import androidx.activity.ComponentActivity as ActivityRef
import java.util.Locale

internal class NotificationPermissionController(
    private val context: Context,
    private val lifecycleOwner: ActivityRef?,
    private val notificationLauncher: ActivityResultLauncher<String?>?,
    private val preferences: AppPreferences?,
    var eventHandler: (NotificationPermissionState) -> Unit,
) : DefaultLifecycleObserver {
    private val postNotificationsPermission = Manifest.permission.POST_NOTIFICATIONS

         /**
          * Set when a settings screen is opened and cleared on the next onResume, so only that
          * resume emits an event.
          */
         private var pendingSettingsRequest: PendingSettingsType? = null

          /**
           * Computed during construction, while requestLaunched is still false.
           */
          private val stateHolder = mutableStateOf(computeState())

          /**
           * Once true, computeState stops treating the user as never asked, so a denial without a
           * rationale counts as needing settings.
           */
          private var requestLaunched = false

          init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Uses the activity as both context and lifecycle owner and passes no preferences, so results
     * are not stored and the decline history reads as empty.
     */
    constructor(
        activity: ActivityRef,
        notificationRequestLauncher: ActivityResultLauncher<String?>,
        function: (NotificationPermissionState) -> Unit,
    ) : this(activity, activity, notificationRequestLauncher, null, function)

     /**
      * Refreshes first so that handlePermission decides on the current permissions rather than on
      * the state from the last resume.
      */
     fun requestNotificationPermission() {
        refreshState()
        handlePermission()
    }

     fun refreshState(): PermissionState {
        stateHolder.value = computeState()
        return stateHolder.value
    }

     /**
      * Without a pending settings visit, a resume only refreshes the state. With one, the request
      * is cleared before refreshing so that a later resume does not emit again.
      */
     override fun onResume(owner: LifecycleOwner) {
        val pendingRequest = pendingSettingsRequest
        if (pendingRequest == null) {
            refreshState()
            return
        }
        pendingSettingsRequest = null
        val resolvedState = refreshState()

        when (pendingRequest) {
            // After a settings visit the result is Granted if everything is granted, the alarm
            // event if only notifications work, and Idle otherwise.
            PendingSettingsType.NOTIFICATION, PendingSettingsType.EXACT_ALARM -> {
                if (resolvedState.isFullyGranted) {
                    emitEvent(NotificationPermissionState.GrantedEvent)
                } else {
                    if (resolvedState.notificationsReady) {
                        emitEvent(OnAlarmPermissionNeeded(navigateToSettings = ::openAlarmSettings))
                    } else {
                        emitEvent(NotificationPermissionState.IdleEvent)
                    }
                }
            }

            PendingSettingsType.NOTIFICATION_SETTINGS_ONLY -> {
                if (resolvedState.isFullyGranted) {
                    emitEvent(NotificationPermissionState.GrantedEvent)
                } else {
                    emitEvent(NotificationPermissionState.ResumeEvent)
                }
            }
        }
    }

     /**
      * Records the outcome: GRANTED on a grant. On a denial it stores DECLINE only if no status
      * was stored yet, and the decline counter goes up by one.
      */
     fun onPermissionResult(granted: Boolean) {
        requestLaunched = true
        if (preferences != null) {
            if (granted) {
                preferences.setPostNotificationStatus("GRANTED")
            } else {
                if (preferences.getPostNotificationStatus() == null) {
                    preferences.setPostNotificationStatus("DECLINE")
                }
                preferences.setNotificationIntentsDeclined(preferences.getNotificationIntentsDeclined() + 1)
            }
        }
        val resolvedState = refreshState()
        // A grant ends in Granted, in the alarm event when notifications work but not everything
        // is granted, or in Idle.
        if (granted) {
            if (resolvedState.isFullyGranted) {
                emitEvent(NotificationPermissionState.GrantedEvent)
            } else if (resolvedState.notificationsReady) {
                emitEvent(
                    OnAlarmPermissionNeeded(
                        navigateToSettings = ::openAlarmSettings
                    )
                )
            } else {
                emitEvent(NotificationPermissionState.IdleEvent)
            }
            return
        }

        // A denial that leaves settings as the only route gives Idle instead of Denied.
        if (resolvedState.settingsRequired) {
            emitEvent(NotificationPermissionState.IdleEvent)
            return
        }

        emitEvent(NotificationPermissionState.DeniedEvent)
    }

     private fun handlePermission() {
        val resolvedState = stateHolder.value
        if (resolvedState.isFullyGranted) {
            emitEvent(NotificationPermissionState.GrantedEvent)
            return
        }

        // Once notifications can be sent, no request is launched; at most the alarm event goes
        // out.
        if (resolvedState.notificationsReady) {
            if (!resolvedState.exactAlarmNeeded) {
                emitEvent(
                    OnAlarmPermissionNeeded(
                        navigateToSettings = ::openAlarmSettings
                    )
                )
            }
            return
        }

        // Below API 33, or with the permission already held, there is nothing to ask for.
        if (!resolvedState.postPermissionRequestable) {
            emitEvent(NotificationPermissionState.IdleEvent)
            return
        }

        // The rationale event carries the launch function, so the request starts only when the UI
        // calls it.
        if (resolvedState.showRationale) {
            emitEvent(
                NotificationPermissionState.NotificationRationaleEvent(
                    navigateToRequest = ::launchPostNotificationPermissionRequest
                )
            )
            return
        }

        if (resolvedState.postPermissionGranted && !resolvedState.notificationsEnabled) {
            emitEvent(NotificationPermissionState.IdleEvent)
            return
        }

        requestLaunched = true
        if (notificationLauncher != null) {
            notificationLauncher.launch(postNotificationsPermission, null)
        }
    }

     private fun launchPostNotificationPermissionRequest() {
        requestLaunched = true
        notificationLauncher?.launch(postNotificationsPermission, null)
    }

     private fun emitEvent(event: NotificationPermissionState) {
        refreshState()
        eventHandler(event)
    }

     /**
      * Below API 31 there is no exact-alarm settings screen to open, so the flow counts as
      * granted.
      */
     private fun openAlarmSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            emitEvent(NotificationPermissionState.GrantedEvent)
            return
        }

        // Marked before leaving so that onResume knows to emit a result.
        pendingSettingsRequest = PendingSettingsType.EXACT_ALARM
        val exactAlarmIntent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
            data = Uri.parse("package:${context.packageName}")
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(exactAlarmIntent)
    }

     private fun computeState(): PermissionState {
        val isPermissionGranted = hasPostNotificationPermission(context)
        val areNotificationsEnabled = NotificationManagerWrapper(context).areEnabled()
        val canSendNotifications = isPermissionGranted && areNotificationsEnabled
        // API 33 is the level where POST_NOTIFICATIONS became a runtime permission.
        val isPermissionRequestable = (Build.VERSION.SDK_INT >= 33) && !isPermissionGranted
        val shouldShowRationale =
            isPermissionRequestable && (lifecycleOwner?.shouldShowRequestPermissionRationale(
                postNotificationsPermission
            )
                ?: false)
        val declinedStates = listOf<String?>("DECLINE", "PERSISTENT_DECLINE")
        // True only when this controller launched no request, no decline was counted, and the
        // stored status, compared in upper case, is neither DECLINE nor PERSISTENT_DECLINE.
        val isBackgroundDeclined =
            !requestLaunched && (preferences?.getNotificationIntentsDeclined() ?: 0) <= 0 && !(declinedStates.contains(
                preferences?.getPostNotificationStatus()?.uppercase(
                    Locale.ROOT
                )
            ))
        // Notifications can then only be turned on from the system settings
        val needsSettingsRedirect = !canSendNotifications && (if (isPermissionGranted && !areNotificationsEnabled) {
            // When the permission is held but notifications are switched off, only the system
            // settings can change that.
            true
        } else {
            // On API 33 and up, settings are needed once the user has been asked or has declined
            // before and no rationale is offered. For example, a second request denied without a
            // rationale lands here.
            if (Build.VERSION.SDK_INT >= 33) {
                (!isBackgroundDeclined && !shouldShowRationale)
            } else {
                // Below 33 there is no runtime prompt, so a disabled switch always means settings.
                !areNotificationsEnabled
            }
        })

        return PermissionState(
            postPermissionGranted = isPermissionGranted,
            notificationsEnabled = areNotificationsEnabled,
            exactAlarmNeeded = isExactAlarmPermissionNeeded(context),
            notificationsReady = canSendNotifications,
            postPermissionRequestable = isPermissionRequestable,
            showRationale = shouldShowRationale,
            settingsRequired = needsSettingsRedirect
        )
    }



    /**
     * Re-reads the notification permissions into the state ([refreshState]); serves
     * app.ui.actions.DispatchingCallback after it logs the permission flags.
     */
    fun updatePermissions() {
        refreshState()
    }

    /**
     * Starts the notification permission flow ([requestNotificationPermission]); the name the
     * notification toggle of app.ui.StateUpdateAction calls while the toggle is off.
     */
    fun requestPermission() {
        requestNotificationPermission()
    }

    /** Stops the resume rechecks: the observer registered in init is removed (the screen's effect leaves the composition). */
    fun release() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }
}
