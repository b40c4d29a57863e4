package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The compose `viewModel(modelClass, owner, key, factory, extras)` as the decompiled screens call
 * it, through its class name with the composer and its changed/default bits passed in:
 * `ViewModelKt.viewModel(Model::class.java, owner, null, factory, extras, composer, changed, 0)`.
 */
object ViewModelKt {

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun <VM : ViewModel> viewModel(
        modelClass: Class<VM>,
        owner: ViewModelStoreOwner,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): VM = (@Composable {
        androidx.lifecycle.viewmodel.compose.viewModel(modelClass, owner, key, factory, extras)
    } as (Composer, Int) -> VM)(composer, 0)
}
