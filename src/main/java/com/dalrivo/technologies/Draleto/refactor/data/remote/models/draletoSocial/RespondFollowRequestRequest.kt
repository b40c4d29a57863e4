package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of an answer to a follow request. */
class RespondFollowRequestRequest
