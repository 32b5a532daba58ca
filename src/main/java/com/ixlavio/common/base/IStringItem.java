package com.ixlavio.common.base;

/**
 * A StringItem is a TTListItem whose element is a String
 *
 */

public interface IStringItem extends ITTListItem{

	/**
	 * A blank item is one that the file delete loop skips.
	 */
	public boolean isBlank();

}
