/*
 * Performs the arithmetic of a Diffie-Hellman exchange on BigInteger values: g and p fix the group
 * and k is the local secret exponent. b gives g^k mod p, the value to send to the peer. After setA
 * stores the peer's value A, privateKey gives A^k mod p, the value both sides can compute. Both
 * getters recompute on each read, and reading privateKey before setA throws because of the
 * non-null assertion on mA.
 */
package fr.velnerel.platinium.crypt

import java.math.BigInteger

class DHHelper {

    var g: BigInteger
    var p: BigInteger

    var k: BigInteger
    private var mA: BigInteger? = null

    val b: BigInteger
        get() = modExp(g, k, p)

    val privateKey: BigInteger
        get() = modExp(mA!!, k, p)

    constructor(g: BigInteger, p: BigInteger, k: BigInteger) {
        this.g = g
        this.p = p
        this.k = k
    }

    /**
     * Widens each Int to a BigInteger, so g=5, p=23, k=6 give b = 5^6 mod 23 = 15625 mod 23 = 8.
     */
    constructor(g: Int, p: Int, k: Int) {
        this.g = BigInteger.valueOf(g.toLong())
        this.p = BigInteger.valueOf(p.toLong())
        this.k = BigInteger.valueOf(k.toLong())
    }


    private fun modExp(a: BigInteger, e: BigInteger, m: BigInteger): BigInteger {
        return a.modPow(e, m)
    }

    fun setA(A: BigInteger) {
        mA = A
    }

    companion object {

        /* 2048-bit MODP group prime */

        val MODPGroupPrime2048: BigInteger  by lazy{
            hexToDec(
                    "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74" +
                            "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437" +
                            "4FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED" +
                            "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF05" +
                            "98DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB" +
                            "9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B" +
                            "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF695581718" +
                            "3995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF")
        }

        fun hexToDec(hexa: String): BigInteger {
            return BigInteger(hexa, 16)
        }

    }
}
