/*
 * Reacts to a checked toggle on several screens, choosing the behaviour from the integer kind
 * given at construction and casting the stored owner to the matching dialog, fragment or chip.
 * Each branch reads and writes state held by that owner, such as its view binding, view models,
 * preferences and notification settings. The binding is dereferenced with !!, so a toggle must
 * only fire while the owner's view exists. A kind outside 0 to 4 is treated as a chip and passes
 * the event on to the listener that chip holds.
 */
package fasting.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.liveData
import app.calories.FetchLiveDataCollector
import app.calories.ResponseEmitter
import notifications.NotificationManagerWrapper
import app.coroutines.UiHelpers
import app.format.PermissionChecker
import app.healthconnect.ActivityListener
import app.list.ActionLambda
import app.notifications4.setVisibleOrGone
import app.notifications4.startPayWallFromFragment
import app.permission.UserSession
import app.sheet.NotificationPermissionBottomSheet
import com.google.android.material.chip.Chip
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.AppearanceFragment
import water.fragment.WaterSettingsFragment

/**
 * Checked-change listener shared by several screens; [kind] selects how [owner] is handled.
 */
class CompoundButtonListener(
    val owner: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Each branch casts owner unchecked, so a kind paired with the wrong owner type throws
     * ClassCastException at the first toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // The check image is shown while the box is checked and hidden otherwise.
                val dialog = owner as FastTimeDialog
                val binding1 = dialog.binding!!
                setVisibleOrGone(binding1.checkImage, isChecked)
            }
            1 -> {
                val fragment = owner as GoogleFitIntegrationFragment
                val user = fragment.mUserViewModel
                // With no user view model, the splash screen is started for any toggle, before
                // isChecked is looked at.
                if (user == null) {
                    fragment.startActivity(
                        Intent(fragment.requireContext(), SplashActivity::class.java)
                    )
                } else if (isChecked) {
                    // Turning sync on needs premium. A premium user starts a fetch whose result
                    // goes to ActivityListener kind 4.
                    if (fragment.mUserViewModel!!.isPremium) {
                        val viewModel = fragment.getGoogleFitViewModel()
                        // The live data runs its block in the view model's coroutine context and
                        // is observed against the view lifecycle, so observation stops when the
                        // fragment's view is destroyed.
                        val liveData = liveData(
                            viewModel.coroutineContext,
                            block = FetchLiveDataCollector(viewModel)
                        )
                        UiHelpers.observeLiveData(
                            liveData,
                            fragment.viewLifecycleOwner,
                            ActivityListener(4, fragment)
                        )
                    } else {
                        // A non-premium user is sent to the paywall under the "HEALTH_SYNC" source
                        // instead.
                        startPayWallFromFragment(
                            fragment,
                            null,
                            ActionLambda(fragment, 6),
                            "HEALTH_SYNC",
                            3
                        )
                        // The switch is put back off, so it never stays on for a user who has not
                        // paid.
                        fragment.setSyncChecked(false)
                    }
                } else {
                    // Turning sync off runs ResponseEmitter with a null second argument, and its
                    // result goes to ActivityListener kind 0.
                    val viewModel = fragment.getGoogleFitViewModel()
                    val liveData = liveData(
                        viewModel.coroutineContext,
                        block = ResponseEmitter(viewModel, null)
                    )
                    UiHelpers.observeLiveData(
                        liveData,
                        fragment.viewLifecycleOwner,
                        ActivityListener(0, fragment)
                    )
                }
            }
            2 -> {
                val fragment = owner as DatabaseFragment
                // The preference is written on every change, including changes made in code.
                // apply() saves it asynchronously.
                fragment.getSharedPreferences().prefs
                    .edit()
                    .putBoolean("switchBDVerified", isChecked)
                    .apply()
                // isPressed tells a user tap apart from a change made in code, so restoring the
                // switch state does not start a search.
                if (buttonView.isPressed) {
                    val binding0 = fragment.binding!!
                    // The takeIf and elvis reduce to a plain length check: an empty field gives 0
                    // and no search, and "ab" gives 2 and a search.
                    if ((binding0.searchField.text.toString().length
                            .takeIf { it > 0 } ?: 0) != 0) {
                        DatabaseFragment.runSearch(fragment, false, null, 6)
                    }
                }
            }
            3 -> {
                val fragment = owner as WaterSettingsFragment
                // The labelled run lets the permitted path leave only this block and go on to the
                // shared update below. The denied path returns from onCheckedChanged altogether.
                run notificationBlock@{
                    if (isChecked) {
                        val root = fragment.binding!!.root
                        val notificationManager = NotificationManagerWrapper(root.context)
                        if (notificationManager.manager.areNotificationsEnabled()) {
                            fragment.permissionsManager
                            // The two negations cancel out, so the block is left only when
                            // notifications are enabled and the exact alarm permission is held.
                            if (!PermissionChecker.hasExactAlarmPermission(
                                    fragment.requireContext()
                                ).not()
                            ) return@notificationBlock
                        }
                        // When notifications or the exact alarm permission are missing, the
                        // preference is turned off and the switch is set from it, so the switch
                        // shows off.
                        fragment.notificationPreferences?.isEnabled = false
                        val binding02 = fragment.binding!!
                        val prefs    = fragment.notificationPreferences
                        val enabledPrefs = prefs?.isEnabled == true
                        binding02.notificationSwitch.isChecked = enabledPrefs
                        fragment.setControlsEnabled(false)
                        val bottomSheet = NotificationPermissionBottomSheet()
                        bottomSheet.arguments = Bundle()
                        // The permission sheet is shown, and the return skips the enable/disable
                        // update below, so the controls stay disabled.
                        bottomSheet.show(fragment.parentFragmentManager, "NotificationPermissionBottomSheet")
                        return
                    }
                }

                // This point is reached when the switch is turned off, or turned on with both
                // permissions in place.
                fragment.notificationPreferences?.isEnabled = isChecked
                fragment.updateCustomValuesIndicator()
                // Each view referenced by the group is dimmed to 0.5 alpha and disabled when off,
                // and restored to full alpha and enabled when on. The fixed frames and texts below
                // get the same settings on every pass of the loop.
                for (id in fragment.binding!!.group.referencedIds) {
                    // findViewById with !! throws if a referenced id is not in this layout.
                    val view = fragment.binding!!.root.findViewById<View>(id)!!
                    view.alpha = if (isChecked) 1.0f else 0.5f
                    view.isFocusable = isChecked
                    view.isEnabled = isChecked
                    val binding2 = fragment.binding!!.reminderFrame
                    binding2.alpha = if (isChecked) 1.0f else 0.5f
                    binding2.isFocusable = isChecked
                    binding2.isEnabled = isChecked
                    val binding3 = fragment.binding!!.titleText
                    binding3.alpha = if (isChecked) 1.0f else 0.5f
                    binding3.isFocusable = isChecked
                    binding3.isEnabled = isChecked
                    val binding4 = fragment.binding!!.intervalFrame
                    binding4.alpha = if (isChecked) 1.0f else 0.5f
                    binding4.isFocusable = isChecked
                    binding4.isEnabled = isChecked
                    binding4.isClickable = isChecked
                    val binding5 = fragment.binding!!.titleText
                    binding5.alpha = if (isChecked) 1.0f else 0.5f
                    binding5.isFocusable = isChecked
                    binding5.isEnabled = isChecked
                    binding5.isClickable = isChecked
                    val binding6 = fragment.binding!!.subtitleText
                    binding6.alpha = if (isChecked) 1.0f else 0.5f
                    binding6.isFocusable = isChecked
                    binding6.isEnabled = isChecked
                    binding6.isClickable = isChecked
                    val binding7 = fragment.binding!!.hintText
                    binding7.alpha = if (isChecked) 1.0f else 0.5f
                    binding7.isFocusable = isChecked
                    binding7.isEnabled = isChecked
                    binding7.isClickable = isChecked
                    val binding8 = fragment.binding!!.amountInput
                    binding8.alpha = if (isChecked) 1.0f else 0.5f
                    binding8.isFocusable = isChecked
                    binding8.isEnabled = isChecked
                    binding8.isClickable = isChecked
                    val binding9 = fragment.binding!!.unitFrame
                    binding9.alpha = if (isChecked) 1.0f else 0.5f
                    binding9.isFocusable = isChecked
                    binding9.isEnabled = isChecked
                    binding9.isClickable = isChecked
                }
            }
            4 -> {
                val fragment = owner as AppearanceFragment
                // The stored switch value and the in-memory UserSession flag are set together, so
                // both hold the same value after each toggle.
                fragment.mSharedPreferences.setAppearanceSwitchEnabled(isChecked)
                UserSession.enabled = isChecked
            }
            else -> {
                // The event is passed on with the original button, so that listener sees the same
                // view and state.
                val chip = owner as Chip
                chip.onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
