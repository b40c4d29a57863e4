/*
 * Handles the taps and callbacks of the personal-data onboarding screen, with each instance bound
 * to one mode. Modes 0, 2, 3 and 4 vibrate and open the height, weight, sex or age picker,
 * prefilled from the value currently shown or stored. Mode 1 rebuilds the view model's personal
 * data from a loaded User and then refreshes the screen. Any other mode validates all four fields
 * before saving and moving on. Pickers are shown on the parent fragment manager with an empty tag.
 */
package app.onboarding3

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import app.meal.AppConfig
import app.notifications4.extractNumbers
import app.notifications4.showToast
import app.notifications4.vibrateClickFragment
import app.notifications4.vibrateDoubleClick
import app.onboarding.weight.AgePickerDialog
import app.onboarding.weight.OnBoardingState
import app.onboarding.weight.SexSelectionDialog
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataPersonal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingDatauserFragment
import heightpicker.HeightLengthDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import weightpicker.ConfigSource

class OnboardingDataClickHandler(
    private val fragment: InitialOnboardingDatauserFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {

            0 -> {
                fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                val isKg = fragment.isLengthMetric
                // A label whose digits don't parse as an Int gives null, and the view model
                // default is used instead; if that is null too, the dialog receives the text
                // "null".
                val currentHeight = fragment.binding!!.counterText.text.toString().extractNumbers().toIntOrNull()
                val defaultHeight = fragment.onboardingViewModel.defaultHeight.toString().extractNumbers().toIntOrNull()
                HeightLengthDialog.newInstance(
                    (currentHeight ?: defaultHeight).toString(),
                    isKg,
                    isFromMenuActivity = false
                ).show(fragment.parentFragmentManager, "")
            }

            1 -> {
                (p1 as User?)
                    ?.run {
                        // toInt() truncates, so a split of 5.9 ft and 7.8 in is stored as "5_7".
                        val (feet, inches) = UnitConverter.toFeetInches(height)
                        val intFeet = feet.toInt()
                        val intInches = inches.toInt()
                        // Each unit flag becomes "imperial" or "metric", and energy is "kj" in
                        // restricted countries and "kcal" elsewhere. lastWeight.value!! throws if
                        // the User has no weight loaded.
                        fragment.onboardingViewModel.personalData =
                            OnBoardingUserDataPersonal(
                                gender,
                                lastWeight.value!!,
                                if (isImperialMassVolume) "imperial" else "metric",
                                height,
                                if (isImperialLength) "imperial" else "metric",
                                "${intFeet}_${intInches}",
                                if (AppConfig.isRestrictedCountry(country)) "kj" else "kcal",
                                birthday,
                                fragment.argsDelegate.userData,
                                name,
                                country,
                                language,
                                email,
                                pictureURL,
                                "",
                                false
                            )
                        // Views and listeners are set up only after personalData has been
                        // replaced.
                        fragment.setupViews()
                        fragment.setupListeners()
                    }
            }

            2 -> {
                fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                val digits = fragment.binding!!.pagerHost.text.toString().extractNumbers()
                // Reparsing as a Double normalises the text, so "72" becomes "72.0"; text that
                // does not parse passes null as the preselected weight.
                val currentWeight = digits.toDoubleOrNull()?.toString()
                ConfigSource.newInstance(
                    0.0,
                    null,
                    OnBoardingState(
                        weightPreselected = currentWeight,
                        weightSelected = 0.0,
                        weightPosition = 0,
                        isImperialSelected = (fragment.userDataPersonal.massVolumeSelected),
                        goalWeightSelected = 0.0,
                        currentWeightGoalSlider = fragment.userDataPersonal.objectiveData.objective,
                        isRedoPlan = false,
                        isEdit = false
                    )
                ).show(fragment.parentFragmentManager, "")
            }

            3 -> {
                fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                // The stored gender, not the shown label, preselects the sex dialog.
                val selectedSex = fragment.userDataPersonal.gender
                val dialog = SexSelectionDialog()
                val args = Bundle()
                args.putString("ARGS_SEX_SELECTED", selectedSex)
                args.putBoolean("isFromMenuActivity", false)
                dialog.arguments = args
                dialog.show(fragment.parentFragmentManager, "")
            }

            4 -> {
                fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())

                // Age prefers the number shown on the label and falls back to the view model
                // default when it does not parse as an Int.
                val currentAge = fragment.binding!!.actionView.text.toString().extractNumbers().toIntOrNull() ?: fragment.onboardingViewModel.defaultAge

                val ageSelectionDialog = AgePickerDialog()
                val bundle = Bundle().apply {
                    println("agegeee ".plus(currentAge))
                    putInt("ARGS_AGE_SELECTED", currentAge)
                    putBoolean("ARGS_IS_FROM_MENU_ACTIVITY", false)
                }
                ageSelectionDialog.arguments = bundle
                ageSelectionDialog.show(fragment.parentFragmentManager, "")

            }

            else -> {

                // The clicked View is needed for the press animation, and a non-View argument
                // throws here.
                val view = p1 as View
                fragment.vibrateClickFragment(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                var isOkData = true
                val shakeError = AnimationUtils.loadAnimation(fragment.context, R.anim.shake_error)

                // Every check runs even after one fails, so several fields can shake and show
                // toasts at once. Birthday is only checked when none is stored and the label still
                // reads not set.
                if (fragment.userDataPersonal.birthDay == null) {
                    if (fragment.binding!!.actionView.text == fragment.getString(R.string.not_set)) {
                        isOkData = false
                        fragment.binding!!.animationView.startAnimation(shakeError)
                        fragment.showToast(fragment.getString(R.string.please_select_your_birth_day))
                    }
                }

                if (fragment.binding!!.counterText.text == fragment.getString(R.string.not_set)) {
                    isOkData = false
                    fragment.binding!!.searchInput.startAnimation(shakeError)
                    fragment.showToast(fragment.getString(R.string.please_select_your_height))
                }

                if (fragment.binding!!.pagerHost.text == fragment.getString(R.string.not_set)) {
                    isOkData = false
                    fragment.binding!!.footerContainer.startAnimation(shakeError)
                    fragment.showToast(fragment.getString(R.string.please_select_your_weight))
                }

                // Sex fails if either the label is unset or the stored gender string is empty.
                if (fragment.binding!!.menuView.text == fragment.getString(R.string.not_set) || fragment.userDataPersonal.gender.isEmpty()) {
                    isOkData = false
                    fragment.binding!!.footerView.startAnimation(shakeError)
                    fragment.showToast(fragment.getString(R.string.please_select_your_sex))
                }

                // Only a fully valid form saves and navigates; the press animation below plays
                // either way.
                if (isOkData) {
                    fragment.saveAndNavigateNext()
                }

                // Press feedback: the view shrinks to 97% around its centre over 100 ms. The
                // animation is then replaced by a real 0.97 scale, so the view stays shrunk
                // without it, and after 100 ms more it returns to full size. This runs in the
                // fragment's lifecycle scope, so it is cancelled if that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    val animation = ScaleAnimation(1f, 0.97f, 1f, 0.97f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        duration = 100
                        fillAfter = true
                    }
                    view.startAnimation(animation)
                    delay(100)
                    withContext(Dispatchers.Main) {
                        view.clearAnimation()
                        view.scaleX = 0.97f
                        view.scaleY = 0.97f
                    }
                    view.scaleX = 0.97f
                    view.scaleY = 0.97f
                    delay(100)
                    view.scaleX = 1f; view.scaleY = 1f
                }
            }
        }
    }
}
