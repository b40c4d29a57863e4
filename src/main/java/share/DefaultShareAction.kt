package share

/**
 * The share menu's step that needs nothing done: the compare screen hands it in for hiding and
 * showing views around the screenshot (kinds 28 and 29), as [com.dalrivo.technologies.Draleto
 * .refactor.data.modelsViews.ShareMenuFunctionalities]' own defaults do.
 */
class DefaultShareAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
