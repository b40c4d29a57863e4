package app.notes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.notes.ui.TagButton
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * The note tag chip in the compiled form that ContentLambda's tag flow calls it: the composer, its
 * changed bits and the defaults mask come last.
 */
object NoteTagChips {
    /**
     * Guess: [TagButton] with the selected or default colours ([selected]); a tap calls [onClick].
     * The modifier, text colour and cut flag are left to TagButton's own defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun noteTagChip(modifier: Modifier?, tag: NoteTag, textColor: Long, onClick: () -> Unit, selected: Boolean, cutText: Boolean, composer: Composer, changed: Int, defaults: Int) =
        (@Composable { TagButton(tag, selected, onClick) } as (Composer, Int) -> Unit)(composer, 0)
}
