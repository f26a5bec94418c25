package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;

/**
This class contains link to resource represented by drawing element. 
 */
class ResourceLink {
    private String baseUri, path, name;
    private byte kind;
    private boolean external;

    /**
     * New links are always marked external. Only setExternal can clear the flag.
     */
    public ResourceLink(String baseUri, String path, String name, byte kind) {
        this.baseUri = baseUri;
        this.path = path;
        this.name = name;
        this.kind = kind;

        this.external = true;
    }

    /**
     * Copies all five fields. The strings are shared, not duplicated.
     */
    public ResourceLink(ResourceLink link) {
        this.baseUri = link.baseUri;
        this.path = link.path;
        this.name = link.name;
        this.kind = link.kind;
        this.external = link.external;
    }
    
    /**
    Gets name of resource. 

     */
    public String getName() {return name;}

    /**
    Sets name of resource. 

     */
    public void setName(String value) { name = value; }

    /**
    Gets file name. 

     */
    public String getFileName() {
        // Reads path, not the name field, which this local shadows.
        String name = path;
        int index = StringHelper.lastIndexOfChar(name, '/');
        if (index < 0) return name;

        // Takes everything after the last slash. For "a/b.png" the index is 1, so the text starts
        // at 2 and runs 5 characters, giving "b.png". A trailing slash gives an empty string.
        return StringHelper.substring(name, index + 1, name.length() - index - 1);
    }

    /**
    Gets base URI. 

     */
    public String getBaseUri() {return  baseUri;}

    /**
    Gets full path to file  

     */
    public String getPath() {return path;}

    /**
    Gets the resource kind. 

     */
    public byte getKind() {return  kind;}
    public void setKind(byte value) {kind = value; }

    /**
    Indicates whether the resource is external. 

     */
    public boolean isExternal() {return external;}
    public void setExternal(boolean value)  {external = value; }
}
