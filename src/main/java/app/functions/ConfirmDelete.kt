package app.functions

import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup.ManageGroupActions

/**
 * The delete confirmation of the group-management sheet (MemoryActionLambda kind 17): the group's
 * deletion, [ManageGroupActions.DeleteGroup]. Guess: confirming is what sends that action.
 */
typealias ConfirmDelete = ManageGroupActions.DeleteGroup
