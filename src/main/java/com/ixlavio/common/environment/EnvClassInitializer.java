package com.ixlavio.common.environment;

import com.ixlavio.common.utils.XML2Class;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
*
* Tower EnvironmentClass Initializer
*/
public class EnvClassInitializer {
    
    
  /**
   * System property that, when set to anything other than a case-insensitive "true", turns
   * loadClass into a no-op returning null; an unset property means load.
   */
  private static final String AUTOLOAD_FLAG = "ClassInit";
  /**
   * Once set to TRUE by setCEAload there is no way back; every later load goes through the CEA
   * database loader.
   */
  private static Boolean CEAload = Boolean.FALSE;
  public static void setCEAload () {
    CEAload = Boolean.TRUE;
  }
    
  public static IEnvironmentClass loadClass (Class aClass) throws Exception {
    return loadClass(aClass, null);
  }
 
  /**
  * Load the specified TowerEnvironmentClass from definition datasource.
  *
  * @param Class aClass - EnvironmentClass Definition Interface
  * @param String aSetKey - Container Set
  */                   
  public static IEnvironmentClass loadClass (Class aClass, String aSetKey)
                                  throws Exception {

    // Boolean(String) is true only for "true" ignoring case, so a value like "yes" or "1" disables
    // loading.
    boolean load = new Boolean (System.getProperty(AUTOLOAD_FLAG, "TRUE")).booleanValue();
    if (load) {
         
      IEnvironmentClass iec;
      // Locking on the Class object serialises loads of the same environment class while letting
      // different classes load in parallel.
      synchronized (aClass) {   
      
        // CEA environment loading goes through the CEA database loader
        EnvironmentXmlDefinition xmlDefn = null;
        if (CEAload.equals(Boolean.FALSE))
          xmlDefn = readClass (aClass, aSetKey);
        else {
          try {
             Class envClass = Class.forName("com.ixlavio.cea.environment.CEAEnvDBLoader");

              // The parameter type is aClass.getClass(), which is java.lang.Class, so the loader
              // must expose a static readClass(Class) method.
              Class[] params = {aClass.getClass()};

              Method envMethod = envClass.getMethod("readClass", params);

              // A null target means readClass is invoked as a static method; any failure is
              // printed and rethrown to the caller unchanged.
              xmlDefn = (EnvironmentXmlDefinition)envMethod.invoke(null, new Object[]{aClass});
          } catch (Exception e) {
              e.printStackTrace();
              throw e;
            }
        }
        
        // createClass returns null when the definition or either of its strings is missing, so a
        // null result is possible here.
        iec = createClass(xmlDefn);
      }
      return iec;
    }
    // Reached only when the ClassInit property disables loading.
    return null;
  }
  
  /**
  * Read the specified Environment EnvironmentClass file(s)
  *
  * @param EnvironmentClass aClass
  * @param String aSetKey - Container Set
  */ 
  private static EnvironmentXmlDefinition readClass (Class aClass, String aSetKey)
                                        throws Exception
  {
    
   // READ CONFIG FILE(S) 
    EnvironmentXmlDefinition xmlDefn = null;
    String filename = null;

    String className = aClass.getName();
    // lastIndexOf returns -1 for a class in the default package, so adding 1 keeps the whole name;
    // "a.b.TraceDefinition" gives "TraceDefinition".
    int lastDot = className.lastIndexOf('.')+1;
    className = className.substring(lastDot);
    
    String home = System.getProperty(SysEnvironment.DEFAULT_HOME_KEY, SysEnvironment.DEFAULT_HOME_PATH);
    File testdir = new File(home);
    // A tower.home that is not an existing directory falls back to the default home path.
    if (!testdir.isDirectory()) {
       home = SysEnvironment.DEFAULT_HOME_PATH;
    } 
    
    xmlDefn = new EnvironmentXmlDefinition();

    // The schema is always read from the base config directory, never from the set subdirectory;
    // e.g. "/etc/tower/config/TraceDefinition.xsd".
    filename = home + SysEnvironment.DEFAULT_CONFIG_DIR + className + ".xsd";
    BufferedReader classSchemaReader = new BufferedReader(new FileReader(filename));
    StringBuffer classSchemaBuilder = new StringBuffer();

    // Each line keeps its line break, so a tag or value may run over several lines; ready() can
    // stop early on streams that block.
    while (classSchemaReader.ready())
      classSchemaBuilder.append(classSchemaReader.readLine()).append('\n');
    classSchemaReader.close();
    xmlDefn.classXmlSchema = classSchemaBuilder.toString();

    // A blank set key reads the base definition; otherwise "<home>/config/<setKey>/<Class>.xml".
    if (aSetKey == null || aSetKey.trim().length() == 0)
        filename = home + SysEnvironment.DEFAULT_CONFIG_DIR +  className + ".xml";
    else
        filename = home + SysEnvironment.DEFAULT_CONFIG_DIR + aSetKey + "/" + className + ".xml";

    // read class xml definition file
    BufferedReader xmlReader=new BufferedReader(new FileReader(filename));
    StringBuffer xmlBuilder = new StringBuffer();
    while (xmlReader.ready()) {
      xmlBuilder.append(xmlReader.readLine()).append('\n');
    }
    xmlReader.close();

    // Only one definition document is ever produced by the file loader.
    xmlDefn.xmlDefinitions = new String[1];
    xmlDefn.xmlDefinitions[0] = xmlBuilder.toString();

    return xmlDefn;
  }

  /**
   * Returns null rather than throwing when the definition, its schema or its documents are null.
   */
  public static IEnvironmentClass createClass(EnvironmentXmlDefinition xmlDefn) 
                                   throws Exception
  {

    // CREATE TOWER ENVIRONMENT CLASS OBJECT

    if ((xmlDefn != null) &&
        (xmlDefn.xmlDefinitions != null) &&
        (xmlDefn.classXmlSchema != null)) {
     XML2Class x2c = new XML2Class(xmlDefn.classXmlSchema,
                                   xmlDefn.xmlDefinitions);
     return (IEnvironmentClass)x2c.buildObject();
   } else  
     return null;  
  }
    
}
