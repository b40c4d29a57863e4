package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.belraVo

/**
 * The food estimate the server returns for a combined package + label scan
 * (MealRepository.scanFoodEstimate reads it from the response data with Gson;
 * BelraVoViewModel.estimateResponse publishes it; CreateFoodUIState.originalScannerEstimatedData
 * keeps the first one).
 *
 * Guess: no caller in the tree reads a field of it, so its fields are not known and none are
 * declared here; Gson skips the fields of the JSON that the class does not name.
 */
class BelraVoEstimateResponse {
    override fun toString(): String = "BelraVoEstimateResponse()"
}
