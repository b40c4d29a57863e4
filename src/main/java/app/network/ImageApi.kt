package app.network

import javax.inject.Inject

/**
 * The image API that the graph hands to the database tab's view model (DatabaseViewModel), which
 * calls none of its members.
 */
class ImageApi @Inject constructor()
