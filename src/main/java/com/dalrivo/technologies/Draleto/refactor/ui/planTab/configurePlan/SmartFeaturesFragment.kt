package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.calories.PlanCompositionContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

/**
 * The plan's smart features sheet, opened from the plan tab (PlanFragmentActionLambda kind 23, with
 * ARGS_IS_BOTTOM_SHEET true, which DeferredActionFunction kind 19 reads back). Its content is
 * [PlanCompositionContent] in its themed mode. Guess: a Compose-only sheet, so the view setup steps
 * have nothing to bind.
 */
class SmartFeaturesFragment : BaseBottomSheet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { PlanCompositionContent(this@SmartFeaturesFragment, 1)() }
        }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }
}
