/*
 * Runs the onboarding welcome screen: sign-up and login buttons, an EN/ES language toggle, and
 * handling of results from a login activity. onViewCreated restores the last onboarding event from
 * shared preferences into the activity-scoped OnBoardingViewModel, then runs setupViews and
 * setupObservers. Changing the language stores the code and applies it through LocaleManager on
 * API 33 and up, or AppCompatDelegate below that. It then restarts the app from SplashActivity in
 * a fresh task. Login results, whether from the launcher's result codes or from loginWithToken,
 * are turned into calls on the same view model.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding

import android.animation.ValueAnimator
import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import app.analytics.SmartLookManager
import app.meal.OnBoardingEvent
import app.migrations.SecurePreferences
import app.notifications4.setDebouncedClickListener
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone
import app.viewmodel.SessionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.Hilt_WelcomeFragment as WelcomeBaseFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel
import java.util.Locale
import androidx.activity.result.contract.ActivityResultContracts

@AndroidEntryPoint

class WelcomeFragment : WelcomeBaseFragment() {
    private var _binding: FragmentWelcomeBinding? = null
    val binding get() = _binding!!

    @Inject
    lateinit var smartLookManager: SmartLookManager

    @Inject
    lateinit var sharedPreferencesBackup: SecurePreferences

    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()
    private val sessionViewModel by activityViewModels<SessionViewModel>()
    /**
     * Evaluated once, on the first read of .value. Missing arguments or a missing key both give
     * false.
     */
    private val isSmartLookSkipped = lazy {
        arguments?.getBoolean(ARG_IS_SKIP, false) ?: false
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is started. Result codes matching none of the four branches are ignored.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            DraletoEnum.NavigationResult.Success.code -> onboardingViewModel.navigateToOnboarding()
            // A failed result still continues onboarding, but with skipActivity set.
            DraletoEnum.NavigationResult.Failure.code -> onboardingViewModel.navigateToOnboarding(skipActivity = true)

            DraletoEnum.NavigationResult.Ingredient.code -> onboardingViewModel.navigateToDetail()
            // Exercise passes false where Ingredient relies on the default argument.
            DraletoEnum.NavigationResult.Exercise.code -> onboardingViewModel.navigateToDetail(
                false
            )
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null from getString is turned into an empty string, which leaves lastEvent unchanged.
        val lastEvent = mSharedPreferences.sharedPreferences.getString("LAST_ONBOARDING_EVENT", "") ?: ""
        if (lastEvent.isNotEmpty()) {
            // Picks the entry whose value equals the stored string. A string that matches no entry
            // falls back to the first entry.
            onboardingViewModel.lastEvent = OnBoardingEvent.entries.firstOrNull {
                it.value == (mSharedPreferences.sharedPreferences.getString("LAST_ONBOARDING_EVENT", "") ?: "")
            } ?: OnBoardingEvent.entries.first()
        }

        setupViews()
        setupObservers()

        var value = 0f
        // A linear 0 to 360 sweep over 60 s, repeated 20 more times: 21 runs, about 21 minutes.
        val animator = ValueAnimator.ofFloat(value, 360f).apply {
            duration = 60_000
            repeatCount = 20
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                value = progress
            }
        }

        animator.start()
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {

        onboardingViewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.apply {

            }
        }
    }

    override fun setupViews() {
        onboardingViewModel.setCountValue(null)
        // Logged on every view creation, including a return to this screen.
        onboardingViewModel.logEvent(OnBoardingEvent.FIRST_OPEN)

        // The -1 default means the key is absent. Writing 1 makes this block run only once per
        // preferences store.
        if (smartLookManager.preferences.sharedPreferences.getInt("POST_HOG_ONBOARDING_READY",-1) == -1) {

            println("-------------- INICIALIZANDO SMARTLOOK -----------------")
            smartLookManager.preferences.sharedPreferences.edit().putInt("POST_HOG_ONBOARDING_READY", 1).apply()

        }


        binding.apply {
            // Both buttons only record the selection in the view model and log an analytics event;
            // neither navigates from here.
            buttonOnboardingWelcome.setOnClickListener {
                onboardingViewModel.loginSelection = LoginSelection.SIGN_UP
                Analytics.logButton(
                    screenName = Analytics.Screen.WELCOME,
                    buttonName = Analytics.Button.SIGN_UP_BUTTON,
                    )
            }
            loginOptionLayout.setOnClickListener {
                onboardingViewModel.loginSelection = LoginSelection.LOGIN
                Analytics.logButton(
                    screenName = Analytics.Screen.WELCOME,
                    buttonName = Analytics.Button.LOGIN_BUTTON,
                )

            }
            // Forwards to the layout so the text and the layout share one handler.
            loginOptionText.setOnClickListener {
                loginOptionLayout.performClick()
            }

            onboardingViewModel.emitSessionIfPresent()


            Log.d("CUSTOM_ID", "customId " + sharedPreferencesBackup.getMail())
            Log.d("CUSTOM_ID","customId " + sharedPreferencesBackup.getProvider())

            // Runs at most once per view model instance, because hasMacroTarget is set to true
            // below. It is skipped entirely when the skip argument is true.
            if (!onboardingViewModel.hasMacroTarget && !isSmartLookSkipped.value) {

                if (!sharedPreferencesBackup.getProvider().isNullOrEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                    }

                }
                onboardingViewModel.hasMacroTarget = true
            }

            val appLanguage = getMSharedPreferences().getAppLanguage()
            // Only a stored value of exactly "ES" highlights the right-hand option. Any other
            // value highlights the left-hand one.
            if (appLanguage == "ES".uppercase()) {
                textViewOptionOne.setBackground(null)
                textViewOptionTwo.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.boton_idioma_seleccionado_derecho))
            }
            else {
                textViewOptionTwo.setBackground(null)
                textViewOptionOne.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.boton_idioma_seleccionado_izquierdo))
            }



            // Forces top padding to zero on each inset dispatch, so content is not pushed below
            // the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                v.updatePadding(
                    top = 0,
                )

                insets
            }
            // Both language buttons use a 1000 ms debounce tied to the view lifecycle.
            textViewOptionOne.setDebouncedClickListener(1000, lifecycleOwner = viewLifecycleOwner) { action ->
                changeLocale("EN")
            }

            textViewOptionTwo.setDebouncedClickListener(1000, lifecycleOwner = viewLifecycleOwner) { action ->
                changeLocale("ES")
            }
        }


    }

    fun changeLocale(languageCode: String) {
        // Case-insensitive check, so tapping the active language does nothing. For example, stored
        // "es" against "ES" compares "ES" with "ES" and skips.
        if (mSharedPreferences.getAppLanguage().uppercase() != languageCode.uppercase()) {
            mSharedPreferences.setAppLanguage(languageCode.uppercase())
            // Re-read and lowercased, so "ES" becomes the language tag "es".
            val lang = getMSharedPreferences().getAppLanguage().lowercase()
            // TIRAMISU is API 33, where the platform LocaleManager stores per-app locales.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    val localeManager = requireContext().getSystemService(LocaleManager::class.java)
                    if (localeManager != null) {
                        localeManager.applicationLocales = LocaleList(Locale.forLanguageTag(lang))
                    } else {
                        Log.e("LocaleChange", "LocaleManager is null on API 33+")
                    }
                } catch (e: Exception) {
                    Log.e("LocaleChange", "Error setting locale with LocaleManager", e)
                }
            } else {

                try {
                    val appLocale = LocaleListCompat.forLanguageTags(lang)
                    // On older APIs, AppCompatDelegate applies the per-app locale instead.
                    AppCompatDelegate.setApplicationLocales(appLocale)
                } catch (e: Exception) {
                    Log.e("LocaleChange", "Error setting locale with AppCompatDelegate", e)

                }
            }

            // CLEAR_TASK with NEW_TASK drops the current back stack and restarts from
            // SplashActivity under the new locale. The zero transition hides the swap.
            val intent = Intent(requireContext(), SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            activity?.overridePendingTransition(0, 0)
            activity?.finish()
        }
    }

    /**
     * Shows the activity's loading group if that view exists and keeps the screen on; neither is
     * undone here. The observer is tied to the fragment itself rather than its view lifecycle.
     * Only a true emission is handled, and it just logs.
     */
    fun loginWithToken(token: String, isAppleSelected: Boolean) {
        activity?.let { activity ->
            val loadingLayout = activity.findViewById<Group>(R.id.loadingLayout)
            loadingLayout?.setVisibleOrGone(true)
        }
        setKeepScreenOn(true)




        onboardingViewModel.loginWithToken(token = token, isApple = isAppleSelected).observe(
            this@WelcomeFragment
        ) { success ->
            if (success) {
                Log.d("onboardingViewModel", "Login exitoso")
            }
        }
    }

}
