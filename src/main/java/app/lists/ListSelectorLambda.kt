package app.lists

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember

/**
 * The family plan member list's row key (ProgressTrackerSheetLambda's member rows): the member's
 * [PriveRiaMember.id] (guess: the membership's id, unique per row). [mode] is the lambda kind the
 * compiled caller passes.
 */
class ListSelectorLambda(private val mode: Int) : (Any?) -> Any {
    override fun invoke(member: Any?): Any = (member as PriveRiaMember).id
}
