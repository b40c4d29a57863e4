package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

/**
 * The weights that hold a measured value: entries with no value or a value of 0 are left out, as
 * the weight chart leaves them out of its series.
 */
fun List<WeightImmutable>.fetchRealWeights(): List<WeightImmutable> =
    filter { it.value != null && it.value != 0.0 }
