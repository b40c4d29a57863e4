package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** One page of suggested profiles. */
class SuggestedProfilesResponse
