package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of a follow request. */
class SendFollowRequestRequest
