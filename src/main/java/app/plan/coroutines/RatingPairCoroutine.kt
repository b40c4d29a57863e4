package app.plan.coroutines

/**
 * Hands the review dialog's answer (shown, value) to the menu: [PlanViewModel.ratingPair], which
 * MenuActivity collects (MenuActivityCollector 0: the NPS dialog, then the pair is cleared).
 */
internal suspend fun setPairCoroutine(viewModel: PlanViewModel, pair: Pair<Boolean, Int>?) {
    viewModel.ratingPair.emit(pair)
}
