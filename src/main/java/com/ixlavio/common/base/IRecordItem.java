package com.ixlavio.common.base;

/**
 * An IRecordItem is an extension of ITTListItem, enhanced for specific use in IRecordList
 */
public interface IRecordItem extends ITTListItem {
}
