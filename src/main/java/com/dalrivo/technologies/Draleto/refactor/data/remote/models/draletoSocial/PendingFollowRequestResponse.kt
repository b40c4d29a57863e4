package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** One follow request waiting for an answer. */
class PendingFollowRequestResponse
