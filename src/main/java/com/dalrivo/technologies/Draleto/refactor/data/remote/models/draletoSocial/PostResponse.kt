package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Wire shape of a post. */
class PostResponse
