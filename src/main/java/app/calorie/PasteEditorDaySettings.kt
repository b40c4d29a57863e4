package app.calorie

/**
 * Representa o contexto necessário para aplicar um plano copiado em outro dia do editor.
 */
data class PasteEditorDaySettings(
    val targetDayOfWeek: Int,
    val copiedPlan: CaloriePlan,
) : PlanAction
