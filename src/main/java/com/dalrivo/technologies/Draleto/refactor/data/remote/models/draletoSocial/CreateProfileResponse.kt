package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Answer of profile creation. */
class CreateProfileResponse
