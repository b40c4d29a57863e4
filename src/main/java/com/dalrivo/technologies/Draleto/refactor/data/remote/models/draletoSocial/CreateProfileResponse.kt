package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Answer of profile creation. Guess: the created profile, in the wire shape of every profile. */
typealias CreateProfileResponse = ProfileResponse
