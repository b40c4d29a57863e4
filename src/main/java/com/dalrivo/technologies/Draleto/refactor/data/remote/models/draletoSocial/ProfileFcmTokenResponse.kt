package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Answer of a push-token registration. */
class ProfileFcmTokenResponse
