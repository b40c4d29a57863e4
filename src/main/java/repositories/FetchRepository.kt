package repositories

import app.sync3.SocialRepositoryImpl

/** The notification settings screen's read side: it fetches a profile's settings through the social API ([api]). */
class FetchRepository(val api: SocialRepositoryImpl)
