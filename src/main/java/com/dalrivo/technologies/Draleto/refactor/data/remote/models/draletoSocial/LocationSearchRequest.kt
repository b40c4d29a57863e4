package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of a location search. */
class LocationSearchRequest
