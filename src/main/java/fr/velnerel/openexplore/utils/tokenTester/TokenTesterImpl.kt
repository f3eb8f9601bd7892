/*
 * Decodes the token as a JWT, checking expiry with no leeway.
 */
package fr.velnerel.openexplore.utils.tokenTester

import com.auth0.android.jwt.JWT

class TokenTesterImpl : TokenTester {
    override fun isExpired(token: String) = JWT(token).isExpired(0)
}
