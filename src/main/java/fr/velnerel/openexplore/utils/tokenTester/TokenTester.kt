/*
 * Contract for checking whether a given token string has expired.
 */
package fr.velnerel.openexplore.utils.tokenTester

interface TokenTester {
    fun isExpired(token: String): Boolean
}
