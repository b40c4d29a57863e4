/*
 * Calls one paywall composable with the stored PaywallUIState when invoked as a (Composer, Int)
 * lambda: mode 0 draws ActionButtons, any other mode showPriceSubtitle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState

import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class PaywallStateContent(val state: PaywallUIState, val changed: Int, val mode: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, unused: Int) {
        when (mode) {
            // The lowest bit of the stored changed flags is set before updateChangedFlags; the Int
            // passed to invoke is ignored.
            0 -> PaywallComposables2.ActionButtons(state, composer, updateChangedFlags(changed or 1))
            else -> PaywallComposables.showPriceSubtitle(state, composer, updateChangedFlags(changed or 1))
        }
    }
}
