package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;

/**
 Represents a child storage node.
*/
class NamedChildNode extends EntryNode
{
    private String parentName;
    /** 
     Creates a child storage node.
     
     @param state StreamState.
    */
    NamedChildNode(StreamState state)
        {
            super(state.copy());

            if (state.name != null)
            {
                // parentName is the text before the first '.', or the whole name when there is
                // none; it stays null when the name is null.
                String[] nameParts = StringHelper.split(state.name, new char[]{'.'} );
                if (nameParts.length > 0) parentName = nameParts[0];
            }
        }

}
