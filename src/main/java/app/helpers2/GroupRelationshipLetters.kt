package app.helpers2

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMemberStatus
import group.model.GroupRelationship

/**
 * [GroupRelationship.memberStatus] and [GroupRelationship.isMember] under the letters the compiled
 * group check reads them by (StringResources.canViewGroup), the first two fields in the
 * constructor's order.
 */
val GroupRelationship.a: GroupMemberStatus get() = memberStatus
val GroupRelationship.b: Boolean get() = isMember
