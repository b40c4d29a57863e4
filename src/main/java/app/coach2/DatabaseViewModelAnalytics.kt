package app.coach2

import app.database.coroutines.DatabaseViewModel
import app.sync3.AnalyticsLogger

/**
 * The analytics logger of the database screen, as its own link-import flow reaches it
 * (analyticsManager.analytics(), which logs "createRecipeFromLinkSuccess").
 */
internal val DatabaseViewModel.analytics: AnalyticsLogger
    get() = analyticsManager.analytics()
