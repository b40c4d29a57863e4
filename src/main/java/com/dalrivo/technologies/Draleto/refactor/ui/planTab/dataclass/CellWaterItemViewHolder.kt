/*
 * Bundles a title, a WaterProgress value and three callbacks, the last taking a WaterProgress.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterProgress

/**
 * The generated equals compares the lambdas by reference, so freshly created lambdas make
 * otherwise equal instances unequal.
 */
@Keep
data class CellWaterItemViewHolder(
    val title: String,
    val callbackInfoListener: () -> Unit,
    val callbackMenu: () -> Unit,
    val callbacckSelectedWater: (water: WaterProgress) -> Unit,
    val waterProgress: WaterProgress
)
