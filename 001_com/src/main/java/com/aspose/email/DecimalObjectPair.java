package com.aspose.email;

import java.math.BigDecimal;

/**
 * Class to implement structure in Java, with public access to the decimal and object.
 * 
 */
class DecimalObjectPair
{
	private BigDecimal _decimal;
	private Object _object;

	/**
	 * Both values are stored as given, without copying. Null is accepted for either.
	 */
	public DecimalObjectPair(BigDecimal decdeciaml, Object obj)
	{
		this._decimal = decdeciaml;
		this._object = obj;
	}

	public BigDecimal getDecimal()
	{
		return _decimal;
	}

	public Object getObject()
	{
		return _object;
	}
}
