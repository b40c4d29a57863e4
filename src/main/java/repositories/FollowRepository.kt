package repositories

import app.sync3.SocialRepositoryImpl

/** The notification settings screen's write side: it sends a profile's changed settings through the social API ([api]). */
class FollowRepository(val api: SocialRepositoryImpl)
