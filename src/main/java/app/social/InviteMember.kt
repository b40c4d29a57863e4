/*
 * Action pairing the profile that sends a group invitation with the profile that receives it.
 */
package app.social

data class InviteMember(
    val inviterProfileId: String,
    val invitedProfileId: String,
) : SocialAction
