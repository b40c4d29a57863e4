/*
 * Shows three notification switches for a fast (start time, end time, live activity), fills them
 * from the stored fast notification preferences, and keeps them in line with notification and
 * exact-alarm permissions. When a switch is turned on, it asks requestPermissionsIfNeeded. If that
 * launches a runtime request, the switch is put back off, and the request result then turns all
 * switches on or off together. onResume does a single catch-up check, guarded by
 * permissionsGranted, which onViewCreated seeds from the current permission state. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import app.fasting.FastingViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.Hilt_FasticNotificationFragment as FragmentCollector
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticNotificationFragmentArgs as LocalCacheViewModel
import app.format.PermissionChecker
import app.notifications4.setCheckedSilently
import app.notifications4.setVisibleOrGone
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.notifications.FastNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui2.FasticNotificationBinding as ItemBinding

@AndroidEntryPoint
class FasticNotificationFragment : FragmentCollector() {
    // Se crea en setupViews
    private var liveActivityListener: CompoundButton.OnCheckedChangeListener? = null
    private var _binding: ItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: ItemBinding
        get() = _binding!!
    private val viewModel: FastingViewModel by activityViewModels()
    private val newFastingState: LocalCacheViewModel by navArgs()
    /**
     * Only turning on does anything. If requestPermissionsIfNeeded returns false because it
     * launched a request, the switch goes back off, with this same listener passed to
     * setCheckedSilently.
     */
    private val startTimeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            val hasPermissions = requestPermissionsIfNeeded(true)
            if (!hasPermissions) {
                buttonView.setCheckedSilently(false, startTimeListener)
            }
        }
    }
    private val endTimeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            val hasPermissions = requestPermissionsIfNeeded(true)
            if (!hasPermissions) {
                buttonView.setCheckedSilently(false, endTimeListener)
            }
        }
    }
    @Inject
    lateinit var permissionsManager: PermissionChecker
    /**
     * onViewCreated sets this from the notification and exact-alarm state, and onResume sets it to
     * true after its catch-up check. So that check runs at most once while it stays true.
     */
    private var permissionsGranted = false

    /**
     * Gets the result of the request launched by requestPermissionsIfNeeded. All switches go on
     * only if the request is granted and notifications and exact alarms are both allowed
     * afterwards; every other outcome turns them all off.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                val hasHaveAlarmPermission = permissionsManager.hasExactAlarmPermission(requireContext())

                val notificationsAllowed = permissionsManager.areNotificationsAllowed()
                if (notificationsAllowed && hasHaveAlarmPermission) {
                    try {

                        // If turning the switches on raises SecurityException, the catch falls
                        // back to all off.
                        setAllSwitchesOn()
                    } catch (e: SecurityException) {
                        setAllSwitchesOff() // seguridad adicional
                    }
                } else {
                    setAllSwitchesOff()
                }
            } else {

                setAllSwitchesOff()
            }
        }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                setAllSwitchesOff()
            }
        }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }



    /**
     * Runs on every resume, but the block only runs while permissionsGranted is false and both
     * permissions are now present. Example: with both permissions on API 31+, the switches go on
     * only if AlarmManager also reports that exact alarms can be scheduled.
     */
    override fun onResume() {
        super.onResume()
        val hasNotificationPermission = permissionsManager.areNotificationsAllowed()
        // The && short-circuits, so exact-alarm permission is checked only when notifications are
        // allowed.
        val hasExactAlarmPermission = hasNotificationPermission &&
            permissionsManager.hasExactAlarmPermission(requireContext())

        if (!permissionsGranted && hasExactAlarmPermission) {
            val hasNotificationPermission = permissionsManager.areNotificationsAllowed()

            if (hasNotificationPermission) {
                // canScheduleExactAlarms exists from API 31 (S). On older versions, the else
                // branch turns the switches on without this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (alarmManager.canScheduleExactAlarms()) {
                        setAllSwitchesOn()
                    } else {
                        setAllSwitchesOff()
                    }
                } else {
                    setAllSwitchesOn()
                }
            } else {
                setAllSwitchesOff()
            }

            permissionsGranted = true // evitar repetir esta lógica
        }
    }
    /**
     * Returns false only when notifications are not allowed and the checker supplies a non-null
     * permission string, which is then launched. Returns true when showDialog is false or when
     * that string is null. Exact-alarm permission is not checked here.
     */
    private fun requestPermissionsIfNeeded(showDialog: Boolean): Boolean {
        if (showDialog) {
            if (!permissionsManager.areNotificationsAllowed()) {
                val notifPermission = permissionsManager.getNotificationPermission()
                if (notifPermission != null) {
                    permissionLauncher.launch(notifPermission)
                    return false // esperar a que se conceda
                }
            }

            println("foregroundHealth ${permissionsManager.hasForegroundServiceDataSyncPermission() }")
        }

        return true
    }
    private fun setAllSwitchesOff() {
        binding.startTimeSwitch.setChecked(false)
        binding.endTimeSwitch.setChecked(false)
        binding.liveActivitySwitch.setChecked(false)
    }

    /**
     * Uses plain setChecked, so the switch listeners can run. Each caller turns switches on only
     * after confirming notifications are allowed, so requestPermissionsIfNeeded returns true and
     * nothing is reverted.
     */
    private fun setAllSwitchesOn() {
        binding.startTimeSwitch.setChecked(true)
        binding.endTimeSwitch.setChecked(true)
        binding.liveActivitySwitch.setChecked(true)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = ItemBinding.inflate(inflater, container, false)

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping references to the destroyed view
        // hierarchy.
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without preferences there is nothing to fill the switches from. SplashActivity is
        // started and the method returns before setupViews, so no listeners are attached.
        if (fastNotificationPreferences== null) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }
        val hasNotificationPermission = permissionsManager.areNotificationsAllowed()
        val hasExactAlarmPermission = hasNotificationPermission &&
            permissionsManager.hasExactAlarmPermission(requireContext())
        permissionsGranted = hasExactAlarmPermission

        // setupViews first sets the switches from the stored preferences. The block below then
        // turns them all off when permissions are missing.
        setupViews()
        setupListeners()

        // Apaga todos si los permisos estaban denegados
        if (!permissionsGranted) {
            setAllSwitchesOff()
        }
        // The save button is hidden unless the navigation argument asks for it. Both it and the
        // header only pop the back stack.
        if (newFastingState.showSaveButton) {
            binding.saveButton.setVisibleOrGone(true)
        }

    }
    override fun setupViews() {
        liveActivityListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val hasPermissions = requestPermissionsIfNeeded(true)
                if (!hasPermissions) {
                    buttonView.setCheckedSilently(false, liveActivityListener!!)
                }
            }
        }
        // The !! relies on the null check in onViewCreated, which returns before setupViews is
        // reached.
        binding.startTimeSwitch.setCheckedSilently(fastNotificationPreferences!!.isStartTimeNotificationEnabled,startTimeListener)
        binding.endTimeSwitch.setCheckedSilently(fastNotificationPreferences!!.isEndTimeNotificationEnabled,endTimeListener)
        binding.liveActivitySwitch.setCheckedSilently(fastNotificationPreferences!!.isLiveActivityNotificationEnabled,liveActivityListener!!)
    }
    override fun setupListeners() {
        binding.header.clickableRoot.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.saveButton.setOnClickListener {
            parentFragmentManager.popBackStack() }
    }
    override fun setupObservers() {
    }
    /**
     * Read again on each access through a chain of nullable properties. A null at any step after
     * mUserViewModel gives null.
     */
    private val fastNotificationPreferences: FastNotificationPreferences?
        get()  =mUserViewModel!!.preferences?.notificationPreferences?.fastNotificationPreferences
}
