/*
 * Base class for commands that act in an opening or closing scope, marked by a leading "(" or ")".
 */
package aspose.pcl.commands;

import aspose.pcl.exception.UnsupportedFormatException;
import aspose.pcl.token.Token;

public abstract class ScopedCommand extends Token {

    /**
     * Defaults to true, so a subclass that neither calls readPrefix nor sets it stays in opening
     * scope.
     */
    boolean opening = true;

    
    /**
     * Any token not starting with "(s" or ")s" raises UnsupportedFormatException carrying its
     * first character.
     */
    protected  final void readPrefix(String token) {
        if (!(token.startsWith("(s")) && !(token.startsWith(")s"))) {
            throw new UnsupportedFormatException(token.substring(0, 1));
        }

        if (token.charAt(0) == ')') {
            this.opening = false;
        } 
        else {
            this.opening = true;
        }
    }

    
    /**
     * For a closing scope every "(" becomes ")", so "(s3B" turns into ")s3B".
     */
    protected final String mirrorIfClosing(String commandLabel) {
        String result;
        if (!(this.opening)) {
            result = commandLabel.replace('(', ')');
        } 
        else {
            result = commandLabel;
        }
        return result;
    }

}
