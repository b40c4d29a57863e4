package entries

/**
 * A row of the paged entry list (PriveRiaPageContent's mode 1). Guess: rows are told apart by
 * [id], which keys the list's load-more effect.
 */
interface Entry {
    val id: String
}
