package modifier

import androidx.compose.ui.Modifier

/** Modifier.Companion, the empty modifier chains start from, under the name compiled callers take its instance by. */
object ModifierRoot {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
