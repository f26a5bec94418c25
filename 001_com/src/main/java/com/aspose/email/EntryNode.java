package com.aspose.email;

/**
 Represents the node of entry.
*/
abstract class EntryNode
{
    private StreamState entry = new StreamState();
    
    /** 
    Creates an entry node from a copy of the given state.
     
     @param state StreamState.
    */
    EntryNode(StreamState state)
    {
        state.copyTo(entry);
    }
    
    EntryNode(){

    }

    /** 
    Gets the name of entry.
     
     @return Name of entry.
    */
    public String getName()
    {
        return this.entry.name;
    }

    /** 
    Gets the size of the stream.
     
     @return Size of the stream.
    */
    public long getSize()
    {
        // The size lives in the state's position field; StorageNode2 sets it to the stream length
        // and never sets it for storages.
        return this.entry.position;
    }


}
