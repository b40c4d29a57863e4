/*
 * Hosts NumberOfMealsFragment as a child in the FrameLayoutFasting container, with arguments
 * marking it as opened from fasting and not as a bottom sheet. The view is inflated from
 * ContentInfoParams. setupViews then adds the child, and setupObservers starts collecting the
 * activity-scoped FastingViewModel state.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import A.ContentInfoParams

import app.fasting.FastingViewModel

import app.format.PermissionChecker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment

import javax.inject.Inject

import kotlinx.coroutines.launch

class FastingNumberOfMealsFragment : Hilt_FastingNumberOfMealsFragment() {
    val viewModel: FastingViewModel by activityViewModels()
    lateinit var binding: ContentInfoParams
    @Inject
    lateinit var permissionsManager: PermissionChecker



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment framework attaches the returned root itself.
        val view =
            ContentInfoParams.inflate(LayoutInflater.from(requireContext()), null, false)

        binding = view
        return view.root

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    override fun setupViews() {
        val args = Bundle()
        args.putBoolean("ARGS_IS_BOTTOMSHEET",false)
        args.putBoolean("ARGS_IS_FROM_FASTING",true)
        val mealsFragment = NumberOfMealsFragment().apply {
            arguments = args
        }

        println("setupViewsssss")
        // commitAllowingStateLoss lets the add go through even after state has been saved, in
        // which case the transaction is not kept across a restore.
        childFragmentManager.beginTransaction().add(R.id.FrameLayoutFasting, mealsFragment, null).commitAllowingStateLoss()
    }

    override fun setupListeners() {

    }


    override fun setupObservers() {
        lifecycleScope.launch {
            // Collection lasts for the fragment's lifecycle and ignores every value.
            viewModel.fastingState.collect { }
        }
    }
}
