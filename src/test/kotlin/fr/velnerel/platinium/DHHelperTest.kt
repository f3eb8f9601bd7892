package fr.velnerel.platinium

import fr.velnerel.platinium.crypt.DHHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger

class DHHelperTest {

    @Test
    fun clientAndServerAgreeOnTheSecretOverThe2048BitPrime() {
        val p = DHHelper.MODPGroupPrime2048
        assertEquals(2048, p.bitLength())
        assertTrue(p.isProbablePrime(64))

        // the client as ApiHelper.createClient builds it, the server with its own secret
        val client = DHHelper(BigInteger.valueOf(2), p, 24.toBigInteger())
        val server = DHHelper(BigInteger.valueOf(2), p, BigInteger("987654321987654321987654321"))
        client.setA(server.b)
        server.setA(client.b)

        assertEquals(server.privateKey, client.privateKey)
        assertTrue(client.privateKey > BigInteger.ONE)
    }
}
