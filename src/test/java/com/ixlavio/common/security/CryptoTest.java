/*
 * Checks that CryptoServer decrypts messages that CryptoClient encrypts for the server's published
 * public key in each of the four message slots, that a server rebuilt from its key ID and encoded
 * key pair decrypts like the original, and that slot numbers 0 and 5 are rejected.
 */
package com.ixlavio.common.security;

import static com.ixlavio.common.base.PropertiesTest.assertFails;
import static org.junit.Assert.assertEquals;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.security.client.CryptoClient;
import com.ixlavio.common.security.server.CryptoServer;
import com.ixlavio.common.utils.Base64;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.interfaces.DHPublicKey;

import org.junit.Test;

public class CryptoTest {

    @Test
    public void serverDecryptsWhatClientsEncryptForItsKey() throws Exception {
        CryptoServer server = new CryptoServer("K7");
        CryptoClient client = new CryptoClient(server.getPublicKey());
        // Both the instance and the static getEncData are used, each bound to the same public key
        // text.
        server.setData(ICrypto.USER, client.getEncData("alice"));
        server.setData(ICrypto.PASSWORD, client.getEncData("s3cret"));
        server.setData(ICrypto.PRODUCT, CryptoClient.getEncData(server.getPublicKey(), "ledger"));
        server.setData(ICrypto.OTHER, CryptoClient.getEncData(server.getPublicKey(), "misc"));
        assertEquals("alice", server.getMessage(ICrypto.USER));
        assertEquals("s3cret", server.getMessage(ICrypto.PASSWORD));
        assertEquals("ledger", server.getMessage(ICrypto.PRODUCT));
        assertEquals("misc", server.getMessage(ICrypto.OTHER));
        String publicKey = server.getPublicKey();
        // The part after the first "|" is Base64 of an X.509-encoded Diffie-Hellman key, whose
        // prime modulus must be 2048 bits.
        DHPublicKey key = (DHPublicKey) KeyFactory.getInstance("DH").generatePublic(
                new X509EncodedKeySpec(Base64.decode(publicKey.substring(publicKey.indexOf('|') + 1))));
        assertEquals(2048, key.getParams().getP().bitLength());
    }

    @Test
    public void rebuiltServerDecryptsANewClientsMessage() throws Exception {
        CryptoServer server = new CryptoServer("K8");
        // The key ID and encoded key pair suffice to rebuild the server: it publishes the same key
        // text and decrypts a message from a new client.
        CryptoServer rebuilt = new CryptoServer(server.getKeyId(), server.getKeyPairEnc());
        rebuilt.setData(ICrypto.USER, new CryptoClient(server.getPublicKey()).getEncData("bob"));
        assertEquals("bob", rebuilt.getMessage(ICrypto.USER));
        assertEquals(server.getPublicKey(), rebuilt.getPublicKey());
    }

    @Test
    public void messageReferenceOutsideOneToFourIsRejected() throws Exception {
        CryptoServer server = new CryptoServer();
        // References 0 and 5 fall outside the four slots and fail with INVALID_ARGUMENT both when
        // reading and when setting.
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> server.getMessage(0));
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> server.setData(5, "x"));
    }
}
