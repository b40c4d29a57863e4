package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import app.calories.ConfigurePlanViewModel
import app.calories.SuggestionSwitchListener
import app.meal.PlannerSuggestionType
import app.ui.binding.FragmentRecomendationsTypesBinding
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The planner's suggestion types: the diet switch (simple foods, plannerSuggestionType 1) and the
 * recipes switch (type 0). At most one is on and one must stay on; SuggestionSwitchListener saves
 * each change through [viewModel].
 */
class RecomendationsTypesFragment : BaseFragment() {

    val viewModel: ConfigurePlanViewModel by viewModels()

    private var _binding: FragmentRecomendationsTypesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    /**
     * A copy of the account user, made on first read. The copy is shallow, so its diet is the
     * account user's diet: the switches change that diet's plannerSuggestionType.
     */
    val userData: Lazy<User> = lazy { mUserViewModel!!.copy() }

    val dietListener: CompoundButton.OnCheckedChangeListener = SuggestionSwitchListener(this, 0)
    val recipesListener: CompoundButton.OnCheckedChangeListener = SuggestionSwitchListener(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecomendationsTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the user or core data nothing is shown and no listener is attached.
        if (mUserViewModel != null && isCoreDataAvailableToInit()) {
            setupViews()
            setupListeners()
            setupObservers()
        }
    }

    override fun setupViews() {
        // The switches are set before their listeners are attached, so this does not save anything.
        // Type 2 (both) shows as simple foods, the one-type reading the other screens use.
        val isDiet = userData.value.diet.getPlannerSuggestionValueWithoutBothSelection() == PlannerSuggestionType.SIMPLE_FOODS.value
        binding.dietSwitch.isChecked = isDiet
        binding.recipesSwitch.isChecked = !isDiet
    }

    override fun setupListeners() {
        binding.dietSwitch.setOnCheckedChangeListener(dietListener)
        binding.recipesSwitch.setOnCheckedChangeListener(recipesListener)
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
