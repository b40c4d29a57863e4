package app.plan2

import androidx.compose.runtime.Composer

/**
 * The diary page's remembered view-model actions (DailyPagerContent): each returns the action that
 * [factory] builds for the view model, rebuilt only when the view model changes, as
 * `remember(viewModel) { viewModel::action }` does. The names follow the action's arity: none, one
 * value, or an (item, meal) pair.
 */
object DiaryComponents {
    @JvmStatic
    fun <V, R> rememberAction(viewModel: V, factory: (V) -> R, composer: Composer): R = remembered(viewModel, factory, composer)

    @JvmStatic
    fun <V, R> rememberValueAction(viewModel: V, factory: (V) -> R, composer: Composer): R = remembered(viewModel, factory, composer)

    @JvmStatic
    fun <V, R> rememberPairAction(viewModel: V, factory: (V) -> R, composer: Composer): R = remembered(viewModel, factory, composer)

    @Suppress("UNCHECKED_CAST")
    private fun <V, R> remembered(viewModel: V, factory: (V) -> R, composer: Composer): R {
        val changed = composer.changed(viewModel)
        var action = composer.rememberedValue()
        if (changed || action === Composer.Empty) {
            action = factory(viewModel)
            composer.updateRememberedValue(action)
        }
        return action as R
    }
}
