/*
 * Provides a base for dialog fragments that share activity-scoped user and plan view models,
 * injected analytics and helper objects, and unit-display settings. onViewCreated records the
 * screen size, sets the rounded background and transparent window, and makes the dialog
 * non-cancelable. onStart then sizes the window from that stored width. Unit flags are computed
 * lazily from the loaded user's metric preferences. Reading the user when none is loaded starts
 * SplashActivity and finishes the host activity.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.sync3.AnalyticsLogger
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.helpers.AppHelper as UnitDefaults
import app.format.SupportHelper

abstract class BaseDialogFragment : Hilt_BaseDialogFragment()  {
    val mMenuSharedViewModels : UserDataViewModel by activityViewModels()
    val mPlanViewmodel : PlanViewModel by activityViewModels()
    @Inject
    lateinit var draletoAnalyticManager : AnalyticsLogger
    @Inject
    lateinit var draletoUtilsRefactor : SupportHelper
    /**
     * Assigned in onViewCreated; reading it earlier throws IllegalStateException, which the try in
     * onStart catches.
     */
    var mWidth : Int by Delegates.notNull()
    var mHeight : Int by Delegates.notNull()
    /**
     * Each lazy value is computed once, on first read, and then cached. If no user is loaded at
     * that moment, the fallback is kept for this fragment's lifetime. The read also runs the
     * mUserViewModel getter, with its redirect.
     */
    val isImperialVolumeMass : Boolean by lazy { checkImperialVolumeMass(this) }
    val isKJ : Boolean by lazy{checkKJUnit(this)}
    val isCaloriesOrKj : String? by lazy { fetchCaloriesOrKjLabel(this) }

    fun getImperialMetricToShow() :String{
        return if (isImperialVolumeMass) getString(R.string.ml_oz) else getString(R.string.ml)
    }
    abstract fun setupViews()
    abstract fun setupListeners()
    abstract fun setupObservers()

    fun isCoreDataAvailable(): Boolean {
        return try {
            // The plan check short-circuits, so the user getter and its splash redirect run only
            // when plan data exists. If the user is missing, the redirect and this dismiss both
            // happen.
            if (mPlanViewmodel.planData.value != null && mUserViewModel != null) {
                true
            } else {
                dismiss()
                false
            }
        } catch (e: Exception) {
            println(e)
            false
        }
    }

    // Without a loaded user the app is restarted from the splash screen
    val mUserViewModel : User?
        get() {
            // Every null read starts another SplashActivity, so callers should stop after the
            // first null.
            val value = mMenuSharedViewModels.switchedData.value
            if (value == null) {
                startActivity(Intent(requireContext(), SplashActivity::class.java))
                activity?.finish()
                return null
            }
            return value
        }

    override fun onStart() {
        super.onStart()
        try {

            // The width is 6.5/8 of the screen width, with integer division after rounding. For
            // example, 1080 px gives 7020, which becomes 877 px.
            dialog?.window?.setLayout(
                (mWidth.toDouble() * 6.5).roundToInt().div(8), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } catch (e: Exception) {
            println(e)
        }

    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWidth = resources.displayMetrics.widthPixels
        mHeight = resources.displayMetrics.heightPixels
        view.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_dialogs_rounded_screens_cp
        )
        dialog?.window?.apply {
            // The transparent window colour lets the rounded drawable's corners show instead of
            // the default dialog background.
            setWindowColor(
                Color.TRANSPARENT,
                this
            )
        }
        // The back key and outside touches cannot close the dialog, so subclasses must dismiss it
        // themselves.
        dialog?.setCancelable(false)
    }


    companion object {

        private  fun checkKJUnit(context: BaseDialogFragment): Boolean {
            val metricPreferences = context.mUserViewModel?.preferences?.metricPreferences
            return if(metricPreferences != null) {
                (metricPreferences.energyUnit == "kj")
            } else {
                // Without saved preferences, kJ is used when UnitDefaults.isRestrictedCountry is
                // true for the SIM country code.
                UnitDefaults.isRestrictedCountry(context.draletoUtilsRefactor.getSimCountryCode(context.requireContext()))
            }
        }
        private fun checkImperialVolumeMass(context: BaseDialogFragment): Boolean {
            val metricPreferences = context.mUserViewModel?.preferences?.metricPreferences
            return if(metricPreferences != null) {
                (metricPreferences.massVolumeUnit == "imperial")
            } else {
                // Without saved preferences, volume and mass default to metric.
                false

            }
        }

        private fun fetchCaloriesOrKjLabel(context: BaseDialogFragment): String? {
            val metricPreferences = context.mUserViewModel?.preferences?.metricPreferences
            // This returns null when the user or their metric preferences are missing, so the
            // label can be absent.
            return metricPreferences?.fetchStringCalorieToShow(context.requireContext())
        }
    }

    // The getter and setter names under which the screens converted from Java read these members
    // (getX() for a property x). The JVM names differ from the properties' own accessors.
    @JvmName("userViewModelOrNull")
    fun getMUserViewModel(): User? = mUserViewModel

    @JvmName("menuSharedViewModel")
    fun getMMenuSharedViewModels(): UserDataViewModel = mMenuSharedViewModels

    @JvmName("analyticsManager")
    fun getDraletoAnalyticManager(): AnalyticsLogger = draletoAnalyticManager
}
