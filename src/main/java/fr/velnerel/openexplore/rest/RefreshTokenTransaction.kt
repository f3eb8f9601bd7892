/*
 * Copies a new token and refresh token onto the first stored ConnectedUser.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.ConnectedUser
import fr.velnerel.openexplore.rest.model.GetTokenResponse

import io.realm.Realm

internal class RefreshTokenTransaction(private val response: GetTokenResponse) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // No filter is applied, so if several users are stored, only the first one found is
        // updated.
        val user = realm
                .where(ConnectedUser::class.java)
                .findFirst()

        // With no stored user, user is null, both assignments are skipped, and the response is
        // dropped.
        user?.token = response.token
        user?.refresh_token = response.refresh_token
    }
}
