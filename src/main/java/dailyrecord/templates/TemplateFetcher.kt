package dailyrecord.templates

import javax.inject.Inject

/**
 * The graph hands this to the plan-sharing screen's view model (app.taldaria.SharePlanViewModel),
 * which calls none of its members.
 */
class TemplateFetcher @Inject constructor()
