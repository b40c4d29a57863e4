/*
 * Immutable MemberAction value holding the one Profile it applies to.
 */
package app.functions

import profilemodel.Profile

data class AddAdmin(val member: Profile) : MemberAction
