package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** The admins of a group. */
class GroupAdminsResponse
