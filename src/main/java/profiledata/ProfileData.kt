package profiledata

/** Guess: the social profile whose photo ComposeContentLambda3's profile header and tabs show: [profilemodel.Profile]. */
typealias ProfileData = profilemodel.Profile
