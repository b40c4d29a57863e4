/*
 * Holds a post id and its group id together as one value.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

data class SocialShareDeepLinkData(
    val postId: Long,
    val groupId: Long
)
