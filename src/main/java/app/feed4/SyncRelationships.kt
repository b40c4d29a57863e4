/*
 * An intent that carries profile relationship summaries keyed by string.
 */
package app.feed4

import profilemodel.ProfileRelationship as SocialRelationshipSummary

data class SyncRelationships(val relationships: Map<String, SocialRelationshipSummary>) : ProfileIntent
