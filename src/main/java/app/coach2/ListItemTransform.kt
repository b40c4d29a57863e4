package app.coach2

import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data.ListDataFinal

/**
 * The text of one list entry for joinToString: hands on to [CoachLambda] with the same id (id 22
 * indents by depth and prefixes "N." or a bullet).
 */
class ListItemTransform(val id: Int) : (ListDataFinal) -> CharSequence {
    override fun invoke(item: ListDataFinal): CharSequence = CoachLambda(id).invoke(item).toString()
}
