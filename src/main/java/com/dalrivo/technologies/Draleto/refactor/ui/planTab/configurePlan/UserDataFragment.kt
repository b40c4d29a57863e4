/*
 * Shows the user's age, gender and height on a configure-plan screen and sends taps to the screens
 * that edit them. onViewCreated makes two Gson deep copies of the user held by the base fragment:
 * mUserCopy is what setupViews draws, and userBackup keeps the state on entry. setupViews runs
 * once at creation and again whenever one of four fragment-result keys fires, each time redrawing
 * from mUserCopy. Listeners are attached 200 ms after the first draw, so that first setupViews
 * call runs with no listener in place.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as CalorieMacroUiState
import app.calories.ConfigurePlanViewModel
import app.databinding.BlogBinding
import app.meal.Gender
import app.notifications4.NotificationUtils
import app.notifications4.deepCopyWithGson
import app.onboarding.weight.AgePickerDialog as PickerAgeBottomSheet
import app.ui3.listenFragmentResult
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserDataFragment : CalorieMacroUiState() {

    /**
     * Scoped to the parent fragment, so this fragment shares the parent's instance of the view
     * model.
     */
    val viewModel: ConfigurePlanViewModel by viewModels({ requireParentFragment() })

    private var _binding: BlogBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has set it.
     */
    val binding get() = _binding!!

    /**
     * The deep copy that setupViews reads; it stays uninitialized when the guard in onViewCreated
     * fails.
     */
    lateinit var mUserCopy: User
    /**
     * A separate deep copy of the same user, so edits made to mUserCopy never reach it.
     */
    private lateinit var userBackup: User

    /** The user as it was on entry ([userBackup]), which the back and save handlers compare the edits with. */
    val mUserCopyBackup: User get() = userBackup


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BlogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both copies and the first draw happen only when the base fragment holds a user and
        // reports its core data ready; otherwise the view stays unfilled and no listener is
        // attached.
        if (mUserViewModel != null && isCoreDataAvailableToInit()) {
            mUserCopy = mUserViewModel!!.deepCopyWithGson()
            userBackup = mUserViewModel!!.deepCopyWithGson()
            setupViews()
            // Posted on the main looper instead of attached now, so taps and results are handled
            // only after a 200 ms delay.
            Handler(Looper.getMainLooper()).postDelayed({ setupListeners() }, 200)
        }

    }

    override fun setupListeners() {
        val b = binding

        // Container pricipal (para que todo el layout sea clickeable)
        b.clickable.container.setOnClickListener {
            // The container, the height text and the gender text all go to the same destination.
            NavHostFragment.findNavController(this).navigate(
                R.id.action_userData_fragment_component_to_main_dataUser_fragment
            )
        }

        // Altura
        b.heightText.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                R.id.action_userData_fragment_component_to_main_dataUser_fragment
            )
        }

        // Genero
        b.genderText.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                R.id.action_userData_fragment_component_to_main_dataUser_fragment
            )
        }

        // Escuchas
        listenFragmentResult(
            this@UserDataFragment,
            "ARGS_CALLBACK"
        ) { _, _ ->
            setupViews()
        }

        // Like ARGS_CALLBACK above, each key ignores the result bundle and only redraws from
        // mUserCopy, so a redraw shows a change only if mUserCopy itself was updated.
        listenFragmentResult(
            this@UserDataFragment,
            "ARGS_CALLBACK_GENERIC_PICKER"
        ) { _, _ ->
            setupViews()
        }

        listenFragmentResult(
            this@UserDataFragment,
            "AGRS_USERS"
        ) { _, _ ->
            setupViews()
        }

        listenFragmentResult(
            this@UserDataFragment,
            "callback_PickerAgeBottomSheet"
        ) { _, _ ->
            setupViews()
        }


        // Tied to the view's lifecycle owner, so it is removed when the view is destroyed; while
        // active it replaces the default back handling with navigateUp.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavHostFragment.findNavController(this@UserDataFragment).navigateUp()
                }
            }
        )

        b.ageText.setOnClickListener {
            // Shown with the parent's fragment manager, not this fragment's child manager.
            PickerAgeBottomSheet().show(
                parentFragmentManager,
                "PickerAgeBottomSheet"
            )
        }


    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        val b = binding
        val user = mUserCopy

        // Edad
        b.ageText.text = "${user.getAge()} ${getString(R.string.label_years)}"

        // Género
        Log.d("gender", user.gender.toString())
        // Matches the stored gender against each enum key; with no match genderEnum is null, and
        // the text is set to null, which clears it.
        val genderEnum = Gender.values().firstOrNull { it.key == user.gender }
        b.genderText.text = genderEnum?.let {
            NotificationUtils.getStringResource(it.label, requireContext())
        }

        // Preferencia de métrica
        val lengthUnit = user.preferences?.metricPreferences?.lengthUnit

        // Any unit other than exactly "metric" or "imperial", including a null preferences or
        // metricPreferences, throws InconsistentData, both on the first draw and on every result
        // redraw.
        when (lengthUnit) {
            "metric" -> {
                // Altura en cm
                b.heightText.text = "${user.height} cm"
            }
            "imperial" -> {
                // Altura imperial
                val (ft, inch) = UnitConverter.toFeetInches(user.height)
                val unitFeet = getString(R.string.label_ft)
                val unitInches = getString(R.string.label_inch)
                // Reads as feet, the ft label, inches, then the inch label, e.g. 5 and 7 from
                // toFeetInches give "5 <ft label> 7 <inch label>".
                b.heightText.text = "$ft $unitFeet $inch $unitInches"
            }
            else -> throw Failure.InconsistentData()
        }

    }

}
