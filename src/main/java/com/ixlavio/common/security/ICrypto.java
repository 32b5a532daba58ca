package com.ixlavio.common.security;

/**
 * Defines constants used in classes related to security.
 * 
 */
public interface ICrypto {
    
    /** CryptoServer's index of the user's message reference. */
    public static final int USER     = 1;
    /** CryptoServer's index of the password's message reference. */
    public static final int PASSWORD = 2;
    /** CryptoServer's index of the product's message reference. */
    public static final int PRODUCT  = 3;
    /** CryptoServer's index of other message reference. */
    public static final int OTHER    = 4;
    /** CryptoServer's message references count. */
    public static final int messRefs = 4;
}
