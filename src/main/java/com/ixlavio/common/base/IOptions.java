package com.ixlavio.common.base;

/**
 * An Options object is a special case of TTProperties
 */

public interface IOptions  extends ITTProperties {
}
