/*
 * Parses one page item into first and last bounds and expands it against a page count. An empty
 * upper bound is stored as a sentinel. isValid and pages both go through lastPage, so an open end
 * resolves to whatever count is passed in. pages returns an Enumeration that counts out Long page
 * numbers lazily.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * <p>Description: Implementation of IPageRange; a single page "7", a range
 * "1-3" or an open-ended range "9-" that runs to the last page</p>
 */

public class PageRange
extends StringItem
implements IPageRange, Serializable
{
	/**
	 * A parsed upper bound of -1, as in "5--1", is read the same way as an open end.
	 */
	private static final long OPEN_END = -1;
	private long _first;
	private long _last;
	
	public PageRange( long pageNum )
	{
		super( String.valueOf( pageNum ) );
		_first = pageNum;
		_last = pageNum;
	}
	
	public PageRange( String range )
	throws TTException
	{
		super( range );
		if( range==null )
		{
			throw new TTException( "null page range", TTCommonErrors.INVALID_ARGUMENT );
		}
		// Only the first dash splits the text: "1-3" gives 1 and 3, "7" gives 7 and 7, and "9-"
		// gives 9 and OPEN_END.
		int dash = range.indexOf( '-' );
		if( dash<0 )
		{
			_first = _last = parseBound( range );
		}
		else
		{
			_first = parseBound( range.substring( 0, dash ) );
			String last = range.substring( dash+1 );
			_last = (last.trim().length()==0) ? OPEN_END : parseBound( last );
		}
	}
	
	/**
	 * The text is trimmed first, so " 7 " parses, while "a" raises NUMERIC_STRING_INVALID with the
	 * parse error as its cause.
	 */
	private static long parseBound( String bound )
	throws TTException
	{
		try
		{
			return Long.parseLong( bound.trim() );
		}
		catch( NumberFormatException e )
		{
			throw new TTException( "page '"+bound+"'", TTCommonErrors.NUMERIC_STRING_INVALID, e );
		}
	}
	
	public long getFirst( long maxPageNum ) throws TTException { return _first; }
	
	public long getLast( long maxPageNum ) throws TTException { return lastPage( maxPageNum ); }
	
	// an open-ended range runs to the last page
	private long lastPage( long maxPageNum )
	{
		return (_last==OPEN_END) ? maxPageNum : _last;
	}
	
	public boolean isValid( long maxPageNum )
	{
		long last = lastPage( maxPageNum );
		// "9-" of 11 resolves to 9..11 and passes. Of 8, its last page becomes 8, below first 9,
		// so it fails. "1-3" of 2 fails because 3 exceeds 2, and a first page of 0 never passes.
		return (_first>=1) && (_first<=last) && (last<=maxPageNum);
	}
	
	public Enumeration pages( final long maxPageNum )
	throws TTException
	{
		if( !isValid( maxPageNum ) )
		{
			throw new TTException( "page range '"+getContent()+"' of "+maxPageNum+" pages",
				TTCommonErrors.INVALID_ARGUMENT );
		}
		// Resolved once and captured, so the Enumeration counts inclusively from _first up to this
		// value.
		final long last = lastPage( maxPageNum );
		return new Enumeration()
		{
			private long _next = _first;
			
			public boolean hasMoreElements( ) { return _next<=last; }
			
			public Object nextElement( )
			{
				if( _next>last )
				{
					throw new NoSuchElementException();
				}
				return Long.valueOf( _next++ );
			}
		};
	}
}
