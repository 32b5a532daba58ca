package com.ixlavio.common.utils;

/**
 * Base64 encoding and decoding of byte arrays, handed on to java.util.Base64
 */
public class Base64 {

    protected Base64() {
    }

    /**
     * Encode bytes as Base64 text
     * 
     * @param aData bytes to encode
     * @param isLineBreaks break the text into MIME lines
     * @param isUrlSafe use the URL and file name safe alphabet
     * @return Base64 text
     */
    public static String encode(byte[] aData, boolean isLineBreaks, boolean isUrlSafe) {
        // URL-safe takes precedence over line breaks; the URL encoder never breaks lines.
        if (isUrlSafe) {
            return java.util.Base64.getUrlEncoder().encodeToString(aData);
        }
        if (isLineBreaks) {
            // MIME output uses lines of at most 76 characters, separated by CRLF.
            return java.util.Base64.getMimeEncoder().encodeToString(aData);
        }
        return java.util.Base64.getEncoder().encodeToString(aData);
    }

    /**
     * Decode Base64 text of either alphabet, ignoring line breaks
     * 
     * @param aText Base64 text
     * @return decoded bytes
     */
    public static byte[] decode(String aText) {
        // '-' and '_' are mapped to '+' and '/' so that both alphabets decode. The MIME decoder
        // skips line separators.
        return java.util.Base64.getMimeDecoder().decode(aText.replace('-', '+').replace('_', '/'));
    }
}
