package app.notifications

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import kotlinx.coroutines.delay

/**
 * Reveals the sections after a 600 ms delay; binding must still exist when it resumes or the !!
 * throws.
 */
internal suspend fun fadeInContent(owner: NotificationsFragment) {
    delay(600)
    owner.binding!!.O.alpha = 1f
    owner.binding!!.j.alpha = 1f
    owner.binding!!.P.alpha = 1f
    owner.binding!!.n.alpha = 1f
    owner.binding!!.I.alpha = 1f
    owner.binding!!.l.alpha = 1f
    owner.binding!!.J.alpha = 1f
    owner.binding!!.m.alpha = 1f
    owner.binding!!.H.alpha = 1f
    owner.binding!!.k.alpha = 1f
    // Sections are re-enabled in the same step that makes them opaque, so nothing is clickable
    // while hidden.
    owner.setSectionsEnabled(true)
    owner.binding!!.Q.alpha = 1f
    owner.binding!!.M.alpha = 1f
    owner.binding!!.o.alpha = 1f
    owner.binding!!.e.alpha = 1f
    // These helpers run last so their own alpha rules override the blanket 1f set above.
    owner.updateSwitchAlphas()
    owner.updateMealAlphas()
    owner.updatePremiumAlpha()
}
