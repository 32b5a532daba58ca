package com.ixlavio.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.StringReader;

/**
 * ConversionUtility converts between strings, readers and serialized objects
 */
public class ConversionUtility {

    protected ConversionUtility() {
    }

    /**
     * Wrap a string in a Reader
     * 
     * @param aString text to read
     * @return Reader over the text
     */
    public static Reader StringToReader(String aString) {
        return new StringReader(aString);
    }

    /**
     * Serialize an object into Base64 text
     * 
     * @param anObject Serializable object
     * @return Base64 text of the serialized object
     */
    public static String object2String(Object anObject) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // The stream is closed before toByteArray so its buffered data is written out;
            // otherwise the bytes would be incomplete.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(anObject);
            out.close();
        } catch (IOException e) {
            // A non-serializable object surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException("Object is not serializable: " + e.getMessage(), e);
        }
        // Standard alphabet without line breaks gives one line of text, which decode reads back.
        return Base64.encode(bytes.toByteArray(), false, false);
    }

    /**
     * Rebuild an object from the text made by object2String
     * 
     * @param aString Base64 text of a serialized object
     * @return the object
     * @exception IOException
     * @exception ClassNotFoundException
     */
    public static Object string2Object(String aString) throws IOException, ClassNotFoundException {
        // Because decode is used, URL-safe or line-broken Base64 text is accepted too.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(aString)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
