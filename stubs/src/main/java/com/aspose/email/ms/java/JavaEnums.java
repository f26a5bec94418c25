/* Stand-in for com.aspose.email.ms.java.JavaEnums (email library internal): base of the int-constant
   enumerations; each one registers its names and values once, and isDefined/getName look them up (flags types join the
   names of the set bits). */
package com.aspose.email.ms.java;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class JavaEnums
{
    private static final Map<Class<?>, EnumDefinition> definitions = new ConcurrentHashMap<Class<?>, EnumDefinition>();

    protected JavaEnums()
    {
    }

    public static class EnumDefinition
    {
        private final Class<?> type;
        private final Class<?> valueType;
        private final boolean flags;
        private final Map<Long, String> names = new LinkedHashMap<Long, String>();

        public EnumDefinition(Class<?> type, Class<?> valueType)
        {
            this(type, valueType, false);
        }

        protected EnumDefinition(Class<?> type, Class<?> valueType, boolean flags)
        {
            this.type = type;
            this.valueType = valueType;
            this.flags = flags;
        }

        protected void addConstant(String name, long value)
        {
            if (!names.containsKey(value))
                names.put(value, name);
        }

        protected void addValue(String name, long value)
        {
            addConstant(name, value);
        }

        protected void add(String name, long value)
        {
            addConstant(name, value);
        }

        public Class<?> getType()
        {
            return type;
        }

        boolean isDefined(long value)
        {
            return names.containsKey(value);
        }

        String getName(long value)
        {
            String name = names.get(value);
            if (name != null || !flags)
                return name;
            StringBuilder sb = new StringBuilder();
            long rest = value;
            for (Map.Entry<Long, String> e : names.entrySet())
            {
                long bit = e.getKey();
                if (bit != 0 && (rest & bit) == bit)
                {
                    if (sb.length() > 0)
                        sb.append(", ");
                    sb.append(e.getValue());
                    rest &= ~bit;
                }
            }
            return rest == 0 && sb.length() > 0 ? sb.toString() : null;
        }
    }

    public static class SimpleEnum extends EnumDefinition
    {
        public SimpleEnum(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, false);
        }
    }

    public static class EnumDescriptor extends EnumDefinition
    {
        public EnumDescriptor(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, false);
        }
    }

    public static class EnumInfo extends EnumDefinition
    {
        public EnumInfo(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, false);
        }
    }

    public static class EnumValues extends EnumDefinition
    {
        public EnumValues(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, false);
        }
    }

    public static class EnumBuilder extends EnumDefinition
    {
        public EnumBuilder(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, false);
        }
    }

    public static class ValueDefinition extends EnumDefinition
    {
        public ValueDefinition(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, false);
        }
    }

    public static class FlagsDefinition extends EnumDefinition
    {
        public FlagsDefinition(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, true);
        }
    }

    public static class FlagsEnum extends EnumDefinition
    {
        public FlagsEnum(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, true);
        }
    }

    public static class FlagsEnumDescriptor extends EnumDefinition
    {
        public FlagsEnumDescriptor(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, true);
        }
    }

    public static class FlagsInfo extends EnumDefinition
    {
        public FlagsInfo(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, true);
        }
    }

    public static class FlagsEnumBuilder extends EnumDefinition
    {
        public FlagsEnumBuilder(Class<?> type, Class<?> valueType)
        {
            super(type, valueType, true);
        }
    }

    public static void register(EnumDefinition definition)
    {
        definitions.put(definition.getType(), definition);
    }

    // The definition is made by the type's static initializer, so the type is initialized first.
    private static EnumDefinition definitionOf(Class<?> type)
    {
        EnumDefinition d = definitions.get(type);
        if (d == null)
        {
            try
            {
                Class.forName(type.getName(), true, type.getClassLoader());
            }
            catch (ClassNotFoundException e)
            {
                throw new IllegalStateException(e);
            }
            d = definitions.get(type);
        }
        if (d == null)
            throw new IllegalArgumentException("Type provided must be an Enum: " + type.getName());
        return d;
    }

    public static boolean isDefined(Class<?> type, long value)
    {
        return definitionOf(type).isDefined(value);
    }

    public static String getName(Class<?> type, long value)
    {
        return definitionOf(type).getName(value);
    }
}
