package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Answer of the combined search. */
class SearchResponse
