/*
 * Shows the current Monday-to-Sunday week in a Compose view and lets the user go on to the plan
 * detail screen. onViewCreated first checks two base-class view models. If either is null it
 * starts SplashActivity and builds nothing; otherwise it styles the button, then calls setupViews,
 * setupObservers and setupListeners in that order. Both view models come from the host activity,
 * so their state is shared with other fragments of that activity.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.AgeDialogBinding
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.plan.coroutines.PlanViewModel
import app.welcome.LoggedDaysContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as StreakBaseFragment
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class LoggedDaysStreakFragment : StreakBaseFragment() {
    /**
     * Scoped to the activity, so the flag set in the click handler is held by an instance that
     * outlives this fragment.
     */
    private val streakViewModel by viewModels<OnBoardingViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val loggedDaysViewModel by viewModels<PlanViewModel>(
        ownerProducer = { requireActivity() }
    )
    private var _binding: AgeDialogBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AgeDialogBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guard against base-class state that has not been set up yet.
        if (mUserViewModel == null || mCurrentDailyRecordViewModelUpdated == null) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
        } else {
            binding.button.setVisibleOrGone(false)
            // The !! throws if the daily record LiveData has no value yet.
            val dailyRecord = loggedDaysViewModel.dailyRecordViewModel.value!!
            if (dailyRecord.isCaloriesCompleted) {
                binding.button.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.btn_corner_36_next
                )
            } else {
                binding.button.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.btn_corner_36_skip
                )
            }
            setupViews()
            setupObservers()
            setupListeners()
        }
    }

    override fun setupListeners() {
        // 500 is passed as the debounce interval, and the fragment is passed as the lifecycle
        // owner.
        binding.button.setDebouncedClickListener(500, lifecycleOwner = this) {
            // Set before navigating so the flag is already in place when the next screen reads the
            // shared view model.
            streakViewModel.setFromStreak(true)
            findNavController().navigate(R.id.planDetailFragment)
        }
    }
    override  fun setupObservers() {
        streakViewModel.setCountValue(null)
        // Pads the root by the system-bar top inset, and returns the insets unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top)
            insets
        }
        lifecycleScope.launch {
        }

    }

    override fun setupViews() {

        // With Monday as the first day, setting DAY_OF_WEEK moves back to this week's Monday. For
        // example, a Sunday goes back six days, not forward one. The time of day is kept from now.
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        val days = mutableListOf<Date>().apply {
            // calendar.time returns a new Date each call, so the list holds seven distinct
            // snapshots, Monday through Sunday.
            for (i in 0 until 7) {
                add(calendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        binding.composeView.apply() {
            setContent() {
                LoggedDaysContent(
                    loggedDaysViewModel = loggedDaysViewModel,
                    days = days,
                )
            }
        }
    }


}
