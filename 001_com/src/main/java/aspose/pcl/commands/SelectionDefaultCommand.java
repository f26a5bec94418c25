/*
 * Accepts a token starting with "(" or ")", records a closing scope for ")", and writes back
 * "(3@", mirrored to ")3@" when closing. apply only prints the class name to standard output.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.exception.UnsupportedFormatException;
import aspose.pcl.token.Token;

public class SelectionDefaultCommand extends ScopedCommand {

    @Override
    public final int consume(String  token) {        
        if (!(token.startsWith("(")) && !(token.startsWith(")"))) {
            throw new UnsupportedFormatException(token.substring(0,0));
        }

        if (token.charAt(0) == ')') {
            this.opening = false;
        } 
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        System.out.println("SelectionDefaultCommand");
    }

    @Override
    public String toString() {

        return mirrorIfClosing(Token.escapeLabel + "(3@");
    }
}
