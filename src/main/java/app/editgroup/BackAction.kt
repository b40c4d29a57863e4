package app.editgroup

/** Loads the group [groupId] to edit. */
data class BackAction(val groupId: Long) : NutritionScoreAction
