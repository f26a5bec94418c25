/*
 * Keeps everything after the first character of the token and writes it back after the escape
 * label and ")"; apply makes no change to the composer.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class LabelEndCommand extends Token {
    
    private String text; 

    @Override
    public final int consume(String token) {      
        text = token.substring(1);    
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        
    }

    @Override
    public String toString() {

        return Token.escapeLabel + ")" + text;
    }

}
