/*
 * Marks an admin's profile as the target of a demotion member action.
 */
package app.functions

import profilemodel.Profile

data class DemoteAdmin(val admin: Profile) : MemberAction
