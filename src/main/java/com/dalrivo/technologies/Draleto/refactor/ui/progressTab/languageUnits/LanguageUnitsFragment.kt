package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressViewModel
import app.ui.lambdas.CallbackDispatcher
import app.ui.lambdas.DispatchFunction0
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import kotlinx.coroutines.launch
import progress.units.FragmentOwnerProvider
import progress.units.LanguageUnitsLoadCoroutine
import progress.units.PickerClickListener

/**
 * Language and units settings: app language, food database language, mass/volume, length and
 * energy units. Each row opens a PickerListFragment ([PickerClickListener]); the picked value comes
 * back as "ARGS_CALLBACK_GENERIC_PICKER" and is saved by [CallbackDispatcher] case 5. Shown from the
 * settings as a screen, or from the food search as a bottom sheet ("ARGS_IS_BOTTOMSHEET").
 */
class LanguageUnitsFragment : BaseBottomSheet() {

    var binding: FragmentLanguageUnitsBinding? = null

    val progressViewModel: Lazy<ProgressViewModel> = viewModels()

    /** The activity's plan view model, refreshed when a unit changes so the plan shows it. */
    val planViewModelDelegate: Lazy<PlanViewModel> = createViewModelLazy(
        PlanViewModel::class,
        { FragmentOwnerProvider(this, 0).invoke() as ViewModelStore },
        { FragmentOwnerProvider(this, 1).invoke() as CreationExtras },
        { FragmentOwnerProvider(this, 2).invoke() as ViewModelProvider.Factory },
    )

    val isBottomSheet: Lazy<Any?> = lazy(DispatchFunction0(this, 8))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentLanguageUnitsBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mUserViewModel == null) return
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        val user = mUserViewModel ?: return
        val preferences = user.preferences?.metricPreferences
        with(binding!!) {
            languageValue.text = user.fetchLanguageString(requireContext(), sharedPreferences)
            databaseLanguageValue.text = user.fetchDatabaseLanguageString(requireContext())
            if (preferences != null) {
                val mass = preferences.fetchMassVolumesToShow()
                val length = preferences.fetchLengthToShow()
                val energy = preferences.fetchUnitOfCalorieToShow()
                massUnitView.text = mass
                massVolumeUnitValue.text = mass
                lengthUnitView.text = length
                lengthUnitValue.text = length
                energyUnitView.text = energy
                energyUnitValue.text = energy
            }
        }
    }

    override fun setupListeners() {
        with(binding!!) {
            backButton.setOnClickListener {
                if (isBottomSheet.value == true) dismiss() else PickerClickListener(this@LanguageUnitsFragment, 0).onClick(it)
            }
            languageView.setOnClickListener(PickerClickListener(this@LanguageUnitsFragment, 1))
            databaseLanguageView.setOnClickListener(PickerClickListener(this@LanguageUnitsFragment, 2))
            massUnitView.setOnClickListener(PickerClickListener(this@LanguageUnitsFragment, 3))
            lengthUnitView.setOnClickListener(PickerClickListener(this@LanguageUnitsFragment, 4))
            energyUnitView.setOnClickListener(PickerClickListener(this@LanguageUnitsFragment, 5))
        }
        setFragmentResultListener("ARGS_CALLBACK_GENERIC_PICKER") { key, result -> CallbackDispatcher(this, 5).invoke(key, result) }
    }

    override fun setupObservers() {
        // A saved unit changes the user: the rows show it and the plan is recomputed with it.
        var firstValue = true
        mMenuSharedViewModels.switchedData.observe(viewLifecycleOwner) {
            if (firstValue) {
                firstValue = false
            } else {
                setupViews()
                viewLifecycleOwner.lifecycleScope.launch { LanguageUnitsLoadCoroutine(this@LanguageUnitsFragment).load() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
