/*
 * Adapts two composable row calls to the (Composer, Int) -> Unit shape by storing their arguments
 * and replaying them on invoke. The constructor that starts with a String name sets kind 0 and
 * calls NamedOptionRow. The one taking a Modifier sets kind 1 and calls P3_2.a. A field that a
 * kind does not use is left null, and value is kept untyped and cast back per branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import S0.O3_2
import S0.P3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.components.NamedOptionRow
import androidx.compose.ui.Modifier

class ComposeWrapperLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val onChange: (Any?) -> Unit,
    private val selected: Boolean,
    private val name: String?,
    private val modifier: Modifier?,
    private val value: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    constructor(
        name: String,
        enabled: Boolean,
        selected: Boolean,
        value: Int?,
        onChange: (Any?) -> Unit,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, enabled, onChange, selected, name, null, value, changedFlags, defaultFlags)

    constructor(
        enabled: Boolean,
        onChange: (Any?) -> Unit,
        modifier: Modifier,
        selected: Boolean,
        value: O3_2,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, enabled, onChange, selected, null, modifier, value, changedFlags, defaultFlags)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Both branches OR 1 into the stored changed flags before updateChangedFlags. The
            // name!! and modifier!! hold only because the matching constructor always fills that
            // field for its kind.
            0 -> NamedOptionRow(name!!, enabled, selected, value as Int?, onChange, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
            else -> P3_2.a(enabled, onChange, modifier!!, selected, value as O3_2, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
        }
    }
}
