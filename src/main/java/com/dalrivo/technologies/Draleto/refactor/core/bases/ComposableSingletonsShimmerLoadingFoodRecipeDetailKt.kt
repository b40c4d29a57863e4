/*
 * Exposes the two shimmer placeholder layouts as composable lambda values with a
 * BoxWithConstraintsScope receiver, each one only calling its matching function.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

object ComposableSingletonsShimmerLoadingFoodRecipeDetailKt {
    internal val lambda_1: @Composable BoxWithConstraintsScope.() -> Unit = {
        ShimmerLoadingFoodRecipeDetailLambda1()
    }

    internal val lambda_2: @Composable BoxWithConstraintsScope.() -> Unit = {
        ShimmerLoadingFoodRecipeDetailLambda2()
    }
}
