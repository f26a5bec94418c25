/*
 * A cursor over a Token: each accessor reads the run entry at token.position.runIndex together
 * with the token's char buffer, so its results follow wherever that shared position currently is.
 * duplicate, clone, Clone and CloneTo copy only the Token reference and not the position, so
 * readInto on any copy moves the position for all of them. equals likewise compares only the
 * Token.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class TokenCursor extends Struct
    {
        /**
         * Leaves token null, so accessors throw NullPointerException until copyStateTo assigns a
         * Token.
         */
        public TokenCursor()
        {
        }


        TokenCursor(Token t)
        {
            token = t;
        }

        public long getRunValue()
        {
            return this.token.runs[this.token.position.runIndex].getKindBits();
        }

        public boolean isOpenNode()
        {
            if (this.token.runs[this.token.position.runIndex].getTypeBits() == 2147483648L)
                return true;
            else
                return false;
        }

        public boolean isCloseNode()
        {
            if (this.token.runs[this.token.position.runIndex].getTypeBits() == 3221225472L)
                return true;
            else
                return false;
        }

        public char[] getChars()
        {
            return token.chars;
        }

        public int getOffset()
        {
            return this.token.position.charPos;
        }

        public int getLength()
        {
            return this.token.runs[this.token.position.runIndex].getLength();
        }

        public int getRunOffset()
        {
            return this.token.runs[this.token.position.runIndex].getValue();
        }

        public long getRunData()
        {
            return this.token.runs[this.token.position.runIndex].getHighBits();
        }

        public int getCurrentOffset()
        {
            return getRunOffset();
        }

        /**
         * An open node returns its run length, a close node returns Token.unitCount of the run
         * value, and any other run returns 0.
         */
        public int getNumericValue()
        {
            if (isOpenNode())
                return getLength();
            else if (!isCloseNode())
                return 0;

            return Token.unitCount(getCurrentOffset());
        }

        public int getRunStart()
        {
            return this.token.runs[this.token.position.runIndex].getValue();
        }

        public char currentChar()
        {
            if (!isCloseNode())
                return getChars()[getOffset()];
            else
                return Token.toCharHigh(getCurrentOffset());
        }

        /**
         * Non-close runs return their final character; offset 10 with length 3 reads index 12.
         */
        public char lastChar()
        {
            if (!isCloseNode())
                return getChars()[getOffset() + getLength() - 1];
            else
                return Token.toCharLow(getCurrentOffset());
        }

        public boolean isInline()
        {
            return getRunValue() <= 536870912L;
        }

        /**
         * Wraps the position in a one-element array so readRun can replace it, copies the result
         * back, then advances runOffset by the number of chars read.
         */
        public int readInto(char[] output, int offset, int count)
        {
            Token.Position[] p1 = new Token.Position[] {this.token.position};
            int count1 = token.readRun(p1, output, offset, count);
            p1[0].copyTo(this.token.position);
            this.token.position.runOffset += count1;

            return count1;
        }

        public void copyStateTo(TokenCursor into) {
            into.token = token;
        }

        public TokenCursor duplicate()
        {
            TokenCursor t = new TokenCursor();
            copyStateTo(t);
            return t;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean sameTokenAs( TokenCursor other) {
            return com.aspose.email.ms.System.ObjectHelper.equals(other.token, token);
        }

        @Override
        public boolean equals( Object obj) {
            if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(null, obj)) return false;
            if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof TokenCursor)) return false;
            return sameTokenAs((TokenCursor) obj );
        }

        private Token token;

        @Override
        public void CloneTo(Object target) {
            copyStateTo((TokenCursor)target);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }
    }
