/*
 * Declares note background colors as int codes 0 to 4, from Blue to White, and registers each name
 * and value with JavaEnums so codes can be validated and mapped back to names.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/** 
 Specifies the values for note's background color such as Blue, Green, Pink, Yellow, and White.
*/
public final class NoteColor extends JavaEnums
{
    public static final int Blue = 0x00000000;
    public static final int Green = 0x00000001;
    public static final int Pink = 0x00000002;
    public static final int Yellow = 0x00000003;
    public static final int White = 0x00000004;
    
    static{
        register( new EnumDescriptor( NoteColor.class , Integer.class) {
         {
             addValue( "Blue", ((long)0x00000000) );
             addValue( "Green", ((long)0x00000001) );
             addValue("Pink",((long)0x00000002));
             addValue("Yellow", ((long)0x00000003));
             addValue("White", ((long)0x00000004));            
         }
     });
    }
        
    /**
     * The private constructor keeps the class used only through its static constants.
     */
    private NoteColor(){}

}
