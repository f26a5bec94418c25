package com.aspose.email;

/**
 Represents the node for property of stream.
*/
class PropertyStreamNode extends EntryNode
{
    private String propertyType;
    private String propertySuffix;

    PropertyStreamNode()
    {

    }
    /** 
     Creates a property stream node.
     
     @param state StreamState.
    */
    PropertyStreamNode(StreamState state)
        {
            super(state.copy());
            // "__substg1.0_0037001F" gives type "0037" and suffix "001F"; names without the prefix
            // give "" for both.
            propertyType = PropertyStreamNode.getPropertyType(super.getName());
            propertySuffix = PropertyStreamNode.getPropertySuffix(super.getName());
        }

    /** 
     Gets property type of data.
     
     @param StreamName Stream name.
     @return Property type.
    */

    static String getPropertyType(String StreamName)
        {
            String propertyType = "";

            if (StreamName.startsWith("__substg1.0_"))
            {
                // A prefixed name with fewer than four characters after the prefix throws
                // StringIndexOutOfBoundsException.
                propertyType = StreamName.substring("__substg1.0_".length(),"__substg1.0_".length()+ 4);
            }

            return propertyType;
        }

    /** 
     Gets property suffix of data.
     
     @param StreamName Stream name.
     @return Property suffix.
    */
    static String getPropertySuffix(String StreamName)
        {
            String propertySuffix = "";

            if (StreamName.startsWith("__substg1.0_"))
            {
                propertySuffix = StreamName.substring("__substg1.0_".length() + 4);
            }

            return propertySuffix;
        }

}
