/*
 * Encrypts strings for the holder of a Diffie-Hellman key pair whose public key arrives as
 * "<keyId>|<base64 X.509 key>". The client builds its own DH key pair on the group parameters
 * carried by that key, agrees a shared secret, derives a DES key from it and encrypts with
 * DES/ECB/PKCS5Padding. The output "<keyId>|<base64 client public key>|<base64 ciphertext>" is the
 * form CryptoServer.decryptMessage splits, skipping the id and redoing the agreement from the
 * client half. An instance sets up its key pair and cipher once and reuses them on each getEncData
 * call, while the static getEncData repeats the whole setup for every message.
 */
package com.ixlavio.common.security.client;

import com.sun.crypto.provider.SunJCE;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.utils.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * This class can be seen as a complementary class to CryptoServer.class. It can
 * encrypt a message using the Diffie-Hellman public key passed as a parameter.
 * 
 * If you use the constructor new CryptoClient (<serverPublicKey>) you first 
 * create a CryptoClient instance and can then encrypt messages for a particular 
 * server's public key using getEncData (<msgToEncrypt>).
 * 
 * If you want to only use CryptoClient one-off for a specific message and public
 * key, you can instead use getEncData (<serverPublicKey>, <msgToEncrypt>).
 * 
 */
public class CryptoClient {
    /**
     * Copied unchanged as the first field of every encrypted output and not checked here.
     */
    private String     keyId        = null;
    private Cipher     clientCipher = null;
    /**
     * Built on the server's DH parameters; only its public half leaves this object, encoded into
     * each output.
     */
    private KeyPair    clientKpair  = null;
    
    static {
		// Runs once when the class loads; Security.addProvider does not install a provider a
		// second time if it is already present.
		Security.addProvider(new SunJCE());
    }
    
    /**
     * Creates a client for the server public key given as "<keyId>|<base64 key>".
     */
    public CryptoClient(String encPubKey) throws TTException {
        try {
            // Fewer than two '|'-separated tokens, or a null key string, make this fail; the catch
            // below wraps that in a TTException. Any tokens after the second are ignored.
            StringTokenizer st = new StringTokenizer (encPubKey, "|");
            keyId = st.nextToken();
            String realEncPubKey = st.nextToken();
            byte[] serverPubKeyEnc = Base64.decode(realEncPubKey);
            
            // Instantiate a KeyFactory 
            KeyFactory           clientKeyFac  = KeyFactory.getInstance("DH");
            X509EncodedKeySpec   x509KeySpec   = new X509EncodedKeySpec(serverPubKeyEnc);
            PublicKey            serverPubKey  = clientKeyFac.generatePublic(x509KeySpec);
            // Both key pairs must share these group parameters for the two sides to reach the same
            // secret.
            DHParameterSpec      dhParamSpec   = ((DHPublicKey)serverPubKey).getParams();
            KeyPairGenerator     clientKpairGen = KeyPairGenerator.getInstance("DH");
            clientKpairGen.initialize(dhParamSpec);
            clientKpair = clientKpairGen.generateKeyPair();
            KeyAgreement         clientKeyAgree = KeyAgreement.getInstance("DH");
            clientKeyAgree.init(clientKpair.getPrivate());
            // True marks this as the last phase, because a two-party agreement needs only the
            // server's public key.
            clientKeyAgree.doPhase(serverPubKey, true);
            // The server calls generateSecret("DES") on the same agreed secret, so both sides
            // derive equal DES keys.
            SecretKey clientDesKey   = clientKeyAgree.generateSecret("DES");
            clientCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            clientCipher.init(Cipher.ENCRYPT_MODE, clientDesKey);
        } catch (Exception e) {
        	throw new TTException ("Could not encode data", TTCommonErrors.LOW_LEVEL_EXCEPTION, e);
        }
    }
    
    /**
     * Encrypts with the key agreed in the constructor. doFinal resets the cipher for the next
     * call, and each output carries the same client public key, so the receiver derives the same
     * DES key every time.
     */
    public String getEncData (String dataToEncode) throws TTException {
    	try {
            // Uses the platform default charset, as does the server's new String(recovered). Both
            // ends must share that charset for non-ASCII text to round-trip.
            byte[] cleartext = dataToEncode.getBytes();
            byte[] ciphertext = clientCipher.doFinal(cleartext);
            byte[] clientPubKeyEnc = clientKpair.getPublic().getEncoded();
            String returnData = new StringBuffer()
                					.append  (keyId)
                					.append  ("|")
                					.append  (Base64.encode (clientPubKeyEnc, false, false))
                					.append  ("|")
                					.append  (Base64.encode (ciphertext, false, false))
                					.toString();
            return returnData;
    	} catch (Exception e) {
    		e.printStackTrace();
    		throw new TTException ("Could not encode data", TTCommonErrors.LOW_LEVEL_EXCEPTION, e);
        }
    }
    
    /**
     * Builds a new client key pair and cipher on each call, so two calls with the same server key
     * give different client public keys in their outputs.
     */
    public static String getEncData (String encPubKey, String dataToEncode) throws TTException {
        try {
            StringTokenizer st = new StringTokenizer (encPubKey, "|");
            String keyId = st.nextToken();
            String realEncPubKey = st.nextToken();
            byte[] serverPubKeyEnc = Base64.decode(realEncPubKey);
            
            // Instantiate a KeyFactory 
            KeyFactory           clientKeyFac  = KeyFactory.getInstance("DH");
            X509EncodedKeySpec   x509KeySpec   = new X509EncodedKeySpec(serverPubKeyEnc);
            PublicKey            serverPubKey  = clientKeyFac.generatePublic(x509KeySpec);
            DHParameterSpec      dhParamSpec   = ((DHPublicKey)serverPubKey).getParams();
            KeyPairGenerator     clientKpairGen = KeyPairGenerator.getInstance("DH");
            clientKpairGen.initialize(dhParamSpec);
            KeyPair              clientKpair   = clientKpairGen.generateKeyPair();
            KeyAgreement         clientKeyAgree = KeyAgreement.getInstance("DH");
            clientKeyAgree.init(clientKpair.getPrivate());
            clientKeyAgree.doPhase(serverPubKey, true);
            SecretKey clientDesKey   = clientKeyAgree.generateSecret("DES");
            Cipher    clientCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            clientCipher.init(Cipher.ENCRYPT_MODE, clientDesKey);
            byte[] cleartext = dataToEncode.getBytes();
            byte[] ciphertext = clientCipher.doFinal(cleartext);
            byte[] clientPubKeyEnc = clientKpair.getPublic().getEncoded();
            String returnData = new StringBuffer()
            					.append  (keyId)
            					.append  ("|")
            					.append  (Base64.encode (clientPubKeyEnc, false, false))
            					.append  ("|")
            					.append  (Base64.encode (ciphertext, false, false))
            					.toString();
            return returnData;
        } catch (Exception e) {
            e.printStackTrace();
        	throw new TTException ("Could not encode data", TTCommonErrors.LOW_LEVEL_EXCEPTION, e);
        }
    }
    
}
