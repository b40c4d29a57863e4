package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of a request to join a group. */
class MemberRequest
