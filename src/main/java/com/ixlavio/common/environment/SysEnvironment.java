/*
 * Holds fixed home, user and config-path names, and a container id read once from the ContainerID
 * system property when the class loads.
 */
package com.ixlavio.common.environment;

/**
* System Environment variables.
*/
public class SysEnvironment {

  private static final String CONTAINER_FLAG = "ContainerID";

  public static final String DEFAULT_HOME_KEY = "tower.home";
  public static final String DEFAULT_HOME_PATH = "/etc/tower";
  public static final String DEFAULT_USER_ID = "towersys";
  public static final String DEFAULT_CONFIG_DIR = "/config/";


  public static int CONTAINER_ID;

  static {

    // Without the property CONTAINER_ID stays 0; a non-numeric value makes parseInt throw during
    // class initialization.
    String buf = System.getProperty(CONTAINER_FLAG);
    if (buf != null)
      CONTAINER_ID = Integer.parseInt(buf);

  }

  private SysEnvironment() {} // prevent instances

  // SET/GET CONTAINER ID
  public static synchronized void setCONTAINER_ID (int id) {
    CONTAINER_ID = id;
  }

  public static synchronized int getCONTAINDER_ID () {
    return CONTAINER_ID;
  }


}
