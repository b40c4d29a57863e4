/*
 * Item body for a reorderable column. It ignores the incoming changed mask and passes the
 * ItemIndexPair scope, the captured index, label, enabled flag, both callbacks and the composer to
 * m_2.h with a fixed 8.
 */
package composables

import app.reorder.ItemIndexPair
import androidx.compose.runtime.Composer
import com.facebook.appevents.m_2

class ReorderableItemContent(
    val index: Int,
    val label: String,
    val enabled: Boolean,
    val onClick: Function0<Unit>,
    val onChange: Function1<Any?, Unit>
) : Function3<ItemIndexPair, Composer, Int, Unit> {

    override fun invoke(p1: ItemIndexPair, p2: Composer, p3: Int): Unit {
        val scope: ItemIndexPair = p1
        val composer: Composer = p2
        m_2.h(
            scope,
            index,
            label,
            enabled,
            onClick,
            onChange,
            composer,
            8
        )
        return Unit
    }
}
