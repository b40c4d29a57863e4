package app.feed4

/**
 * Relationship summaries keyed by a string id, passed as a profile intent.
 */
data class SyncRelationships(val relationships: Map<String, SocialRelationshipSummary>) : ProfileIntent
