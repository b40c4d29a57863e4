package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import app.coroutines.observeLiveData

import app.meal.OnBoardingEvent

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataActivity
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem

import app.ui.binding.ListItemBinding

import onboarding.OnBoardingViewModel

import app.onboarding3.UserDataActivityArgs

import app.notifications4.isFragmentUsable
import app.notifications4.vibrateClickFragment

/**
 * Fragment para recopilar datos de actividad adicional del usuario durante el onboarding.
 * Permite seleccionar opciones para entrenamiento con o sin pesas.
 */
class InitialOnboardingActivityDataUserAdicFragment : BaseFragment() {

    // ViewModel compartido con la actividad
    private val viewModel: OnBoardingViewModel by activityViewModels()

    // Argumentos de navegación recibidos
    private val navArgs: UserDataActivityArgs by navArgs()

    // Flag que indica si se está rehaciendo el onboarding
    private val redoFlow by lazy { retrieveArgument<Boolean>("REDO_ONBOARDING") }

    // Caso de uso seleccionado por el usuario
    private val useCase by lazy { retrieveArgument<String>("TYPE_USE_CASE") }

    // Objeto que contiene todos los datos recopilados durante onboarding
    lateinit var userDataActivityAdic: OnBoardingUserDataActivity

    // View binding para acceder a las vistas
    var binding: ListItemBinding? = null

    // Flag que indica si se está restaurando el estado anterior
    private var restoredFromSaved = false

    /**
     * Inflate the view for the fragment based on a layout.
     *
     * @return the inflated [View]
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflar el layout para este fragmento
        binding = ListItemBinding.inflate(inflater, container)
        // Return the root android view
        return binding!!.root
    }

    /**
     * Define la lógica general del fragment: views y listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restart the onboarding if the activity data was lost
        if (viewModel.activityData == null) {
            initOnBoardingAgain(redoFlow)
        }
        // Resume the submission if the ViewModel is submitting and the data was restored
        if (viewModel.isSubmitting && restoredFromSaved) {
            // Runs before setupViews, so this relies on onCreate having set userDataActivityAdic
            // from viewModel.activityData; restoredFromSaved is only true when that assignment
            // happened.
            proceedWithUserData()
        }
        // Setup the views
        setupViews()
        // Setup the listeners
        setupListeners()
    }

    /**
     * Load the activity data, update the progress and log the screen event
     */
    override fun setupViews() {
        // The ViewModel copy wins over the nav argument, so changes made earlier in the flow
        // survive a recreated view. The argument is stored back so later screens read the same
        // object.
        val activityData = viewModel.activityData ?: navArgs.userDataActivity.also {
            viewModel.activityData = it
        }
        // Throws if both the ViewModel and the navigation argument have no activity data.
        userDataActivityAdic = activityData!!

        // activityIndex 5 is this screen's position in the progress count; isWeight is true only
        // for the "Mantener Peso" objective.
        val progress = viewModel.calculateProgress(
            useCase = useCase,
            5,
            userDataActivityAdic.personalData.objectiveData.objective == "Mantener Peso",
            false
        )
        viewModel.setCountValue(progress = progress)

        viewModel.logEvent(event = OnBoardingEvent.ONBOARDING_STRENGTH_TRAINING)
    }

