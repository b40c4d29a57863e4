package app.ui.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The family plan member rows in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object FamilyMemberViews {

    /**
     * One family plan member's row (ComposeActionLambda3 kind 1): hands on to [MemberItem], which takes the
     * same user, member, delete flag and delete callback, composed afresh (change word 0).
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun FamilyMemberRow(user: User, member: PriveRiaMember, canDelete: Boolean, onDelete: (Any?) -> Unit, composer: Composer, changed: Int) =
        (@Composable { MemberItem(user, member, canDelete, onDelete as (PriveRiaMember) -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
}
