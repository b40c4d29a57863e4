/*
 * Wraps a member-deletion callback as a no-argument action: invoking it passes the captured member
 * to onDeleteMember whatever kind holds, and needs member to be non-null.
 */
package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember

internal class PriveRiaMemberAction(
    val onDeleteMember: (PriveRiaMember) -> Unit,
    val member: PriveRiaMember?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onDeleteMember(member!!)
            1 -> onDeleteMember(member!!)
            else -> onDeleteMember(member!!)
        }
    }
}
