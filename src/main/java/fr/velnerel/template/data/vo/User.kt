/*
 * Holds a user record whose id, when not passed, is a fresh random UUID string, so two users built
 * without one get different ids.
 */
package fr.velnerel.template.data.vo

import java.util.UUID

class User(
    val id: String = UUID.randomUUID().toString(),
    val username: String?=null,
    val email: String?=null,
    val applicationId: String?=null,
    val picture: String?=null,
    val createdAt: Long?=null,
    val updatedAt: Long?=null,
    val deletedAt: Long?=null,
    val lastname: String?=null,
    val firstname: String?=null
)
