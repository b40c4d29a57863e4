package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.fasting.BackPressedCallback
import app.fasting.FastingViewModel
import app.migrations.FastPreferences
import app.notifications4.DateUtils
import app.notifications4.setVisibleOrGone
import app.ui.lambdas.DispatchFunction0
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar
import java.util.Date

/**
 * The fasting onboarding: the user picks a plan (12:12, 14:10 or 16:8), which is saved as the
 * user's fasting preferences through FastingViewModel, then WhatsAllowedFragment follows.
 * Argument "IS_FORCING_ONBOARDING": opened because the user has no fasting plan yet.
 */
class ChooseFastFragment : BaseFragment() {
    val fastingViewModel: FastingViewModel by activityViewModels()

    val isForcingOnboarding: Boolean by lazy { DispatchFunction0(this, 5).invoke() as Boolean }

    /** True while the chosen plan is being saved; back then returns to the fasting screen. */
    val loadingFlow = MutableStateFlow<Boolean?>(false)

    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_choose_fast, container, false)
        rootView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaving the onboarding without a plan closes the fasting screens (result 102).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, 0))
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        rootView!!.requireViewById<View>(R.id.progressBar).setVisibleOrGone(false)
    }

    override fun setupListeners() {
        val view = rootView!!
        view.requireViewById<View>(R.id.chooseFast12).setOnClickListener { choosePlan("ARGS_12_12", 12) }
        view.requireViewById<View>(R.id.chooseFast14).setOnClickListener { choosePlan("ARGS_14_10", 14) }
        view.requireViewById<View>(R.id.chooseFast16).setOnClickListener { choosePlan("ARGS_16_8", 16) }
    }

    override fun setupObservers() {
    }

    /**
     * Saves the plan as a daily window from 20:00 lasting [fastingHours], switched on now; the
     * dates are stored in UTC as the other fasting preferences are.
     */
    fun choosePlan(status: String, fastingHours: Int) {
        if (loadingFlow.value == true) return
        fastingViewModel.currentStatus = status
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 20)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, fastingHours) }
        val preferences = FastPreferences(
            enabled = true,
            startTime = DateUtils.toUtc(start.time),
            endTime = DateUtils.toUtc(end.time),
            lastEnableDate = DateUtils.toUtc(Date()),
        )
        loadingFlow.value = true
        rootView?.requireViewById<View>(R.id.progressBar)?.setVisibleOrGone(true)
        fastingViewModel.updateUserFasting(preferences).observe(viewLifecycleOwner) { state ->
            loadingFlow.value = false
            rootView?.requireViewById<View>(R.id.progressBar)?.setVisibleOrGone(false)
            when (state) {
                // The use case stored the preferences in the local user, which the shared user
                // stream (mMenuSharedViewModels.switchedData) follows.
                is Response.Success -> findNavController().navigate(R.id.whatsAllowedFragment)
                is Response.Error -> Toast.makeText(requireContext(), R.string.fasting_plan_not_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
