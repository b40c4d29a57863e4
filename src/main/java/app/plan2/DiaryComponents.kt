package app.plan2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

/**
 * The diary page's remembered view-model actions (DailyPagerContent): each returns the action that
 * [factory] builds for the view model, rebuilt only when the view model changes, as
 * `remember(viewModel) { viewModel::action }` does. The names follow the action's arity: none, one
 * value, or an (item, meal) pair. Untyped, as the compiled page calls them.
 */
object DiaryComponents {
    @JvmStatic
    fun rememberAction(viewModel: Any?, factory: Function1<*, *>, composer: Composer): Any? = remembered(viewModel, factory, composer)

    @JvmStatic
    fun rememberValueAction(viewModel: Any?, factory: Function1<*, *>, composer: Composer): Any? = remembered(viewModel, factory, composer)

    @JvmStatic
    fun rememberPairAction(viewModel: Any?, factory: Function1<*, *>, composer: Composer): Any? = remembered(viewModel, factory, composer)

    @Suppress("UNCHECKED_CAST")
    private fun remembered(viewModel: Any?, factory: Function1<*, *>, composer: Composer): Any? {
        val changed = composer.changed(viewModel)
        var action = composer.rememberedValue()
        if (changed || action === Composer.Empty) {
            action = (factory as (Any?) -> Any?)(viewModel)
            composer.updateRememberedValue(action)
        }
        return action
    }

    /**
     * One diary card (DailyPagerContent.DiaryCardContent, each card type): the card's [content] in a
     * column whose size animates, a click on the card calling [onClick] (the page's header click,
     * which toggles the card in its list). Guess: [expanded], [key] and [cardStates] are the page's
     * own expansion bookkeeping and are not read here; [content] draws the card as it is.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ExpandableCard(
        key: Any?,
        cardStates: SnapshotStateMap<Any?, Any?>,
        onClick: Function0<*>,
        expanded: Boolean,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        Column(Modifier.fillMaxWidth().animateContentSize().clickable { onClick() }) {
            content(currentComposer, 0)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
