package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** One place found by a location search. */
class LocationSearchResponseItem
