package app.callbacks

/**
 * The remembered person-click callback of the people search list (app.list.SearchItemContent):
 * kinds 8 and 16 (the two list variants) both hand the clicked profile id on to [onSelect].
 * Guess: both kinds only forward; the kind is kept so each variant remembers its own instance.
 */
class ItemCallback(
    private val onSelect: (String) -> Unit,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(profileId: String) = onSelect(profileId)
}
