package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

/**
 * The remembered click wrapper that a clickable row keeps for its onClick (NutritionScoreComposables kind 27,
 * ComposableLambda kind 21): invoking it runs [onClick]. [kind] is kept as the callers pass it.
 */
class ProgressHandler(private val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
