package com.ixlavio.common.security.server;

import com.sun.crypto.provider.SunJCE;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.security.ICrypto;
import com.ixlavio.common.utils.Base64;
import com.ixlavio.common.utils.ConversionUtility;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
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
import javax.crypto.spec.DHParameterSpec;

/**
 * This class can store several data elements sent in an encrypted form using 
 * the Diffie-Hellman protocol. To create a new instance, use either 
 * 	new CryptoServer ()															or
 *	new CryptoServer (<keyId>) 										or
 *	new CryptoServer (<keyId>, <encKeyPair>)
 *
 * The first two constructors generate a new key pair. Use
 *	cryptoServer.getKeyId()	 and
 * 	cryptoServer.getKeyPairEnc()
 * to save the current configuration. You can then recreate the configuration 
 * later using
 *	new CryptoServer (<keyId>, <encKeyPair>)
 * 
 * getPublicKey() returns the key id and public key to be passed to the client.
 * 
 */
public class CryptoServer implements ICrypto {
    /**
     * Slot i holds message reference i + 1, because references run from 1 (USER) to messRefs
     * (OTHER).
     */
    private String[]   messages     = new String[messRefs];
    private KeyPair    serverKpair  = null;
    private KeyAgreement keyAgree      = null;
    private String     keyId        = "0000";
    /**
     * Shared by all instances and generated once at class load. Generating 2048-bit DH parameters
     * can take noticeable time on first use of the class.
     */
    private static DHParameterSpec dhParamSpec = null;
    /**
     * A static initializer cannot throw a checked exception. The failure is kept here so the
     * constructors can report it as the cause.
     */
    private static Exception dhParamError = null;
    
    static {
        try {
			Security.addProvider(new SunJCE());
            AlgorithmParameterGenerator paramGen = AlgorithmParameterGenerator.getInstance("DH");
            // 2048 is the size of the DH prime in bits.
            paramGen.init(2048);
            AlgorithmParameters params = paramGen.generateParameters();
            dhParamSpec = params.getParameterSpec(DHParameterSpec.class);
        } catch (Exception e) {
            dhParamError = e;
        }
    }
    
    public CryptoServer() throws TTException {
        this("0000");
    }
    
    public CryptoServer(String keyId) throws TTException {
        this.keyId = keyId;
        // Key generation needs the shared parameters, so a failed static initialisation is
        // reported here rather than as a less clear error later.
        if (dhParamSpec == null)
            throw new TTException ("DHParameterSpec has not been initialized", TTCommonErrors.LOW_LEVEL_EXCEPTION, dhParamError);
        try {
            KeyPairGenerator serverKpairGen = KeyPairGenerator.getInstance("DH");
            serverKpairGen.initialize(dhParamSpec);
            serverKpair = serverKpairGen.generateKeyPair();
            keyAgree = KeyAgreement.getInstance("DH");
            // keyAgree keeps the server private key. decryptMessage completes one agreement with
            // it for each incoming message.
            keyAgree.init(serverKpair.getPrivate());
        } catch (Exception e) {
            throw new TTException ("Could not generate parameter specification", TTCommonErrors.LOW_LEVEL_EXCEPTION, e);
        }
    }
    
    /**
     * Recreates a CryptoServer from a key pair encoded with getKeyPairEnc().
     */
    public CryptoServer(String keyId, String keyPairEnc) throws TTException {
        try {
            this.keyId = keyId;
            // keyPairEnc must come from getKeyPairEnc. The restored pair carries its own DH
            // parameters, so this constructor does not use dhParamSpec. keyId is taken as given
            // and is not checked.
            serverKpair = (KeyPair)ConversionUtility.string2Object(keyPairEnc);
            keyAgree = KeyAgreement.getInstance("DH");
            keyAgree.init(serverKpair.getPrivate());
        } catch (Exception e) {
            throw new TTException ("Could not generate parameter specification", TTCommonErrors.LOW_LEVEL_EXCEPTION, e);
        }
    }
    
