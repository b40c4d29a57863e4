/*
 * Immutable MemberAction value holding the one Profile it applies to.
 */
package app.functions

import profilemodel.Profile

data class AcceptPendingRequest(val member: Profile) : MemberAction
