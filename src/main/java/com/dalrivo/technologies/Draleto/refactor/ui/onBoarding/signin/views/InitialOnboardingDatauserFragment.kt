/*
 * Collects the user's sex, age, height and weight during onboarding, shows height and weight in
 * metric or imperial units, and moves on to the next screen. All values live in one
 * OnBoardingUserDataPersonal object that is shared with the activity-scoped OnBoardingViewModel.
 * Picker sheets send fragment results back, and this fragment then repaints only the matching row
 * and re-checks the continue button. setupViews must run before setupListeners and before any show
 * or update helper, because it is what assigns the lateinit userDataPersonal. onPause saves the
 * object as JSON in shared preferences, and onCreate can skip straight ahead when the view model
 * is already submitting.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fasting.BackPressedCallback
import app.util.UnitConverter
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataPersonal
import app.helpers.AppHelper
import app.meal.OnBoardingEvent
import app.notifications4.setDebouncedClickListener
import app.notifications4.styleAsPrimaryButton
import app.notifications4.styleAsSecondaryButton
import java.util.Locale
import kotlin.math.roundToInt
import onboarding.OnBoardingViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseOnboardingFragment
import onboardingflow.OnboardingArgs
import onboardingflow.OnboardingScrollListener
import app.viewmodel.SessionViewModel
import app.onboarding.weight.AgePickerDialog as PickerAgeBottomSheet

class InitialOnboardingDatauserFragment : BaseOnboardingFragment() {

    // Views y ViewModels
    var binding: InitialOnboardingDatauserBinding? = null

    // Variables de estado locales
    private val unsetValue = -1
    /**
     * These flags start from the device country in setupViews, are then overwritten from the
     * stored selection, and are written back as "metric" or "imperial" in saveAndNavigateNext.
     */
    var isLengthMetric: Boolean = true
    private var isMassMetric: Boolean = true
    /**
     * Assigned in setupViews, in the onCreate resume path, or by the AGRS_USERS result; onPause
     * reads it, so it must be assigned before the fragment first pauses.
     */
    lateinit var userDataPersonal: OnBoardingUserDataPersonal

    val argsDelegate: OnboardingArgs by navArgs()

    private val userDataViewModel: SessionViewModel by activityViewModels()

    val onboardingViewModel: OnBoardingViewModel by activityViewModels()

    /**
     * Lazy, so navArgs and the fragment arguments are only read on first use, after the fragment
     * is attached.
     */
    private val isRedoDiet by lazy { argsDelegate.data.redoDiet }
    /**
     * Comes from the default locale rather than the SIM; the value "US" switches the defaults to
     * imperial.
     */
    private val countryCode by lazy { Locale.getDefault().country }
    /**
     * requireArguments throws if the fragment was created without an arguments bundle.
     */
    private val trackingMode by lazy { requireArguments().getString("TRACKINGMODE", "") }
    private val isNewUserFlow by lazy { requireArguments().getBoolean("IS_NEW_USERS_FLOW", false) }

    /**
     * Attached to closeIcon's view tree in setupListeners.
     */
    private val scrollListener = OnboardingScrollListener(this)

    /**
     * Writes the unit flags into the data object, publishes it to the shared view model, and only
     * then navigates, so the next screen reads the data from the view model rather than from
     * arguments.
     */
    fun saveAndNavigateNext() {
        userDataPersonal.massVolumeSelected = if (isMassMetric) "metric" else "imperial"

        println("userdatapersonal ${userDataPersonal.massVolumeSelected}")
        userDataPersonal.lengthMetricSelected = if (isLengthMetric) "metric" else "imperial"

        onboardingViewModel.personalData = userDataPersonal

        // Log onboarding info if not redo mode
        if (!isRedoDiet) {
            // Every value is passed as a string; the age comes from getAgeCalculated, and the
            // weight is always in kilograms whatever unit is shown.
            val analytics = draletoAnalyticsManager
            val sex = userDataPersonal.gender
            val age = userDataPersonal.getAgeCalculated().toString()
            val height = userDataPersonal.height.toString()
            val weight = userDataPersonal.actualWeightInKG.toString()

            analytics.setONBoardingInfo(sex, age, height, weight)
        }

        // The Bundle is empty on purpose: the data travels through
        // onboardingViewModel.personalData.
        findNavController().navigate(2131427522, Bundle())
    }

    /**
     * Builds the centimetre text from ftsInLabel through feetAndInchesToCm, not from height, and
     * rounds it with roundToInt, so 175.6 shows as "176".
     */
    private fun showHeightMetric() {
        isLengthMetric = true
        if (userDataPersonal.height != unsetValue) {
            val heightInCm = UnitConverter.feetAndInchesToCm(userDataPersonal.ftsInLabel).roundToInt().toString() + " " + getString(R.string.cm)
            binding!!.counterText.text = heightInCm
        }
    }

    /**
     * Splits height with toFeetInches, so 5 and 9 show as "5 ft 9 in". The label "5_9" is stored
     * only when ftsInLabel is empty; a null label stays null.
     */
    private fun showHeightImperial() {
        isLengthMetric = false
        if (userDataPersonal.height != unsetValue) {
            val (ft, inches) = UnitConverter.toFeetInches(userDataPersonal.height)
            println("userFTSLabel ${userDataPersonal.ftsInLabel}")
            if (userDataPersonal.ftsInLabel?.isEmpty() == true) {
                userDataPersonal.ftsInLabel = "$ft" + "_" + "$inches"
            }
            val heightInFeetAndInches = "$ft ft $inches in"
            binding!!.counterText.text = heightInFeetAndInches
        }
    }

    /**
     * Returns early while the weight is unset, so only the flag changes and the row keeps its
     * current text.
     */
    private fun showWeightMetric() {
        isMassMetric = true
        if (userDataPersonal.actualWeightInKG == unsetValue.toDouble())
            return
        val weightInKg =
            UnitConverter.roundTo(userDataPersonal.actualWeightInKG, 1).toString() + " " + getString(
                R.string.kg
            )
        (binding!!.pagerHost as TextView).text = weightInKg
    }

    /**
     * Converts kilograms to pounds for display only; the stored weight stays in kilograms, so
     * switching units back and forth loses nothing.
     */
    private fun showWeightImperial() {
        isMassMetric = false
        if (userDataPersonal.actualWeightInKG == unsetValue.toDouble())
            return
        val kgValue = UnitConverter.kgToLb(userDataPersonal.actualWeightInKG, false)
        val weightInPounds =
            UnitConverter.roundTo(kgValue, 1).toString() + " " + getString(R.string.lb)
        (binding!!.pagerHost as TextView).text = weightInPounds
    }

    /**
     * On a resume, when the saved marker names another screen and the view model is still
     * submitting, the data is restored from the view model and the fragment moves forward at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (mSharedPreferences.getLastOnboardingViewSaved() != "ONBOARDING_DATA_USER") {
            if (onboardingViewModel.isSubmitting) {
                val lastData = mSharedPreferences.getLastOnboardingViewSaved()

                if (!lastData.isNullOrEmpty()) {
                    // If personalData is null nothing navigates, but the return still happens, so
                    // isSubmitting stays true.
                    onboardingViewModel.personalData?.let {
                        userDataPersonal = it
                        isMassMetric = userDataPersonal.massVolumeSelected == "metric"
                        isLengthMetric = userDataPersonal.lengthMetricSelected == "metric"
                        saveAndNavigateNext()
                    }
                    return
                }
            }

        }

        // Reached only when there is no resume, which clears the submitting state for later
        // passes.
        onboardingViewModel.isSubmitting = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is nullable and read with !! everywhere, so the helpers must only run while
        // the view exists.
        binding = InitialOnboardingDatauserBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Skipped for redo-diet runs and while submitting. Otherwise it marks this screen as the last
     * one seen and stores the data as Gson JSON, which onCreate's resume check relies on.
     */
    override fun onPause() {
        super.onPause()
        if (!userDataPersonal.objectiveData.redoDiet && !onboardingViewModel.isSubmitting) {
            Log.d("SAVE_ONBOARDING_DATA", "ONBOARDING_DATA_USER")
            mSharedPreferences.setLastOnboardingViewSaved("ONBOARDING_DATA_USER")
            val gson = Gson()
            val json = gson.toJson(userDataPersonal)
            mSharedPreferences.setLastOnboardingDataSaved(json)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        val backStackEntry = navController.currentDestination
        // Views and listeners are set up only when the current destination has this id; on any
        // other destination the screen stays unbound.
        if (backStackEntry?.id == 2131429425) {
            userDataViewModel.checkSession()

            // A new user with no session result yet fetches the user details first, and setup then
            // waits for successLiveData in setupObservers.
            if (isNewUserFlow && userDataViewModel.successLiveData.value == null) {
                userDataViewModel.getUserDetail()
                setupObservers()
            } else {
                setupViews()
                setupListeners()
            }
        }
    }

    /**
     * Every click handler is debounced to 500 ms, so a double tap opens only one sheet or one
     * navigation.
     */
    override fun setupListeners() {
        // ✅ Listener del botón
        setDebouncedClickListener(500L, binding!!.searchInput, this) {
            // Crear bundle con los argumentos
            val argsBundle = bundleOf("objectiveArgs" to userDataPersonal)

            findNavController().navigate(
                2131427511,
                argsBundle
            )

        }

        setDebouncedClickListener(500L, binding!!.footerContainer, this) {

            // The age sheet is a child fragment; the callback_PickerAgeBottomSheet listener below
            // repaints the age row.
            val pickerAgeBottomSheet = PickerAgeBottomSheet()
            pickerAgeBottomSheet.show(
                childFragmentManager,
                "MODAL_PICKER_AGE_MONTH_DAY_YEAR"
            )


        }

        setDebouncedClickListener(500L, binding!!.footerView, this) {
            val metrics = getString(if (isMassMetric) R.string.kg else R.string.lb)
            // The weight is passed in the unit on screen (pounds when imperial), the height is
            // passed raw, and unset -1 values are allowed as starting points.
            val pickerWeightHeightBottomSheet = PickerWeightHeightBottomSheet(
                if (isMassMetric) userDataPersonal.actualWeightInKG
                else UnitConverter.kgToLb(userDataPersonal.actualWeightInKG, false),
                userDataPersonal.height,
                metrics, allowUnsetInitialValues = true
            )
            pickerWeightHeightBottomSheet.show(
                childFragmentManager,
                pickerWeightHeightBottomSheet::class.java.name
            )
        }

        setDebouncedClickListener(500L, binding!!.animationView, this) {
            // Each item pairs its shown label with its string resource id.
            val modalPicker = ModalPickerFragment(
                title = getString(R.string.your_sex),
                labelContinue = getString(R.string.continue_text).replaceFirstChar { it.uppercase() },
                items = listOf(
                    ModalPickerModel(getString(R.string.man), R.string.man),
                    ModalPickerModel(getString(R.string.woman), R.string.woman)
                ),
                isResume = true
            )
            modalPicker.show(
                childFragmentManager,
                modalPicker::class.java.name
            )
        }

        setDebouncedClickListener(500L, binding!!.btnAboutYou, this) {
            saveAndNavigateNext()
        }

        // Scroll listener
        binding!!.closeIcon.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // The back callback is added only for redo-diet runs.
        if(userDataPersonal.objectiveData.redoDiet){

            activity?.onBackPressedDispatcher?.addCallback(
                BackPressedCallback(this@InitialOnboardingDatauserFragment, 13)
            )
        }

        // Replaces the shared object as a whole, in both the fragment and the view model, and then
        // redraws everything through setupViews.
        setFragmentResultListener("AGRS_USERS") { _, bundle ->

            (bundle.getSerializable("AGRS_USERS") as? OnBoardingUserDataPersonal)?.let {
                userDataPersonal = it
                onboardingViewModel.personalData = it
                // Actualizar UI con datos recibidos
                setupViews()
            }

        }

        // Las hojas de selección modifican los datos compartidos; aquí solo se refresca la vista
        setFragmentResultListener("callback_PickerAgeBottomSheet") { _, _ ->
            if (userDataPersonal.birthDay != null) {
                (binding!!.actionView as TextView).text =
                    "${userDataPersonal.getAgeCalculated()} ${getString(R.string.years_old).lowercase()}"
            }
            updateButtonState()
        }

        // The unit is chosen from the stored lengthMetricSelected, not from isLengthMetric, so a
        // unit changed inside the sheet is followed here.
        setFragmentResultListener("ARGS_CALLBACK") { _, _ ->
            if (userDataPersonal.lengthMetricSelected == "metric") {
                showHeightMetric()
            } else {
                showHeightImperial()
            }
            updateButtonState()
        }

        // Same pattern for weight, using massVolumeSelected.
        setFragmentResultListener("ARGS_CALLBACK_WEIGHT") { _, _ ->
            if (userDataPersonal.massVolumeSelected == "metric") {
                showWeightMetric()
            } else {
                showWeightImperial()
            }
            updateButtonState()
        }

        // Repaints the age row the same way as the age-sheet callback.
        setFragmentResultListener("ARGS_CALLBACK_DATE") { _, _ ->
            if (userDataPersonal.birthDay != null) {
                (binding!!.actionView as TextView).text =
                    "${userDataPersonal.getAgeCalculated()} ${getString(R.string.years_old).lowercase()}"
            }
            updateButtonState()
        }

    }

    /**
     * Registered only for the new-user or redo flows. Each emission re-runs setupViews and
     * setupListeners, so the listeners are registered again each time.
     */
    override fun setupObservers() {

        if (isNewUserFlow || isRedoDiet) {
            userDataViewModel.successLiveData.observe(viewLifecycleOwner, Observer { event ->
                setupViews()
                setupListeners()
            })

        }
    }

    override fun setupViews() {

        val userData = argsDelegate.data
        println(userData.objective)
        val countryDevice = draletoUtilsRefactor.getSimCountryCode(requireContext())
        println("countryDevice$countryDevice")
        // The country default only matters when a new data object is built below; an existing
        // object's stored units override it a few lines later.
        isMassMetric = countryCode != "US"
        isLengthMetric = countryCode != "US"


        // Reuses the view model's object if it has one. Otherwise it builds a blank one with -1
        // for height and weight and stores it back, so the fragment and the view model share one
        // instance.
        userDataPersonal = onboardingViewModel.personalData ?: OnBoardingUserDataPersonal(
            gender = "",
            language = "",
            actualWeightInKG = unsetValue.toDouble(),
            massVolumeSelected = if (isMassMetric) "metric" else "imperial",
            height = unsetValue,
            lengthMetricSelected = if (isLengthMetric) "metric" else "imperial",
            ftsInLabel = "",
            eneryMetricSelected = if (AppHelper.isRestrictedCountry(countryCode)) "kj" else "kcal",
            birthDay = null,
            objectiveData = userData,
            country = countryCode
        ).also { onboardingViewModel.personalData = it }

        // Overwritten on every call, even for a reused object, so the nav args and the app
        // language always win.
        userDataPersonal.objectiveData = userData
        userDataPersonal.language = mSharedPreferences.getAppLanguage()
        println(userDataPersonal.language)
        isMassMetric = userDataPersonal.massVolumeSelected == "metric"
        isLengthMetric = userDataPersonal.lengthMetricSelected == "metric"

        // The progress value depends on the tracking mode, step 3, and whether the objective
        // equals "Mantener Peso"; the result is pushed through setCountValue.
        val countValue = onboardingViewModel.calculateProgress(
            trackingMode, 3,
            userDataPersonal.objectiveData.objective == "Mantener Peso",
            false
        )
        onboardingViewModel.setCountValue(countValue)
        println("isREDODIET!! ${isRedoDiet}")
        onboardingViewModel.logEvent(OnBoardingEvent.ONBOARDING_INFO)

        if (userDataPersonal.birthDay != null) {
            (binding!!.actionView as TextView).text =
                "${userDataPersonal.getAgeCalculated()} ${getString(R.string.years_old).lowercase()}"
        }

        // Gender is stored as "Hombre" or "Mujer"; any other value, such as the blank default,
        // leaves the row text unchanged.
        if (userDataPersonal.gender == "Hombre") {
            (binding!!.menuView as TextView).text = getString(R.string.man)
        } else if (userDataPersonal.gender == "Mujer") {
            (binding!!.menuView as TextView).text = getString(R.string.woman)
        }

        // For an unset weight only the country decides the unit. Because the show helpers return
        // early on -1.0, a "US" device just sets isMassMetric to false and the row text stays the
        // same.
        if (userDataPersonal.actualWeightInKG == unsetValue.toDouble()) {
            if (countryCode == "US") {
                showWeightImperial()
            } else {
                showWeightMetric()
            }
        } else {
            if (isMassMetric) {
                showWeightMetric()
            } else {
                showWeightImperial()
            }
        }
        // The same rule applies to height: an unset value only flips isLengthMetric, based on
        // whether the country is "US".
        if (userDataPersonal.height == unsetValue) {
            if (countryCode == "US") {
                showHeightImperial()
            } else {
                showHeightMetric()
            }
        } else {
            if (isLengthMetric) {
                showHeightMetric()
            } else {
                showHeightImperial()
            }
        }

        // Runs last, so the button reflects the row texts just drawn.
        updateButtonState()
    }

    /**
     * A field counts as selected when its row text differs from the R.string.you_used_free_trial
     * text and its data passes a check: birthDay is non-null, height is not 0, weight is not 0.0,
     * or gender is not empty. With height at -1 the data check passes, so that row is decided by
     * its text alone.
     */
    private fun updateButtonState() {
        val ageSelected = if (userDataPersonal.birthDay != null)
            (binding!!.actionView as TextView).text != getString(R.string.you_used_free_trial) else false

        val heightSelected =
            if (binding!!.counterText.text != getString(R.string.you_used_free_trial)) (userDataPersonal.height != 0) else false

        val weightSelected =
            if ((binding!!.pagerHost as TextView).text != getString(R.string.you_used_free_trial)) (userDataPersonal.actualWeightInKG != 0.0) else false

        val sexSelected =
            if ((binding!!.menuView as TextView).text != getString(R.string.you_used_free_trial)) (userDataPersonal.gender.isNotEmpty()) else false

        // The selected color is only ever applied here and never reset, so a row stays colored
        // once it has been selected.
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.TextColor)

        if (ageSelected) {
            (binding!!.actionView as TextView).setTextColor(selectedColor)
            binding!!.primaryIcon.imageTintList = ColorStateList.valueOf(selectedColor)
        }

        if (sexSelected) {
            (binding!!.menuView as TextView).setTextColor(selectedColor)
            binding!!.tertiaryIcon.imageTintList = ColorStateList.valueOf(selectedColor)
        }

        if (weightSelected) {
            (binding!!.pagerHost as TextView).setTextColor(selectedColor)
            binding!!.includedToolbar.imageTintList = ColorStateList.valueOf(selectedColor)
        }

        if (heightSelected) {
            binding!!.counterText.setTextColor(selectedColor)
            binding!!.secondaryIcon.imageTintList = ColorStateList.valueOf(selectedColor)
        }

        // El botón solo se activa cuando los cuatro datos están completos
        if (ageSelected && heightSelected && weightSelected && sexSelected) {
            binding!!.btnAboutYou.styleAsPrimaryButton(requireContext())
        } else {
            binding!!.btnAboutYou.styleAsSecondaryButton(requireContext())
        }


    }

}
