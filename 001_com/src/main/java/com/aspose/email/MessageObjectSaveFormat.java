/*
 * Declares the save formats for a message object as int constants, with Msg (0) as the only one,
 * and registers them with JavaEnums so the value can be checked and named at run time.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/** 
 Specifies the values for MessageObject format.
*/
public final class MessageObjectSaveFormat extends JavaEnums {
	
	  /** 
	 MSG format
	  */ 
    public static final int Msg =0;
    
    static {
        register(new EnumDescriptor(MessageObjectSaveFormat.class, Integer.class) {
              {                  
                  addValue("Msg", ((long) 0x00000000));
                  
              }
          });   
    }
    
    private MessageObjectSaveFormat(){}
}
