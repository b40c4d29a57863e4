package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Number of unread notifications. */
class UnreadCountResponse
