package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Whether a username is free. */
class UsernameAvailabilityResponse
