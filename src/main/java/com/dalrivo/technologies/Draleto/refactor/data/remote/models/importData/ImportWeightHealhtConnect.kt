package com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/**
 * A weight read from Health Connect for the import; [haveConflict] when the user already logged a
 * weight in the app on its day.
 */
data class ImportWeightHealhtConnect(
    val weight: Weight,
    val haveConflict: Boolean,
)
