package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ConfigFileMgr reads a resource bundle and presents the content as a set of
 * string name value pairs
 *
 */

public class ConfigFileMgr extends TTObject implements Serializable
{
  ResourceBundle resource = null;

  /**
   * Construct a ConfigFileMgr uses the contents of the specified
   *   resource bundle as the content
   *
   * @param sessionID The user's session ID
   * @param configFile base name of the config resource bundle
   * @throws TTException
   */
  public ConfigFileMgr(ITTSessionID sessionID, String configFile) throws TTException  {
    super(sessionID);
    try {
    // configFile is a resource bundle base name resolved through the classpath and default locale,
    // not a file path.
    resource = ResourceBundle.getBundle(configFile);
    }
    catch(MissingResourceException mre) {
      // Any failure to load the bundle is reported as FILE_NOT_FOUND, with the configFile name as
      // the message.
      throw new TTException(configFile, TTCommonErrors.FILE_NOT_FOUND, mre);
    }
    catch(Exception e) {
      throw new TTException(configFile, TTCommonErrors.FILE_NOT_FOUND, e);
    }
  }


   /**
   * get the string associated with the given tag
   *
   *@param key The name of the property
   *@return The value associated with the property name
   */
  public String getString(String key) throws MissingResourceException {
    // resource is set only by the constructor, which throws if loading fails, so this check can
    // only trigger if the field is cleared some other way.
    if (resource == null) return null;
    return resource.getString(key);
  }

  /**
   * get the options as a set of name/value
   *   pairs
   *
   *@return An options object containing the name/value pairs
   *@exception com.ixlavio.common.errorhandling.TTException
   */
  public IOptions getOptions() throws TTException  {
    // getKeys also yields keys inherited from parent bundles, so a locale-specific bundle brings
    // in values from its base bundle too.
    Enumeration keys = resource.getKeys();
    IOptions options = new Options(getSessionID());
    while(keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      options.set(key, getString(key));
    }
    return options;
  }

  /**
   * get the properties as a set of name/value
   *   pairs
   *
   *@return An properties object containing the name/value pairs
   *@exception com.ixlavio.common.errorhandling.TTException
   */
  public ITTProperties getProperties() throws TTException  {
    Enumeration keys = resource.getKeys();
    ITTProperties properties = new TTProperties(getSessionID());
    while(keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      properties.set(key, getString(key));
    }
    return properties;
  }
}
