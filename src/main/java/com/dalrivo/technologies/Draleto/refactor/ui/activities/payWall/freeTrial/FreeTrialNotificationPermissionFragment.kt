/*
 * Asks for the two permissions the free trial's reminders need, posting notifications and
 * scheduling exact alarms, from a bottom sheet that fills 95% of the screen. The confirm button
 * requests whichever permission is still missing. Both the permission callback and onResume check
 * the pair again, so the sheet closes once both are granted, whether that happens in the system
 * dialog or in settings. State is shared with the activity-scoped PayWallViewModel:
 * finishFreeTrial clears its requireNotificationPermission flag, and onDestroy sets it again
 * unless isPriveRiaSelected is true, in which case the user is sent to take_plan_activity.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FreeTrialNotificationPermissionBinding
import app.notifications4.setDebouncedClickListener as setDebouncedClick
import javax.inject.Inject
import androidx.navigation.fragment.findNavController
import app.navigation.safeNavigate
import app.format.PermissionChecker
import app.paywall3.PayWallViewModel

@AndroidEntryPoint
class FreeTrialNotificationPermissionFragment :
    Hilt_FreeTrialNotificationPermissionFragment() {

    /**
     * Set in onCreateView; binding throws if it is read before that.
     */
    private var _binding: FreeTrialNotificationPermissionBinding? = null
    val binding get() = _binding!!

    internal val viewModel: PayWallViewModel by activityViewModels()
    /**
     * Set when the user is sent to a system dialog or settings screen, so the next onResume checks
     * the permissions again.
     */
    var awaitingPermissionReturn = false // Variable para rastrear el estado.

    @Inject
    lateinit var permissionsManager : PermissionChecker

    /** The app preferences where the paywall view model keeps "requireNotificationFreeTrial". */
    internal val sharedPreferences get() = viewModel.sharedPreferencesDraleto.prefs

    /** Whether exact alarms (the trial's reminders) may be scheduled; notifications are checked apart. */
    fun hasNotificationPermission(): Boolean = permissionsManager.hasExactAlarmPermission()

    override fun setupViews() {
    }

    override fun setupListeners() {
        // Asks for one permission per click, notifications first; exact alarms are only requested
        // once notifications are already allowed.
        setDebouncedClick(500L, binding.button, this) {
            if (!areNotificationsAllowed()) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                awaitingPermissionReturn = true
            } else if (!permissionsManager.hasExactAlarmPermission()) {
                permissionsManager.redirectToAlarmPermission(requireActivity())
                awaitingPermissionReturn = true // Marca que esperamos el regreso.
            }

            // The request above returns before the user answers, so this passes only when both
            // permissions were already held at click time, e.g. on a later click after granting
            // them in settings.
            if (areNotificationsAllowed() && permissionsManager.hasExactAlarmPermission()) {
                dismiss()
                findNavController().navigate(R.id.congratulationFreeTrialFragment)
            }
        }

        setDebouncedClick(500L, binding.textView, this) {
            finishFreeTrial()
            permissionsManager.redirectToAppSettings(requireActivity())
        }
    }

    override fun setupObservers() {
    }


    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                // On denial the launcher is handed back to permissionsManager so it can ask again;
                // on grant the sheet closes only if exact alarms are also allowed, otherwise
                // nothing happens here.
                permissionsManager.requestPermissionsNotifications(requireActivity(), permissionLauncher)
            } else if (areNotificationsAllowed() && permissionsManager.hasExactAlarmPermission()) {
                dismiss()
                findNavController().navigate(R.id.congratulationFreeTrialFragment)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FreeTrialNotificationPermissionBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    /**
     * Runs after every dismiss, including the one in finishFreeTrial, so with isPriveRiaSelected
     * false the flag that finishFreeTrial set to false is set back to true here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!viewModel.isPriveRiaSelected()) {
            viewModel.requireNotificationPermission(true)
        } else {
            findNavController().safeNavigate(R.id.take_plan_activity, null)
        }
    }


    override fun onResume() {
        super.onResume()
        // The stored flag makes this check run on every resume while it is true, not only after a
        // request started from this sheet.
        if (awaitingPermissionReturn || sharedPreferences.getBoolean("requireNotificationFreeTrial",false)) {
            val notificationsAllowed = areNotificationsAllowed()
            val exactAlarmAllowed = permissionsManager.hasExactAlarmPermission()
            if (notificationsAllowed && exactAlarmAllowed) {
                try {
                    // A release string that is not a plain number is only logged
                    Integer.parseInt(draletoUtilsRefactor.androidRelease)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                finishFreeTrial()
            }
        }
        // Cleared even when permissions are still missing, so a later resume without a new request
        // depends on the stored flag alone.
        awaitingPermissionReturn = false // Restablecer para no ejecutar múltiples veces.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CompactBottomSheetDialogTheme)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(
            requireContext(), theme
        ) {
            override fun onStart() {
                super.onStart()
                val metrics = resources.displayMetrics
                val windowHeight = metrics.heightPixels
                // Fixes the sheet at 95% of the screen height, e.g. 2000 px gives 1900, and
                // expands it so it does not open collapsed at its peek height.
                val bottomSheetHeight = (windowHeight * 0.95).toInt()
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                    layoutParams.height = bottomSheetHeight
                    requestLayout()
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayMetrics = context?.resources?.displayMetrics
        if (displayMetrics != null) {
            // The content's minimum height is the full screen height, which is taller than the 95%
            // sheet.
            binding.root.minimumHeight = displayMetrics.heightPixels
        }

        // Only listeners are wired here; setupObservers is not called.
        setupListeners()
    }


    private fun areNotificationsAllowed(): Boolean {
        return permissionsManager.areNotificationsAllowed()
    }

    /**
     * Clears the requirement flag before dismissing. Navigation to take_plan_activity happens here
     * only when isPriveRiaSelected is true, and onDestroy then runs its own check on the same
     * condition.
     */
    internal fun finishFreeTrial(){
        viewModel.requireNotificationPermission(false)

        if(viewModel.isPriveRiaSelected()) {
            findNavController().safeNavigate(R.id.take_plan_activity, null)
        }
        dismiss()
    }
}
