package com.ixlavio.common.environment;

/**
* Structure containing XML Definitions for a Tower Environment Class.
*/
public class EnvironmentXmlDefinition {
  /**
   * Schema text for the class, read from "<Class>.xsd".
   */
  public String classXmlSchema;
  public String[] xmlDefinitions;
  /**
   * Not filled by the file loader.
   */
  public String[] xmlNames;
  public String className;
}