    /**
     * Return the keyId.
     * @return java.lang.String
     */
    public String getKeyId() {
        return keyId;
    }
    
    /**
     * Return the key pair. The encoded key pair can be resurrected when recreating the 
     * CryptoServer object.
     * @return java.lang.String
     */
    public String getKeyPairEnc() {
        // The returned string contains the private key as well as the public key.
        return ConversionUtility.object2String(serverKpair);
    }
    
    /**
     * Return the keyId and public key. This is the public key that should be placed in messages sent
     * by the client.
     * @return java.lang.String
     */
    public String getPublicKey() {
        // The format is "keyId|base64(public key)", which is the input CryptoClient expects.
        return new StringBuffer()
					.append (keyId)
					.append ("|")
					.append (Base64.encode (serverKpair.getPublic().getEncoded(), false, false))
					.toString();
    }
    
    /**
     * Set the data passed in. A validation is performed on the messageReference passed in.
     * @param messageReference int
     * @param data java.lang.String
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public void setData(int messageReference, String data) throws TTException {
        // The data is decrypted before it is stored. If decryption throws, the slot keeps its
        // previous value.
        if (validMessageReference (messageReference))
            messages[messageReference - 1] = decryptMessage(data);
        else
            throw new TTException ("Invalid message reference", TTCommonErrors.INVALID_ARGUMENT);
    }
    
    /**
     * Get a message from the CryptoServer object.
     * @return java.lang.String
     * @param messageReference int
     * @exception com.ixlavio.common.errorhandling.TTException
     */
    public String getMessage (int messageReference) throws TTException {
        // Returns null for a reference that has never been set.
        if (validMessageReference (messageReference))
            return messages[messageReference - 1];
        else
            throw new TTException ("Invalid message reference", TTCommonErrors.INVALID_ARGUMENT);
    }
    
    /**
     * Check if message reference is valid.
     * @param messRef int
     * @return boolean
     */
    private boolean validMessageReference (int messRef) {
        // Valid references are 1 to messRefs inclusive. With messRefs 4, both 0 and 5 are
        // rejected.
        return (0 < messRef) && (messRef <= messRefs);
    }

    /**
     * Expects the CryptoClient format "keyId|clientKey|ciphertext". The key id is not compared
     * with this server's keyId. Calls on one instance must not overlap, because keyAgree is shared
     * state.
     */
    public String decryptMessage (String data) throws TTException {
        try {
            StringTokenizer st = new StringTokenizer (data, "|");
            // skip the key id
            st.nextToken();
            byte[] pubKeyEnc = Base64.decode(st.nextToken());
            byte[] ciphertext = Base64.decode(st.nextToken());
            // Instantiate a KeyFactory. 
            KeyFactory          serverKeyFac  = KeyFactory.getInstance("DH");
            X509EncodedKeySpec  x509KeySpec   = new X509EncodedKeySpec(pubKeyEnc);
            PublicKey           clientPubKey  = serverKeyFac.generatePublic(x509KeySpec);
            // generateSecret resets the agreement to its post-init state. The same keyAgree
            // therefore serves the next message without calling init again.
            keyAgree.doPhase(clientPubKey, true);
            SecretKey serverDesKey = keyAgree.generateSecret("DES");
            Cipher	  serverCipher = Cipher.getInstance ("DES/ECB/PKCS5Padding");
            serverCipher.init (Cipher.DECRYPT_MODE, serverDesKey);
            byte[]    recovered = serverCipher.doFinal(ciphertext);
            // Decoded with the platform default charset, to match the client's getBytes().
            return new String (recovered);
        } catch (Exception e) {
        	throw new TTException ("Error in setting message in the CryptoServer", TTCommonErrors.LOW_LEVEL_EXCEPTION, e);
        }
    }
}
