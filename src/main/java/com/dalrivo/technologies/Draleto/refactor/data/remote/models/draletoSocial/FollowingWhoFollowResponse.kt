package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** A followed profile that also follows the group: the same summary as every other short profile. */
typealias FollowingWhoFollowResponse = ProfileSummaryResponse
