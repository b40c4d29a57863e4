package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/**
 * The call form ResultHandler uses on the IO dispatcher after a check-in photo is replaced: adds
 * [weight] to [viewModel] and saves it, as the [UpdateWeightCoroutine] block does (an error is
 * only printed).
 */
internal suspend fun updateWeight(viewModel: ProgressTrackerViewModel, weight: Weight) {
    UpdateWeightCoroutine(viewModel, weight).invoke()
}
