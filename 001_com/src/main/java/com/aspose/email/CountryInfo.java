package com.aspose.email;

/// Properties of the country.
class CountryInfo extends CalendarProperty implements ValueCarrier 
{
	private String country;
	
	/// Default constructor.
	public CountryInfo() 
	{
		// Both constructors register the property under the name "COUNTRY".
		super("COUNTRY");
	}
	
	/// Constructor from parameter values.
	public CountryInfo( FontProcessor parameters, String country) 
	{
		super("COUNTRY", parameters);
		setCountry(country);		
	}
	
	void setCountry(String value)
	{
		country = value;
	}
	
	/**
	 * Returns null when the default constructor was used and no country was set.
	 */
	@Override
	String getValue() 
	{
		return country;
	}
}
