package com.ixlavio.common.base;

/**
 * TTObjectID is an ID associated with a TTObject
 *
 */

public interface ITTObjectID  extends IStringItem {
}
