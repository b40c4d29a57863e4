package app.plan2

import androidx.compose.runtime.Composer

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
}
