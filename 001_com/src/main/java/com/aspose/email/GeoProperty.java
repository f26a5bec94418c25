/*
 * Represents the iCalendar GEO property as a latitude and longitude pair of BigDecimal values,
 * read from and written as "lat;lon" text.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Decimal;

import java.math.BigDecimal;

class GeoProperty extends CalendarProperty
{
    private BigDecimal latitude;
    private BigDecimal longitude;


    public BigDecimal getLatitude()
    {
        return latitude;
    }

    public BigDecimal getLongitude()
    {
        return longitude;
    }

    public GeoProperty()
    {
        super("GEO");
        this.latitude = new BigDecimal(0);
        this.longitude = new BigDecimal(0);
    }

    public GeoProperty(ParameterCollection parameters, String text)
    {
        super("GEO", parameters);
        this.parseCoordinates(text);
    }

    void parseCoordinates(String value)
    {
        // Splits at the first semicolon: "37.386;-122.08" gives latitude 37.386 and longitude
        // -122.08. Text without a semicolon makes substring throw StringIndexOutOfBoundsException.
        latitude = new BigDecimal(value.substring(0, 0 + (value.indexOf(';') - 0)));
        longitude = new BigDecimal(value.substring(value.indexOf(';') + 1));
    }

    @Override
    String getText()
    {
        return Decimal.format(this.getLatitude()) + ";" + Decimal.format(this.getLongitude());
    }
}
