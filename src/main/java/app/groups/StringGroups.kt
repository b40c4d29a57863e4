package app.groups

/**
 * The outlined compose helpers ([createfood.AnalyticsLogger2]) under the name app.ui.ContentLambda
 * imports them by, as app.plan2.ContentLambda imports them "as StringGroups".
 */
typealias StringGroups = createfood.AnalyticsLogger2
