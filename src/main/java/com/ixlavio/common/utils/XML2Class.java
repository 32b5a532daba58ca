package com.ixlavio.common.utils;

import org.w3c.dom.Document;

/**
 * XML2Class builds a Java object from XML definitions that follow a schema.
 * Each definition is validated against the schema and parsed into the object
 * built so far, so several definitions fill one object.
 */
public class XML2Class {

    private String schema;
    private String[] xmlDefinitions;

    /**
     * Create XML2Class
     * 
     * @param aSchema XSD schema text
     * @param anXmlDefinitions XML definition texts
     */
    public XML2Class(String aSchema, String[] anXmlDefinitions) {
        schema = aSchema;
        xmlDefinitions = anXmlDefinitions;
    }

    /**
     * Build the object described by the definitions
     * 
     * @return the object, or null when there is no definition
     * @exception Exception when the schema or a definition is invalid
     */
    public Object buildObject() throws Exception {
        // The schema is parsed once and reused for every definition.
        Document schemaDoc = XMLUtility.validateXMLSchema(ConversionUtility.StringToReader(schema));
        // Each pass gets the object from the previous one, starting from null.
        Object result = null;
        // An empty array returns null. Any invalid definition throws, and the object built so far
        // is dropped.
        for (int i = 0; i < xmlDefinitions.length; i++) {
            Document xmlDoc = XMLUtility.validateXMLData(schemaDoc,
                    ConversionUtility.StringToReader(xmlDefinitions[i]));
            result = XMLUtility.parseNode(xmlDoc, result);
        }
        return result;
    }
}
