/* Stand-in for com.aspose.email.DefaultParameterFactory (email library internal): makes an
   iCalendar parameter (NAME=value) for a name that has no class of its own; its text quotes values holding ';', ':' or
   ','. */
package com.aspose.email;

class DefaultParameterFactory implements ParameterFactory
{
    private static final DefaultParameterFactory INSTANCE = new DefaultParameterFactory();

    private static final class Parameter extends Property
    {
        private final String name;
        private final String value;

        Parameter(String name, String value)
        {
            super(name);
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public String getValue()
        {
            return value;
        }

        @Override
        public String getText()
        {
            return value;
        }

        @Override
        public String toString()
        {
            String v = value == null ? "" : value;
            return name + "=" + (v.matches(".*[;:,].*") ? "\"" + v + "\"" : v);
        }
    }

    static DefaultParameterFactory getInstance()
    {
        return INSTANCE;
    }

    public Property createParameter(String name, String value)
    {
        return new Parameter(name, value);
    }
}
