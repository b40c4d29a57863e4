package app.display

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.ui.NavDisplay

/** navigation3's NavDisplay as the compiled route tables (app.social.screens.SharedTransitionScreen) call it. */
object NavDisplayHost {
    /**
     * [NavDisplay] over [backStack] in the compiled call form: the composer, its changed bits and the
     * defaults mask last. A null [contentAlignment], [onBack] or [sceneStrategy] (bits 2, 3 and 5 of
     * [defaults]) takes NavDisplay's default (top start; back pops the last entry; single pane);
     * [predictivePopTransitionSpec] is the (scope, swipe edge) transition.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun display(
        backStack: List<NavKey>,
        modifier: Modifier,
        contentAlignment: Alignment?,
        onBack: (() -> Unit)?,
        entryDecorators: List<*>,
        sceneStrategy: SceneStrategy<NavKey>?,
        transitionSpec: (AnimatedContentTransitionScope<Scene<NavKey>>) -> ContentTransform,
        popTransitionSpec: (AnimatedContentTransitionScope<Scene<NavKey>>) -> ContentTransform,
        predictivePopTransitionSpec: Any,
        entryProvider: (NavKey) -> NavEntry<NavKey>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val decorators = entryDecorators as List<NavEntryDecorator<NavKey>>
        val predictivePop = predictivePopTransitionSpec as AnimatedContentTransitionScope<Scene<NavKey>>.(Int) -> ContentTransform
        val alignment = if (defaults and 4 != 0 || contentAlignment == null) Alignment.TopStart else contentAlignment
        val back: () -> Unit = onBack ?: { (backStack as? MutableList<NavKey>)?.removeLastOrNull() }
        (@Composable {
            if (sceneStrategy == null) {
                NavDisplay(
                    backStack = backStack,
                    modifier = modifier,
                    contentAlignment = alignment,
                    onBack = back,
                    entryDecorators = decorators,
                    transitionSpec = transitionSpec,
                    popTransitionSpec = popTransitionSpec,
                    predictivePopTransitionSpec = predictivePop,
                    entryProvider = entryProvider,
                )
            } else {
                NavDisplay(
                    backStack = backStack,
                    modifier = modifier,
                    contentAlignment = alignment,
                    onBack = back,
                    entryDecorators = decorators,
                    sceneStrategies = listOf(sceneStrategy),
                    transitionSpec = transitionSpec,
                    popTransitionSpec = popTransitionSpec,
                    predictivePopTransitionSpec = predictivePop,
                    entryProvider = entryProvider,
                )
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
