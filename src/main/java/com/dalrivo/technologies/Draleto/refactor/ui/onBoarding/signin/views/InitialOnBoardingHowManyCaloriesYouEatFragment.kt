/*
 * Drives one onboarding screen. When the view is created, it resets onboarding and meal-plan
 * values, may open the paywall and may mark the tutorial as incomplete, depending on a remote
 * setting and a local feature flag. It then plays a theme-matched Rive animation and reveals the
 * header image, the title and the button in a timed sequence. Back presses do nothing while the
 * view exists. Tapping the button logs an analytics event, shows the loading state for half a
 * second and then navigates to the calorie-registration destination.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import Cm.BlogBinding
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import onboarding.OnBoardingViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as OnBoardingBaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notifications4.isDarkMode
import app.mealplan4.ActivityDestination
import app.paywall3.PayWallViewModel
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class InitialOnBoardingHowManyCaloriesYouEatFragment : OnBoardingBaseFragment() {

    private var _binding: BlogBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance is shared with the other onboarding
     * fragments there.
     */
    private val viewModel: OnBoardingViewModel by activityViewModels()

    private val tutorialViewModel: PayWallViewModel by activityViewModels()

    private val isPayWallOnNewSignInTutorialEnabled: Boolean by lazy {
        AppSettingsConfig.FeatureFlags.isTutorialTallariaNewSignInEnabled(requireContext().applicationContext)
    }

    /**
     * This is true only when the remote new-onboarding setting is on and the local flag is off.
     * With both on, isOnboardingCompleted is true instead, so the two values are never true
     * together.
     */
    private val shouldShowPayWall: Boolean by lazy {
        remoteConfig.getIsNewOnboardingEnabled() &&
            !AppSettingsConfig.FeatureFlags.isTutorialTallariaNewSignInEnabled(requireContext().applicationContext)
    }

    private val isOnboardingCompleted: Boolean by lazy {
        remoteConfig.getIsNewOnboardingEnabled() &&
            AppSettingsConfig.FeatureFlags.isTutorialTallariaNewSignInEnabled(requireContext().applicationContext)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = BlogBinding.inflate(LayoutInflater.from(requireContext()))
        _binding = root
        return root.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> windowInsets(v, insets, includeTop = true, includeBottom = true) }
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        viewModel.apply {
            setCountValue(null)
            setIsFetchUserV2(true)
        }

        draletoAnalyticsManager.startInitialTutorial()

        // With the remote setting off, isOnboardingCompleted is false, so the tutorial is always
        // marked incomplete. With the remote setting on and the flag off, it is marked incomplete
        // and the paywall opens too.
        if (!isOnboardingCompleted) {
            mSharedPreferences.setIsTutorialTallariaDone("incompleted")
        }

        if(shouldShowPayWall){
            startActivity(Intent(requireContext(), PayWallActivity::class.java))
        }

        binding.banner.toolbar.background = ContextCompat.getDrawable(requireContext(), 2131099761)

        mSharedPreferences.setLastDailyRecordMealPlanBuilder(null)

        // The artboard name must match an artboard inside the Rive resource. A mismatch is caught
        // below and only logged, so the screen still loads without the animation.
        val theme = if (isDarkMode) "flameDark" else "flameLight"

        try {
            binding.riveAnimation.setRiveResource(
                2132017158,
                artboardName = theme,
                stateMachineName = "State Machine"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These start hidden so the delayed posts below can show them at 1000 ms, 1500 ms and 2000
        // ms.
        binding.banner.image.visibility = View.INVISIBLE
        binding.titleText.visibility = View.INVISIBLE
        binding.button.visibility = View.INVISIBLE

        // Reveal the header image, the title and the button one after another
        Handler(Looper.getMainLooper()).postDelayed({
            binding.banner.image.visibility = View.VISIBLE
        }, 1000L)

        Handler(Looper.getMainLooper()).postDelayed({
            binding.titleText.visibility = View.VISIBLE
        }, 1000L + 1000L / 2)

        Handler(Looper.getMainLooper()).postDelayed({
            binding.button.visibility = View.VISIBLE
        }, 2 * 1000L)

        // Back navigation is disabled on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The callback is registered with viewLifecycleOwner, so it is removed when the view
            // is destroyed and back handling returns to normal.
            override fun handleOnBackPressed() {
            }
        })

        tutorialViewModel.refreshUser(requireActivity().application, destination = ActivityDestination.TRACK_CALORIES_TUTORIAL)
    }

    override fun setupListeners() {
        binding.button.setOnClickListener {
            draletoAnalyticsManager.VF_IT7()
            // The loading indicator is shown for 500 ms, then hidden, and navigation starts 500 ms
            // later. If the view is gone by then, view? is null and no navigation happens.
            lifecycleScope.launch {
                loadingEvent.postValue(true)
                delay(500)
                loadingEvent.postValue(false)
                delay(500)
                viewLifecycleOwner.lifecycleScope.launch {
                    view?.navigateFrom(com.dalrivo.technologies.Draleto.R.id.howManyCaloriesYouEatFragment, com.dalrivo.technologies.Draleto.R.id.registerCaloriesActivityDestination)
                }
            }
        }
    }
}
