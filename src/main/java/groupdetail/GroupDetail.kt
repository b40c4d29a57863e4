package groupdetail

/**
 * The user's social profile as the ranking screen passes it (RankingContent's groupDetail, whose
 * restart lambda app.compose4.ScreenContentLambda holds it as a [profilemodel.Profile]; its id is what
 * the month and participation events carry).
 */
typealias GroupDetail = profilemodel.Profile
