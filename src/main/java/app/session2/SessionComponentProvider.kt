package app.session2

import com.google.firebase.FirebaseApp
import dagger.internal.Provider
import app.notifications4.CarbsOptions
import app.ui.binding.ListBottomSheet

// Builds one of several session components from a single upstream provider, chosen by variant
class SessionComponentProvider(
    private val source: Provider<*>,
    private val variant: Int
) : Provider<Any> {
    /**
     * Any variant other than 0 or 1 builds ListBottomSheet; a wrongly typed upstream value throws
     * ClassCastException.
     */
    override fun get(): Any = when (variant) {
        0 ->
            CancellationHandler.create(source.get() as FirebaseApp)
        1 ->
            CarbsOptions(source.get() as TextStyle2)
        else ->
            ListBottomSheet(source.get() as CaloriesUpdateJob)
    }
}
