package app.network

import javax.inject.Inject

/**
 * The translation API that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class TranslationApi @Inject constructor()
