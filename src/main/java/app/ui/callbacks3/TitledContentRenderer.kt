/*
 * Acts as a composable lambda that takes a Composer and a changed mask and renders either IconRow
 * or com.bumptech.glide.d_2.P with the same icon, title and click callback. Kind 0, set by the
 * icon-first constructor, selects IconRow. The stored flags, with bit 0x1 set and passed through
 * updateChangedFlags, are used instead of the incoming changed value, which is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Renders one of two titled rows; the constructor used picks the row. */
class TitledContentRenderer private constructor(
    private val kind: Int,
    private val onClick: () -> Unit,
    private val iconRes: Int,
    private val title: String,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    constructor(iconRes: Int, title: String, onClick: () -> Unit, flags: Int) : this(0, onClick, iconRes, title, flags)

    constructor(onClick: () -> Unit, iconRes: Int, title: String, flags: Int) : this(1, onClick, iconRes, title, flags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> IconRow(
                iconRes,
                updateChangedFlags(flags or 0x1),
                composer,
                title,
                onClick,
            )
            else -> com.bumptech.glide.d_2.P(
                iconRes,
                updateChangedFlags(flags or 0x1),
                composer,
                title,
                onClick,
            )
        }
    }
}
