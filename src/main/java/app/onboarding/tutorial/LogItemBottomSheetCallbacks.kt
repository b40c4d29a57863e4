/*
 * Serves the log item sheet in two roles. As the permission result callback, a grant opens the
 * voice fragment or, if the permission still does not hold, vibrates and requests record-audio
 * again. As the insets listener, it sets container margins and view padding from window insets.
 * The kind given at construction picks the insets layout, and the permission path ignores it. Both
 * paths read and write state kept on the sheet, such as its binding, view models and launcher, so
 * the binding must exist when insets arrive.
 */
package app.onboarding.tutorial

import android.Manifest
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import app.bundles.BundleFactory
import app.notifications4.dpToPx
import app.notifications4.vibrateDoubleClick
import app.ui.timers.TallariaVoiceFragment

import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

import kotlin.math.roundToInt

// Record-audio permission result and window insets handling of the log item sheet.
class LogItemBottomSheetCallbacks(val sheet: LogItemBottomSheet,
                                  val kind: Int) : ActivityResultCallback<kotlin.Any?>, OnApplyWindowInsetsListener {
    override fun onActivityResult(isGranted: kotlin.Any?) {

        // The result is cast straight to Boolean, and a false result ends here with no further
        // action.
        if (isGranted as kotlin.Boolean) {


            // Permission is checked again through the permissions manager even after a granted
            // result. Only when it holds is recording flagged and the voice fragment shown.
            if (sheet.permissionsManager.hasRecordAudioPermission()) {

                // Marks recording as active on the shared view model before the voice fragment is
                // created and shown.
                sheet.tallariaLogViewModel.isRecordingVoice.value = true
                TallariaVoiceFragment().apply {
                    arguments = bundleOf(
                        "ARGS_IS_FROM_PLAN_FRAGMENT", sheet.isFromPlanFragment
                    ).apply {
                        // The meal is added only when the sheet's meal value is non-null;
                        // otherwise ARGS_MEAL is absent from the arguments.
                        sheet.mealLazy.value?.let { meal ->
                            putSerializable(
                                "ARGS_MEAL",
                                meal
                            )
                        }

                        // These three flags are always false on this path; only the plan-fragment
                        // origin and IS_FRAGMENT are taken from the sheet.
                        putBoolean(
                            "ARGS_IS_FROM_PLANNER_TUTORIL",
                            false
                        )
                        putBoolean(
                            "ARGS_IS_FROM_ADDING_BUTTON_TALLARIA",
                            false
                        )
                        putBoolean(
                            "ARGS_ADD_INGRIDIENTS_TO_RECIPE",
                            false
                        )
                        putBoolean("IS_FRAGMENT", sheet.isFragment)

                    }
                }.show(
                    sheet.parentFragmentManager,
                    ""
                )
            } else {
                // A double-click vibration is triggered with the user's vibration setting, then
                // the record-audio permission request is launched again.
                sheet.vibrateDoubleClick(sheet.sharedPreferences.isPhoneVibrationEnabled())
                sheet.recordAudioPermissionLauncher.launch(
                    Manifest.permission.RECORD_AUDIO,
                    null
                )
            }
        }
    }

    /**
     * Both branches return the insets unchanged, so only margins and padding are affected here.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            // Kind 1 sets the top container margin from 5 dp and the top inset. The bottom
            // container margin uses 15 dp and the navigation bar bottom plus the rounded bottom
            // nav height, with 0 when unset; for example 48 and 56.6 give 48 + 57 = 105. Bottom
            // padding uses only the navigation bar when the caller is a TallariaResultsFragment,
            // and otherwise only the bottom nav height. Top padding is always the top inset.
            1 -> {
                windowInsets.getInsets(519).let { insets ->
                    windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).let { navBars ->
                        sheet.binding!!.topContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = BundleFactory.dpPlusPx(5f, insets.top)
                        }
                        sheet.binding!!.bottomContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            bottomMargin = BundleFactory.dpPlusPx(15f, navBars.bottom + (sheet.mMenuSharedViewModels.bottomNavHeight.value?.roundToInt()?:0) )
                        }
                        (if(sheet.callerFragment is TallariaResultsFragment) navBars.bottom else  (sheet.mMenuSharedViewModels.bottomNavHeight.value?.roundToInt()?:0)).let { view.setPadding(view.paddingLeft, insets.top, view.paddingRight, it)}

                    }
                }
                windowInsets
            }

            else -> {
                // Other kinds publish the navigation bar height to the text-to-food view model.
                // They set a fixed 20 dp top margin only when the sheet is a fragment, and pad the
                // top by the top inset with zero bottom padding.
                windowInsets.getInsets(519).let { insets ->
                    windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).let { navBars ->

                        sheet.textToFoodViewModel.navigationBarHeight.value = navBars.bottom
                        if (sheet.isFragment)
                            sheet.binding!!.topContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                topMargin = 20f.dpToPx()
                            }
                        view.setPadding(
                            view.paddingLeft, insets.top, view.paddingRight, 0
                        )
                    }

                }
                windowInsets
            }
        }

    }
}
