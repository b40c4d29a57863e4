package app.keywords

import javax.inject.Inject

/**
 * The dumb-keyword use case that the graph hands to the database tab's view model
 * (DatabaseViewModel). Its getDumbKeywords reads the local keyword table through dao, a table the
 * tree does not hold yet.
 */
class KeywordUseCase @Inject constructor()
