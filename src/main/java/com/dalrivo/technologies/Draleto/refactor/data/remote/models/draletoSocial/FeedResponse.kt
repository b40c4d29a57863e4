package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** One page of the home feed. */
class FeedResponse
