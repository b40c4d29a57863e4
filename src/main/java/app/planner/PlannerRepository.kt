package app.planner

import javax.inject.Inject

/**
 * The planner repository that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class PlannerRepository @Inject constructor()
