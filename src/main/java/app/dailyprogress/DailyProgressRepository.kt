package app.dailyprogress

import javax.inject.Inject

/**
 * The daily progress store that the graph hands to the onboarding view model, which calls none of
 * its members.
 */
class DailyProgressRepository @Inject constructor()
