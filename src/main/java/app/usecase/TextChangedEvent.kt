package app.usecase

import javax.inject.Inject

/**
 * The source that the graph (SwitchingProvider case 73) hands to the plan's data loader
 * (PlanDataLoader), which calls none of its members.
 */
class TextChangedEvent @Inject constructor()
