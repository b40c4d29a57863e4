/*
 * Carries the profile to remove from the group as a member action.
 */
package app.functions

import profilemodel.Profile

data class RemoveMember(val member: Profile) : MemberAction
