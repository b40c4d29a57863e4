package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of a profile search. */
class SearchProfilesRequest
