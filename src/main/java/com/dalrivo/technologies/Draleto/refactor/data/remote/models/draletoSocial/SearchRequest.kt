package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of the combined search. */
class SearchRequest
