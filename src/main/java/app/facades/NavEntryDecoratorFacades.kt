package app.facades

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation3.runtime.SaveableStateHolderNavEntryDecorator
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator

/**
 * navigation3's saveable-state entry decorator (SaveableStateHolderNavEntryDecorator.kt) as the group
 * flow's route table (app.social.screens.SharedTransitionScreen) calls it in compiled form: only the
 * composer is passed, so the state holder is the library's default (rememberSaveableStateHolder()).
 * The profile screens' host (app.feed4.ProfileNavContentLambda) pairs the same decorator with the
 * view model store decorator in source form.
 */
object SaveableDecoratorsKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberSaveableDecorator(composer: Composer): SaveableStateHolderNavEntryDecorator<Any> =
        (@Composable { rememberSaveableStateHolderNavEntryDecorator<Any>() }
            as (Composer, Int) -> SaveableStateHolderNavEntryDecorator<Any>)(composer, 0)
}