    /**
     * Click listeners for the options and back handling in the redo flow
     */
    override fun setupListeners() {
        binding!!.leftList.setOnClickListener {
            Log.d("EVENTO_CLICK", "leftList CLICKED")
            proceedWithUserData()
        }
        binding!!.rightList.setOnClickListener {
            Log.d("EVENTO_CLICK", "rightList CLICKED")
            proceedWithUserData()
        }
        if (redoFlow) {
            // The callback is tied to the activity, not to viewLifecycleOwner, so each call to
            // setupListeners in the redo flow adds another one.
            activity?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            })
        }
    }

    /**
     * Proceed with the user data and navigate to the next screen
     */
    fun proceedWithUserData() {
        vibrateClickFragment(mSharedPreferences.isPhoneVibrationEnabled())
        // Both options set the same suggestion type, so the choice between leftList and rightList
        // does not change the stored data.
        userDataActivityAdic.personalData.suggestionType = 2.toString()
        viewModel.activityData = userDataActivityAdic
        // Analytics for the sequential flow are logged only on the first pass, not when redoing
        // the onboarding.
        if (!redoFlow) {
            val weights = userDataActivityAdic.weights
            draletoAnalyticsManager.logOnboardingSequentialStrengthTraining(
                weights = weights
            )
        }
        if (userDataActivityAdic.personalData.objectiveData.useCase == "trackCalories") {

            val plannerFood = "plannerFooodsTRACK ${viewModel.listState.value}"
            println(plannerFood)

            // Throws if listState has no value yet. With foods already present the scale is built
            // at once and the method returns before the observer is attached.
            if (viewModel.listState.value!!.isNotEmpty()) {
                val scale = OnBoardingUserDataScale(true, viewModel.getOrCreateFoodData())
                viewModel.scaleData = scale
                // Only the firebaseID of each planner item is kept in the food data.
                scale.foodData.items = viewModel.listState.value!!.map { item -> item.firebaseID }
                saveScaleAndNavigate(scale)
                return
            }
            // Wait for the plan foods before continuing
            observeLiveData(viewModel.getPlanLiveData(), viewLifecycleOwner, ::updatePlanReadiness)
        } else {
            // Use cases other than "trackCalories" skip the scale step and go straight to the
            // paywall.
            if (isFragmentUsable(this)) {
                findNavController().navigate(
                    R.id.action_initialOnboardingActivityDataUserAdicFragment_to_paywallPresentationFragment,
                    Bundle(),
                    null
                )
            }
        }
    }

    private fun updatePlanReadiness(list: List<PlannerFoodRecyclerItem>?) {
        if (list.isNullOrEmpty()) return
        val scale = OnBoardingUserDataScale(true, viewModel.getOrCreateFoodData())
        scale.foodData.items = list.map { it.firebaseID }
        viewModel.scaleData = scale
        saveScaleAndNavigate(scale)
    }

    /**
     * Build the plan when maintaining weight and navigate to the next screen
     * @param scale
     */
    private fun saveScaleAndNavigate(scale: OnBoardingUserDataScale) {
        // The plan is built here only for the "Mantener Peso" objective; other objectives navigate
        // without building it.
        if (scale.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso") {
            viewModel.buildPlan(
                scale,
                requireContext(),
                null
            )
        }
        // Navigation is guarded because this can run from a LiveData callback after the fragment
        // is no longer usable.
        if (isFragmentUsable(this)) {
            findNavController().navigate(
                R.id.action_initialOnboardingActivityDataUserAdicFragment_to_paywallPresentationFragment,
                Bundle(),
                null
            )
        }
    }

    override fun setupObservers() {
        // No observers needed for this fragment
    }

    /**
     * Handle the restoration of the fragment
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the activity
        val lastOnboardingViewSaved = mSharedPreferences.getLastOnboardingViewSaved()
        // Restores only when the saved screen name differs from this screen's own key and a
        // submission was in progress; every other case clears isSubmitting. Both checks read
        // getLastOnboardingViewSaved, so the inner emptiness test sees the same value as the outer
        // one.
        if (lastOnboardingViewSaved != "ONBOARDING_DATA_ACTIVITY_ADIC" && viewModel.isSubmitting) {
            val lastOnboardingDataSaved = mSharedPreferences.getLastOnboardingViewSaved()
            if (!lastOnboardingDataSaved.isNullOrEmpty()) {
                viewModel.activityData?.let {
                    userDataActivityAdic = it
                    restoredFromSaved = true
                }
            } else viewModel.isSubmitting = false
        } else viewModel.isSubmitting = false
    }

    /**
     * Save the activity to the SharedPreferences
     */
    override fun onPause() {
        super.onPause()
        // Save the activity to the SharedPreferences
        if (!userDataActivityAdic.personalData.objectiveData.redoDiet && !viewModel.isSubmitting) {
            Log.d("SAVE_ONBOARDING_DATA", "ONBOARDING_DATA_ACTIVITY_ADIC")
            mSharedPreferences.setLastOnboardingViewSaved("ONBOARDING_DATA_ACTIVITY_ADIC")
            // The whole activity data object is serialized with Gson so the screen can be restored
            // after the process ends.
            val userDataActivityString = Gson().toJson(userDataActivityAdic)
            mSharedPreferences.setLastOnboardingDataSaved(userDataActivityString)
        }
    }

}
