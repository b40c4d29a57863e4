package app.clicks

/**
 * Click of one dropdown option: hands [option] to the menu's selection callback [onSelect]
 * (ShareLambda's dropdown menu body, kind 10); a null callback does nothing.
 */
class OptionClickLambda(
    private val kind: Int,
    private val onSelect: Function1<*, *>?,
    private val option: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as ((Any?) -> Any?)?)?.invoke(option)
    }
}
