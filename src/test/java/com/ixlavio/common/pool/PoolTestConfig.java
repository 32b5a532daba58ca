package com.ixlavio.common.pool;

import com.ixlavio.common.environment.IEnvironmentClass;

/**
 * The tests' connection config: config/PoolTestConfig.xml lists its CXDefs.
 */
public class PoolTestConfig extends TTConnectionConfig implements IEnvironmentClass {

    /** A pooled connection definition of the tests. */
    public static class CXDef extends TTPooledCXDef {
    }
}
