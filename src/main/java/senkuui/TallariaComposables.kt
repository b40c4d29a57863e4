package senkuui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import tallaria.TallariaViewModel

/** Guess: the Tallaria screen content in the compiled form SwitchFunction2 calls: the logged meal items, a spinner while [flag] is set. */
object TallariaComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun TallariaContent(viewModel: TallariaViewModel, flag: Boolean, composer: Composer, changed: Int) {
        (@Composable {
            val items = viewModel.mealItemsFlow.collectAsState()
            Column {
                if (flag) CircularProgressIndicator()
                for (item in items.value) Text(item.toString())
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
