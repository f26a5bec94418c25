/*
 * Checks whether an email address header, holding either a single address or a list, is well
 * formed, and returns null when it is or an error message when it is not. validateHeader runs
 * three passes in order. tokenize isolates escapes, quoted strings and domain literals and drops
 * parenthesized comments. extractAngleAddresses replaces each <...> span with a GLOBAL_ADDRESS
 * token after checking its optional route and addr-spec, and parseAddressTokens cuts the remaining
 * tokens at ',', ';' and ':' into mailboxes and groups, each checked down through addr-spec,
 * local-part, domain, subdomain and atom rules. Every check signals failure by throwing
 * FormatException, which validateHeader turns into the returned text, and many of these messages
 * keep a literal quoted {0} placeholder.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.Predicate;
import com.aspose.email.ms.System.StringExtensions;
import com.aspose.email.private_.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, and the only shared data are two constant character tables, so no state
 * carries over from one header to the next.
 */
class AddressHeaderParser
{
    // token types
    private static final int SIMPLE = 0;
    /**
     * Two-character value: the backslash and the single character it escapes, as built by both
     * tokenize and readEnclosed.
     */
    private static final int ESCAPE = 1;
    /**
     * Built by readEnclosed from the pieces found between double quotes; a phrase, or a local-part
     * subpart standing alone, accepts it as a whole.
     */
    private static final int QUOTED_STRING = 2;
    /**
     * readEnclosed checks parenthesized text but never appends it to the token list, so comments
     * are gone once tokenize returns.
     */
    private static final int COMMENT = 3;
    /**
     * Made by extractAngleAddresses from the tokens between '<' and '>'. Its contents are
     * validated when it is created, so later stages only check what surrounds it.
     */
    private static final int GLOBAL_ADDRESS = 4;
    /**
     * Square-bracket text; accepted only as an entire subdomain, and it may not contain a nested
     * '['.
     */
    private static final int DOMAIN_LITERAL = 5;
    /**
     * In the shown code it only wraps a token list so that its toString output can be quoted in an
     * error message.
     */
    private static final int MAILBOX = 6;
    /**
     * Likewise used only to wrap tokens for error text, such as a group name or a phrase.
     */
    private static final int GROUP = 7;

    /**
     * An atom containing any of these fails validateAtom. The set includes every character the
     * passes split on, plus '.', so dotted text must be cut into parts before the atom check and
     * any leftover separator makes it fail.
     */
    private static char[] specialChars = new char[] { '(', ')', '<', '>', '@', ',', ';', ':', '\\', '\"', '.', '[', ']' };
    /**
     * Stripped from both ends of every text fragment cut from the header, so spacing around
     * separators and brackets never reaches the atom checks, though spaces inside a fragment still
     * do.
     */
    private static char[] whitespaceChars = new char[] { ' ', '\t', '\r', '\n' };
    
    /**
     * Single-address form: once the first ',' or ';' has closed a mailbox, any further content
     * makes the header invalid. Returns null when valid.
     */
    static String validateAddressHeader(String addressHeader)
    {
        return AddressHeaderParser.validateHeader(addressHeader, false);
    }
    
    /**
     * List form: any number of mailboxes and groups separated by ',' or ';'. Returns null when
     * valid, otherwise the error text.
     */
    static String validateAddressListHeader(String addressHeader)
    {
        return AddressHeaderParser.validateHeader(addressHeader, true);
    }

    /**
     * Null or empty input throws IllegalArgumentException, while input made only of whitespace is
     * reported through the returned message. The pass order matters: quoted strings and escapes
     * must be isolated first so that a ',' or '<' inside quotes is never read as structure.
     */
    private static String validateHeader(String email, boolean canBeList)
    {
        if (StringExtensions.isNullOrEmpty(email))
        {
            throw new IllegalArgumentException("Address is not specified.");
        }

        // Trimming comes before the second emptiness check, so a header such as " \t" is reported
        // as empty instead of being tokenized.
        email = StringExtensions.trim(email, AddressHeaderParser.whitespaceChars);

        if (StringExtensions.isNullOrEmpty(email))
        {
            // The format call inserts a quoted {0}, so the result still contains a placeholder
            // rather than a header name.
            return StringExtensions.format("{0} header is empty.", new Object[] { "\"{0}\"" });
        }
        try
        {
            List<AddressToken> tokens = AddressHeaderParser.tokenize(email);

            // Angle addresses are folded into single tokens before the split on separators.
            // parseAddressTokens skips non-SIMPLE tokens, so the ':' of a route inside <...> is
            // never taken as the end of a group name.
            tokens = AddressHeaderParser.extractAngleAddresses(tokens);

            AddressHeaderParser.parseAddressTokens(tokens, canBeList);
        }
        catch (FormatException e)
        {
            // Only FormatException becomes a message; IllegalArgumentException and
            // InvalidEnumArgumentException from the helpers still propagate.
            return e.getMessage();
        }
        // null means the header passed every check.
        return null;
    }

    private static void parseAddressTokens(List<AddressToken> addressTokens, boolean canBeList)
    {
        if (addressTokens == null)
        {
            throw new IllegalArgumentException("addressTokens");
        }

        int index = 0;
        int currentTokenIndex = 0;
        int currentCharStart = 0;
        int i = -1;
        // ':' opens a group; ',' and ';' close a mailbox.
        char[] chars = new char[] { ',', ';', ':' };
        // Set when a group closes with ';' and also when a single-address header stops early; the
        // check after the loop uses it to reject trailing content.
        boolean isGroupParsed = false;

        while (index < addressTokens.size())
        {
            if (addressTokens.get(index).getType() != SIMPLE)
            {
                index++;
                continue;
            }

            // A failed search returns -1, so the search on the following token starts at offset 0
            // without an explicit reset. After a hit, the same token is searched again from just
            // past the separator.
            i = StringExtensions.indexOfAnyFrom(addressTokens.get(index).getValue(), chars, i + 1);

            if (i < 0)
            {
                index++;
                continue;
            }

            ArrayList<AddressToken> mailboxTokens = new ArrayList<AddressToken>();

            // Collects the earlier tokens of the segment. When the segment began partway through
            // an older token, only the text after currentCharStart is taken, then every whole
            // token up to the current one. currentCharStart then drops to 0 because the rest of
            // the segment starts at the beginning of the current token.
            if (currentTokenIndex < index)
            {
                if (currentCharStart > 0)
                {
                    if (currentCharStart < addressTokens.get(currentTokenIndex).getValue().length())
                    {
                        String email = StringExtensions.trim(addressTokens.get(currentTokenIndex).getValue().substring(currentCharStart, currentCharStart + (addressTokens.get(currentTokenIndex).getValue().length() - currentCharStart)), AddressHeaderParser.whitespaceChars);

                        if (!StringExtensions.isNullOrEmpty(email))
                        {
                            mailboxTokens.add(new AddressToken(SIMPLE, email));
                        }
                    }

                    currentTokenIndex++;
                }

                while (currentTokenIndex < index)
                {
                    mailboxTokens.add(addressTokens.get(currentTokenIndex));
                    currentTokenIndex++;
                }

                currentCharStart = 0;
            }

            // Text of the current token from the segment start up to the separator, trimmed; blank
            // pieces such as those from ", ," are dropped.
            if (i > currentCharStart)
            {
                String email = StringExtensions.trim(addressTokens.get(index).getValue().substring(currentCharStart, currentCharStart + (i - currentCharStart)), AddressHeaderParser.whitespaceChars);

                if (!StringExtensions.isNullOrEmpty(email))
                {
                    mailboxTokens.add(new AddressToken(SIMPLE, email));
                }
            }

            switch (addressTokens.get(index).getValue().charAt(i))
            {
                case ';':
                case ',':
                    // The next segment begins just after the separator character.
                    currentCharStart = i + 1;

                    // An empty segment, as from a leading or doubled comma, is skipped. This
                    // continue restarts the outer while, so the single-address cutoff below does
                    // not run for it.
                    if (mailboxTokens.size() < 1)
                    {
                        continue;
                    }

                    //Parse mailbox and continue parsing rest tokens as another possible mailbox.
                    AddressHeaderParser.parseMailboxTokens(mailboxTokens);
                    break;
                // The text before ':' is a group name and must be a valid phrase; an empty name
                // passes because validatePhraseTokens accepts an empty list.
                case ':':

                    //parse mailboxTokens as group name
                    validatePhraseTokens(mailboxTokens);

                    // The group body starts right after the colon. When the colon is the last
                    // character of the token, the body begins at offset 0 of the next token
                    // instead, and i is reset so the ';' search starts there.
                    currentCharStart = i + 1;
                    currentTokenIndex = index;

                    if (currentCharStart == addressTokens.get(index).getValue().length())
                    {
                        currentCharStart = 0;
                        i = -1;
                        index++;
                    }

                    // Only ';' ends a group here, so commas inside the body stay in the collected
                    // tokens and are split by the recursive call.
                    while (index < addressTokens.size())
                    {
                        if (addressTokens.get(index).getType() != SIMPLE)
                        {
                            index++;
                            continue;
                        }

                        // As in the outer scan, a miss gives -1 and the next token is then
                        // searched from 0.
                        i = addressTokens.get(index).getValue().indexOf(";", i + 1);

                        if (i >= 0)
                        {
                            //group ends
                            List<AddressToken> groupTokens = new ArrayList<AddressToken>();

                            // The same segment collection as for a mailbox, but bounded by the
                            // colon and the closing ';'.
                            if (currentTokenIndex < index)
                            {
                                if (currentCharStart > 0)
                                {
                                    if (currentCharStart < addressTokens.get(currentTokenIndex).getValue().length())
                                    {
                                        String email = StringExtensions.trim(addressTokens.get(currentTokenIndex).getValue().substring(currentCharStart, currentCharStart + (addressTokens.get(currentTokenIndex).getValue().length() - currentCharStart)), AddressHeaderParser.whitespaceChars);

                                        if (!StringExtensions.isNullOrEmpty(email))
                                        {
                                            groupTokens.add(new AddressToken(SIMPLE, email));
                                        }
                                    }
                                    currentTokenIndex++;
                                }

                                while (currentTokenIndex < index)
                                {
                                    groupTokens.add(addressTokens.get(currentTokenIndex));
                                    currentTokenIndex++;
                                }

                                currentCharStart = 0;
                            }

                            if (i > currentCharStart)
                            {
                                String email = StringExtensions.trim(addressTokens.get(index).getValue().substring(currentCharStart, currentCharStart + (i - currentCharStart)), AddressHeaderParser.whitespaceChars);

                                if (!StringExtensions.isNullOrEmpty(email))
                                {
                                    groupTokens.add(new AddressToken(SIMPLE, email));
                                }
                            }

                            // The body is always parsed as a list, even in a single-address
                            // header. An empty group such as "Team:;" collects nothing and is
                            // accepted.
                            if (groupTokens.size() > 0)
                            {
                                AddressHeaderParser.parseAddressTokens(groupTokens, true);
                            }

                            // The outer scan resumes just after the ';' in the same token, since i
                            // still points at it.
                            currentCharStart = i + 1;
                            isGroupParsed = true;
                            break;
                        }

                        index++;
                    }

                    // Still false means the scan reached the end of the tokens without a ';' to
                    // close this group.
                    if (!isGroupParsed)
                    {
                        AddressToken groupToken = new AddressToken(GROUP, mailboxTokens);

                        String message = StringExtensions.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.",
                                new Object[] { "\"{0}\"", groupToken });

                        throw new FormatException(message);
                    }
                    break;
            }

            if (!canBeList)
            {
                isGroupParsed = true;
                break;
            }
        }

        // Whatever follows the last separator, or the whole token list when none was found, forms
        // the final mailbox.
        ArrayList<AddressToken> mailboxes = new ArrayList<AddressToken>();

        if (currentCharStart > 0)
        {
            if (currentCharStart < addressTokens.get(currentTokenIndex).getValue().length())
            {
                String email = StringExtensions.trim(addressTokens.get(currentTokenIndex).getValue().substring(currentCharStart, currentCharStart + (addressTokens.get(currentTokenIndex).getValue().length() - currentCharStart)), AddressHeaderParser.whitespaceChars);

                if (!StringExtensions.isNullOrEmpty(email))
                {
                    mailboxes.add(new AddressToken(SIMPLE, email));
                }
            }

            currentTokenIndex++;
        }

        while (currentTokenIndex < addressTokens.size())
        {
            mailboxes.add(addressTokens.get(currentTokenIndex));
            currentTokenIndex++;
        }

        if (mailboxes.size() > 0)
        {
            // The condition reduces to !canBeList && isGroupParsed, so only a single-address
            // header that already stopped early or closed a group is rejected for having more
            // content.
            if (!(canBeList || (!canBeList && !isGroupParsed)))
            {
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            }

            AddressHeaderParser.parseMailboxTokens(mailboxes);
        }
    }

    /**
     * A mailbox is either a bare addr-spec or a phrase followed by a GLOBAL_ADDRESS token, and an
     * empty list is accepted without checks. The angle address was already validated in
     * extractAngleAddresses, so only its placement and the phrase in front of it are checked here.
     */
    private static void parseMailboxTokens(ArrayList<AddressToken> mailboxTokens)
    {
        if (mailboxTokens == null)
        {
            throw new IllegalArgumentException("mailboxTokens");
        }

        if (mailboxTokens.size() < 1)
        {
            return;
        }

        // check if there is a global address
        int index = CollectionUtils.findIndex(mailboxTokens, new Predicate<AddressToken>() {
            @Override
            public boolean match(AddressToken arg)
            {
                return arg.getType() == GLOBAL_ADDRESS;
            }
        });

        // Built up front only to render the mailbox text in error messages.
        AddressToken mailboxToken = new AddressToken(MAILBOX, mailboxTokens);

        // Without an angle address the tokens are tried as an addr-spec first and then as a
        // phrase. Text that forms a valid phrase, such as "John Smith", is therefore accepted even
        // with no '@'. When both checks fail, the phrase error is the one reported.
        if (index < 0)
        {
            // there is no global address
            try
            {
                validateAddrSpec(mailboxTokens);
            }
            catch (FormatException faddrSpec)
            {
                try
                {
                    AddressHeaderParser.validatePhraseTokens(mailboxTokens);
                }
                catch (FormatException fphrase)
                {
                    String message = StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[] { "\"{0}\"",
                            mailboxToken.toString(),
                            fphrase.getMessage() });

                    throw new FormatException(message);
                }
            }
        }
        else
        {
            // there is a global address,
            // check if nothing except comments is placed after it
            if (CollectionUtils.findIndexFrom(mailboxTokens,
                    index + 1,
                    new Predicate<AddressToken>() {
                        @Override
                        public boolean match(AddressToken arg)
                        {
                            return arg.getType() != COMMENT;
                        }
                    }) > 0)
            {
                // The search starts after the angle address, so any match has an index above zero.
                // Any token other than a comment after it, a second angle address included, makes
                // the mailbox invalid.
                String message = StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                        new Object[] { "\"{0}\"",
                        mailboxToken.toString(),
                        "phrase can't be placed after global address." });

                throw new FormatException(message);
            }

            // check only phrase part
            ArrayList<AddressToken> phraseTokens = new ArrayList<AddressToken>();

            // The tokens before the angle address form the display phrase.
            for (int i = 0; i < index; i++)
            {
                phraseTokens.add(mailboxTokens.get(i));
            }

            AddressHeaderParser.validatePhraseTokens(phraseTokens);
        }
    }

    /**
     * Phrase words may be SIMPLE text, quoted strings or comments. Escapes, domain literals, angle
     * addresses and any other type reject the whole phrase, and an empty list passes.
     */
    private static void validatePhraseTokens(ArrayList<AddressToken> phraseTokens)
    {
        if (phraseTokens == null)
        {
            throw new IllegalArgumentException("phraseTokens");
        }

        for (AddressToken phraseToken : phraseTokens)
        {
            switch (phraseToken.getType())
            {
                case COMMENT:
                case QUOTED_STRING:

                    //this is OK
                    continue;
                case SIMPLE:
                    // Spaces are turned into '_' first so that a multi-word run like "John Smith"
                    // passes the atom check, which otherwise rejects spaces; special characters
                    // still fail.
                    AddressHeaderParser.validateAtom(phraseToken.getValue().replace(' ', '_'));
                    break;
                default:
                    // Wrapped in a GROUP token only so the whole phrase can be quoted in the
                    // message.
                    AddressToken phraseToken1 = new AddressToken(GROUP, phraseTokens);

                    String message = StringExtensions.format("{0} address contains invalid phrase \"{1}\".", new Object[] { "\"{0}\"", phraseToken1.toString() });

                    throw new FormatException(message);
            }
        }
    }

    private static ArrayList<AddressToken> tokenize(String email)
    {
        if (StringExtensions.isNullOrEmpty(email))
        {
            throw new IllegalArgumentException("Address is not specified.");
        }

        ArrayList<AddressToken> tokens = new ArrayList<AddressToken>();
        int i = 0;
        int j = 0;
        char[] chars = new char[] { '\\', '\"', '(', ')', '[', ']' };
        while ((i = StringExtensions.indexOfAnyFrom(email, chars, j)) >= 0)
        {
            if (i > j)
            {
                String token = StringExtensions.trim(email.substring(j, j + (i - j)), AddressHeaderParser.whitespaceChars);

                if (!StringExtensions.isNullOrEmpty(token))
                {
                    tokens.add(new AddressToken(SIMPLE, token));
                }
            }

            // No default case is needed, because the search stops only on these six characters.
            switch (email.charAt(i))
            {
                case '\\':

                    //this is escape token
                    if (i == email.length() - 1)
                    {
                        // A trailing backslash has nothing to escape.
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }

                    //store escape token
                    tokens.add(new AddressToken(ESCAPE, "\\" + email.charAt(i + 1)));

                    //skip escaped token
                    j = i + 2;
                    break;
                // A closer reached here has no opener, because readEnclosed consumes every matched
                // pair, nested parentheses included.
                case ')':
                case ']':
                    // there is unescaped closing parenthesis or square bracket
                    String message = StringExtensions.format("{0} header contains unescaped unpaired character '{1}'.",
                            new Object[] { "\"{0}\"",
                            email.charAt(i) });

                    throw new FormatException(message);
                // Each readEnclosed call returns the offset just past the matching closer, which
                // is where scanning resumes.
                case '(':
                    j = AddressHeaderParser.readEnclosed(email, i, COMMENT, tokens);
                    break;
                case '[':
                    j = AddressHeaderParser.readEnclosed(email, i, DOMAIN_LITERAL, tokens);
                    break;
                case '"':
                    j = AddressHeaderParser.readEnclosed(email, i, QUOTED_STRING, tokens);
                    break;
            }
        }

        if (j < email.length())
        {
            String token = StringExtensions.trim(email.substring(j, j + (email.length() - j)), AddressHeaderParser.whitespaceChars);

            if (!StringExtensions.isNullOrEmpty(token))
            {
                tokens.add(new AddressToken(SIMPLE, token));
            }
        }

        return tokens;
    }

    /**
     * Reads from the opening character at startIndex to its matching closer and returns the offset
     * just past the closer. Text pieces and escapes inside are collected as nested tokens. A
     * quoted string or domain literal is appended to tokens as one token, while a comment is
     * checked and discarded. Only comments nest: the other types have no opener in their search
     * set, and a '[' inside a domain literal throws.
     */
    private static int readEnclosed(String email, int startIndex, int tokenType, ArrayList<AddressToken> tokens)
    {
        if (StringExtensions.isNullOrEmpty(email))
        {
            throw new IllegalArgumentException("Address is not specified.");
        }

        if (startIndex < 0 || startIndex >= email.length())
        {
            throw new IllegalArgumentException("Parameter name: startIndex");
        }

        if (tokens == null)
        {
            throw new IllegalArgumentException("tokens");
        }

        // Each set holds the opener or closer characters plus backslash; its first entry is the
        // character named in the unpaired-character message.
        char[] chars;

        switch (tokenType)
        {
            case COMMENT:
                chars = new char[] { '(', ')', '\\' };
                break;
            case QUOTED_STRING:
                chars = new char[] { '\"', '\\' };
                break;
            case DOMAIN_LITERAL:
                chars = new char[] { '[', ']', '\\' };
                break;
            default:
                // Only the three enclosing types are valid here, and tokenize passes no other.
                throw new InvalidEnumArgumentException("The expected types are Comment, DomainLiteral and QuotedString.");
        }

        // Depth counter, starting at 1 for the opener at startIndex. For a quoted string the first
        // unescaped '"' drops it to 0, since quotes cannot nest.
        int brackets = 1;
        int i = startIndex;
        int k = startIndex + 1;
        ArrayList<AddressToken> enclosedTokens = new ArrayList<AddressToken>();
        // The search begins at i + 1, which is at least 1, so a hit is never 0 and the > 0 test
        // ends the loop only on a miss. k is the offset where pending text begins.
        while ((i = StringExtensions.indexOfAnyFrom(email, chars, i + 1)) > 0)
        {
            if (email.charAt(i) == '\\')
            {
                //add previous text
                if (i - k > 0)
                {
                    String token = StringExtensions.trim(email.substring(k, k + (i - k)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(token))
                    {
                        enclosedTokens.add(new AddressToken(SIMPLE, token));
                    }
                }

                //this is escape token
                if (i == email.length() - 1)
                {
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                }

                //store escape token
                enclosedTokens.add(new AddressToken(ESCAPE, "\\" + email.charAt(i + 1)));

                //skip the escaped character
                k = ++i + 1;
            }
            else
            {
                switch (email.charAt(i))
                {
                    // Only the closer that matches tokenType can reach these cases, because each
                    // search set holds just one of them.
                    case ')':
                    case ']':
                    case '\"':
                        brackets--;
                        if (brackets == 0)
                        {
                            if (i - k > 0)
                            {
                                String token = StringExtensions.trim(email.substring(k, k + (i - k)), AddressHeaderParser.whitespaceChars);

                                if (!StringExtensions.isNullOrEmpty(token))
                                {
                                    enclosedTokens.add(new AddressToken(SIMPLE, token));
                                }
                            }

                            // A raw CR is rejected inside enclosed text, but only in SIMPLE
                            // pieces; an escaped CR forms an ESCAPE token and is not checked.
                            AddressHeaderParser.checkNoCarriageReturn(enclosedTokens, tokenType);

                            if (tokenType != COMMENT)
                            {
                                tokens.add(new AddressToken(tokenType, enclosedTokens));
                            }
                            // Resume position for tokenize: just past the closer.
                            return i + 1;
                        }
                        break;
                    case '[':
                        throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                    case '(':
                        brackets++;
                        break;
                }
            }
        }
        // Reaching the end of the string without depth 0 means the opener was never closed;
        // chars[0] names it, such as '(' or '['.
        String message = StringExtensions.format("{0} header contains unescaped unpaired character '{1}'.",
                new Object[] { "\"{0}\"",
                chars[0] });

        throw new FormatException(message);
    }

    private static ArrayList<AddressToken> extractAngleAddresses(List<AddressToken> addressTokens)
    {
        if (addressTokens == null)
        {
            throw new IllegalArgumentException("addressTokens");
        }

        int index = 0;
        int currentTokenIndex = 0;
        int i = -1;
        int j = 0;
        char[] chars = new char[] { '<', '>' };
        ArrayList<AddressToken> tokens = new ArrayList<AddressToken>();

        while (index < addressTokens.size())
        {
            if (addressTokens.get(index).getType() != SIMPLE)
            {
                //Since escape, comment, quoted string and domain literal can't contain angle brackets (whitespace in them is allowed),
                //ignore them
                index++;
                continue;
            }

            i = StringExtensions.indexOfAnyFrom(addressTokens.get(index).getValue(), chars, j);

            if (i >= 0)
            {
                // there is a bracket
                if (addressTokens.get(index).getValue().charAt(i) == '>')
                {
                    //there is unescaped unpaired '>' char
                    String message = StringExtensions.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { "\"{0}\"", '>' });

                    throw new FormatException(message);
                }

                //there is opening bracket '<'

                //add all previous tokens
                while (currentTokenIndex < index)
                {
                    tokens.add(addressTokens.get(currentTokenIndex));
                    currentTokenIndex++;
                }

                //add all previous text
                if (i > j)
                {
                    String addr = StringExtensions.trim(addressTokens.get(index).getValue().substring(j, j + (i - j)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(addr))
                    {
                        tokens.add(new AddressToken(SIMPLE, addr));
                    }
                }

                // From here j tracks the search for the closing '>', starting at the '<' itself.
                j = i;

                //try to find closing bracket
                while (index < addressTokens.size())
                {
                    // for token that is not simple
                    // just continue
                    // since escape, comment, domain literal and quoted string can't contain angle brackets
                    if (addressTokens.get(index).getType() != SIMPLE)
                    {
                        index++;
                        continue;
                    }

                    // A miss leaves j at -1, so the search in the next SIMPLE token starts at
                    // offset 0.
                    j = StringExtensions.indexOfAnyFrom(addressTokens.get(index).getValue(), chars, j + 1);

                    if (j >= 0)
                    {
                        //another opening bracket is found before the closing one
                        if (addressTokens.get(index).getValue().charAt(j) == '<')
                        {
                            throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                        }

                        ArrayList<AddressToken> ts = new ArrayList<AddressToken>();

                        //skip the opening bracket
                        i++;

                        //if the closing bracket is placed in a later token than the opening one
                        if (index > currentTokenIndex)
                        {
                            if (i == 0)
                            {
                                ts.add(addressTokens.get(currentTokenIndex));
                            }
                            else if (i < addressTokens.get(currentTokenIndex).getValue().length())
                            {
                                //add the part of the opening bracket token that is after the bracket
                                String addr = StringExtensions.trim(addressTokens.get(currentTokenIndex).getValue().substring(i, i + (addressTokens.get(currentTokenIndex).getValue().length() - i)), AddressHeaderParser.whitespaceChars);

                                if (!StringExtensions.isNullOrEmpty(addr))
                                {
                                    ts.add(new AddressToken(SIMPLE, addr));
                                }
                            }

                            currentTokenIndex++;

                            while (currentTokenIndex < index)
                            {
                                ts.add(addressTokens.get(currentTokenIndex));
                                currentTokenIndex++;
                            }

                            i = 0;
                        }

                        // Text of the closing token from i up to the '>' at j, trimmed; when both
                        // brackets sit in one token this is simply the text between them.
                        String addr = StringExtensions.trim(addressTokens.get(index).getValue().substring(i, i + (j - i)), AddressHeaderParser.whitespaceChars);

                        if (!StringExtensions.isNullOrEmpty(addr))
                        {
                            ts.add(new AddressToken(SIMPLE, addr));
                        }

                        // The route and addr-spec inside the brackets are checked now, so later
                        // stages treat the GLOBAL_ADDRESS as already valid.
                        AddressHeaderParser.validateRoutedAddress(ts);

                        tokens.add(new AddressToken(GLOBAL_ADDRESS, ts));

                        // Continue after the '>' in the same token; i = -1 records that no bracket
                        // is open.
                        j++;
                        i = -1;
                        break;
                    }

                    //go to next token
                    index++;
                }
            }
            else
            {
                // no brackets in this token

                // add the rest of the token
                if (j > 0 && j < addressTokens.get(currentTokenIndex).getValue().length())
                {
                    String addr = StringExtensions.trim(addressTokens.get(index).getValue().substring(j, j + (addressTokens.get(index).getValue().length() - j)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(addr))
                    {
                        tokens.add(new AddressToken(SIMPLE, addr));
                    }

                    currentTokenIndex = index + 1;
                    j = 0;
                }

                index++;
            }
        }

        // i is left at the '<' offset when the scan ran out before finding a '>'; -1 means every
        // bracket closed.
        if (i > 0)
        {
            //there is unescaped unpaired '<' char
            String message = StringExtensions.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { "\"{0}\"", '>' });

            throw new FormatException(message);
        }

        // Copy whatever was not yet consumed: the remainder of a partly used token, then whole
        // tokens up to where the scan ended.
        if (currentTokenIndex < addressTokens.size())
        {
            //add all other tokens
            if (j > 0)
            {
                if (j < addressTokens.get(currentTokenIndex).getValue().length())
                {
                    String addr = StringExtensions.trim(addressTokens.get(currentTokenIndex).getValue().substring(j + 1, j + 1 + (addressTokens.get(currentTokenIndex).getValue().length() - j - 1)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(addr))
                    {
                        tokens.add(new AddressToken(SIMPLE, addr));
                    }
                }

                currentTokenIndex++;
            }

            while (currentTokenIndex < index)
            {
                tokens.add(addressTokens.get(currentTokenIndex));
                currentTokenIndex++;
            }
        }

        return tokens;
    }

    /**
     * Checks each SIMPLE piece character by character for a raw CR; nested tokens are not
     * searched. The message inserts tokenType as its number.
     */
    private static void checkNoCarriageReturn(Iterable<AddressToken> tokens, int tokenType)
    {
        if (tokens == null)
        {
            throw new IllegalArgumentException("sequence");
        }

        //check that there is no carriage return char inside of the enclosed text
        for (AddressToken token : tokens)
        {
            if (token.getType() == SIMPLE)
            {
                for (int j = 0; j < token.getValue().length(); j++)
                {
                    if (token.getValue().charAt(j) == '\r')
                    {
                        String message = StringExtensions.format("{0} address is invalid: {1} can't contain CR char.", new Object[] { "\"{0}\"", tokenType });
                        throw new FormatException(message);
                    }
                }
            }
        }
    }

    /**
     * Handles the contents of an angle address: an optional route, which is the text up to the
     * first ':', followed by an addr-spec. A token whose first ':' sits at offset 0 does not
     * split, and the scan moves on to the next token; if nothing splits, the whole list is checked
     * as an addr-spec. An empty list passes.
     */
    private static void validateRoutedAddress(ArrayList<AddressToken> addressTokens)
    {
        if (addressTokens == null)
        {
            throw new IllegalArgumentException("addressTokens");
        }

        if (addressTokens.size() < 1)
        {
            return;
        }

        // check if there is route to validate
        for (int i = 0; i < addressTokens.size(); i++)
        {
            if (addressTokens.get(i).getType() != SIMPLE)
            {
                // there are no colons in Escape, QuotedString, DomainLiteral and Comment, so
                // check further in the next token
                continue;
            }

            // try to find colon
            int j = addressTokens.get(i).getValue().indexOf(':', 0);

            if (j > 0)
            {
                //colon found
                //there is a route
                ArrayList<AddressToken> ts = new ArrayList<AddressToken>();

                //add all previous tokens
                for (int k = 0; k < i; k++)
                {
                    ts.add(addressTokens.get(k));
                }

                //add part of string line that is placed before colon character
                String addr = StringExtensions.trim(addressTokens.get(i).getValue().substring(0, 0 + j), AddressHeaderParser.whitespaceChars);

                if (!StringExtensions.isNullOrEmpty(addr))
                {
                    ts.add(new AddressToken(SIMPLE, addr));
                }

                //validate routes
                AddressHeaderParser.validateRoute(ts);

                //validate global address
                ArrayList<AddressToken> addrTokens = new ArrayList<AddressToken>();

                //skip the colon
                j++;

                //add the part of addressTokens[i] that is after colon character
                if (j < addressTokens.get(i).getValue().length())
                {
                    String addrPart = StringExtensions.trim(addressTokens.get(i).getValue().substring(j), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(addrPart))
                    {
                        addrTokens.add(new AddressToken(SIMPLE, addrPart));
                    }
                }

                // Skip the partly used token; every later token belongs to the addr-spec.
                i++;

                // add remaining tokens except partially taken address token
                while (i < addressTokens.size())
                {
                    addrTokens.add(addressTokens.get(i));
                    i++;
                }

                // A route must be followed by an addr-spec; "<@a.b:>" fails here.
                if (addrTokens.size() < 1)
                {
                    AddressToken addressToken = new AddressToken(GLOBAL_ADDRESS, addressTokens);

                    String message = StringExtensions.format("{0} address is invalid: a global address is expected after ':' character in {1}.",
                            new Object[] { "\"{0}\"",
                            addressToken.toString() });

                    throw new FormatException(message);
                }

                AddressHeaderParser.validateAddrSpec(addrTokens);

                return;
            }
        }

        //check only global address

        AddressHeaderParser.validateAddrSpec(addressTokens);

        return;
    }

    private static void validateRoute(ArrayList<AddressToken> routeTokens)
    {
        if (routeTokens == null)
        {
            throw new IllegalArgumentException("routeTokens");
        }

        if (routeTokens.size() < 1)
        {
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");
        }

        if (!(routeTokens.get(0).getType() == SIMPLE && routeTokens.get(0).getValue().charAt(0) == '@'))
        {
            //this is not a route
            AddressToken addressToken = new AddressToken(GROUP, routeTokens);

            String message = StringExtensions.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.",
                    new Object[] { "\"{0}\"",
                    addressToken.toString() });

            throw new FormatException(message);
        }

        int currentTokenIndex = 0;
        // Start past the leading '@' that was just confirmed.
        int currentCharStartIndex = 1;
        int i = 1;
        int j = 0;
        while (j < routeTokens.size())
        {
            if (routeTokens.get(j).getType() != SIMPLE)
            {
                //Ignore escape, domain literal, comment and quoted string,
                //since they cannot contain '@' char
                j++;
                continue;
            }

            // i carries over when moving to the next token; a miss leaves -1, which indexOf treats
            // as offset 0.
            i = routeTokens.get(j).getValue().indexOf('@', i);

            if (i >= 0)
            {
                //there is '@'

                //Add all previous tokens
                ArrayList<AddressToken> domainTokens = new ArrayList<AddressToken>();

                if (currentTokenIndex < j)
                {
                    if (currentCharStartIndex > 0)
                    {
                        if (currentCharStartIndex < routeTokens.get(currentTokenIndex).getValue().length())
                        {
                            String domain = StringExtensions.trim(routeTokens.get(currentTokenIndex).getValue().substring(currentCharStartIndex, currentCharStartIndex + (routeTokens.get(currentTokenIndex).getValue().length() - currentCharStartIndex)), AddressHeaderParser.whitespaceChars);

                            if (!StringExtensions.isNullOrEmpty(domain))
                            {
                                domainTokens.add(new AddressToken(SIMPLE, domain));
                            }
                        }

                        currentTokenIndex++;
                    }

                    while (currentTokenIndex < j)
                    {
                        domainTokens.add(routeTokens.get(currentTokenIndex));
                        currentTokenIndex++;
                    }

                    currentCharStartIndex = 0;
                }

                // When the '@' is at offset 0 of a later token, this token has no text before it.
                if (i > 0)
                {
                    String domain = StringExtensions.trim(routeTokens.get(j).getValue().substring(currentCharStartIndex, currentCharStartIndex + (i - currentCharStartIndex)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(domain))
                    {
                        domainTokens.add(new AddressToken(SIMPLE, domain));
                    }
                }

                // Two '@' in a row, as in "@@a.b", leave an empty domain and fail here.
                if (domainTokens.size() < 1)
                {
                    throw new FormatException("\"{0}\" address contains invalid route.");
                }

                AddressHeaderParser.validateDomain(domainTokens);

                // Step past the '@' just found; the next domain starts here, and the search
                // resumes after it.
                i++;
                currentCharStartIndex = i;
                continue;
            }
            else
            {
                j++;
            }
        }

        {
            //there is no more '@', add from currentTokenIndex to j

            ArrayList<AddressToken> domainTokens = new ArrayList<AddressToken>();

            // After the last '@', the text up to the end of the list is the final domain; a route
            // ending in '@' leaves it empty and fails.
            if (currentCharStartIndex > 0)
            {
                if (currentCharStartIndex < routeTokens.get(currentTokenIndex).getValue().length())
                {
                    String domain = StringExtensions.trim(routeTokens.get(currentTokenIndex).getValue().substring(currentCharStartIndex, currentCharStartIndex + (routeTokens.get(currentTokenIndex).getValue().length() - currentCharStartIndex)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(domain))
                    {
                        domainTokens.add(new AddressToken(SIMPLE, domain));
                    }
                }

                currentTokenIndex++;
            }

            while (currentTokenIndex < j)
            {
                domainTokens.add(routeTokens.get(currentTokenIndex));
                currentTokenIndex++;
            }

            if (domainTokens.size() < 1)
            {
                throw new FormatException("\"{0}\" address contains invalid route.");
            }

            AddressHeaderParser.validateDomain(domainTokens);
        }
    }

    private static void validateAddrSpec(ArrayList<AddressToken> addressTokens)
    {
        if (addressTokens == null)
        {
            throw new IllegalArgumentException("addressTokens");
        }

        if (addressTokens.size() < 1)
        {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }

        // Used only to print the address in messages.
        AddressToken addressToken = new AddressToken(MAILBOX, addressTokens);

        for (int i = 0; i < addressTokens.size(); i++)
        {
            if (addressTokens.get(i).getType() != SIMPLE)
            {
                continue;
            }

            // try to find '@'
            int j = addressTokens.get(i).getValue().indexOf('@', 0);

            // A token without '@' belongs to the local part; keep looking.
            if (j < 0)
            {
                continue;
            }

            //find local-part tokens
            ArrayList<AddressToken> addrTokens = new ArrayList<AddressToken>();

            for (int k = 0; k < i; k++)
            {
                addrTokens.add(addressTokens.get(k));
            }

            if (j > 0)
            {
                String addr = StringExtensions.trim(addressTokens.get(i).getValue().substring(0, 0 + j), AddressHeaderParser.whitespaceChars);

                if (!StringExtensions.isNullOrEmpty(addr))
                {
                    addrTokens.add(new AddressToken(SIMPLE, addr));
                }
            }

            // Nothing before the '@', as in "@x.org", means there is no local part.
            if (addrTokens.size() < 1)
            {
                String message = StringExtensions.format("{0} header contains invalid address \"{1}\": local-part is not specified",
                        new Object[] { "\"{0}\"",
                        addressToken.toString() });

                throw new FormatException(message);
            }

            //validate local-part
            try
            {
                AddressHeaderParser.validateLocalPart(addrTokens);
            }
            catch (FormatException e)
            {
                String message = StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                        new Object[] { "\"{0}\"",
                        addressToken.toString(),
                        e.getMessage() });

                throw new FormatException(message);
            }

            // Step past the '@'; the domain starts with the rest of this token.
            j++;

            addrTokens = new ArrayList<AddressToken>();

            //find domain tokens
            if (j < addressTokens.get(i).getValue().length())
            {
                String domain = addressTokens.get(i).getValue().substring(j, j + (addressTokens.get(i).getValue().length() - j));

                if (!StringExtensions.isNullOrEmpty(domain))
                {
                    addrTokens.add(new AddressToken(SIMPLE, domain));
                }
            }

            // Every token after the split one belongs to the domain.
            i++;

            while (i < addressTokens.size())
            {
                addrTokens.add(addressTokens.get(i));
                i++;
            }

            // An address such as "j@" ends here with no domain.
            if (addrTokens.size() < 1)
            {
                String message = StringExtensions.format("{0} header contains invalid address \"{1}\": domain is not specified",
                        new Object[] { "\"{0}\"",
                        addressToken.toString() });

                throw new FormatException(message);
            }

            //validate domain
            try
            {
                AddressHeaderParser.validateDomain(addrTokens);
            }
            catch (FormatException e)
            {
                String message = StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                        new Object[] { "\"{0}\"",
                        addressToken.toString(),
                        e.getMessage() });

                throw new FormatException(message);
            }
            // Only the first '@' is used. A second '@' stays in the domain text, where it is a
            // special character and fails the atom check.
            return;
        }

        // No SIMPLE token contained '@'.
        String message = StringExtensions.format("{0} header contains invalid address \"{1}\": '@' character is missing.", new Object[] { "\"{0}\"", addressToken.toString() });

        throw new FormatException(message);
    }

    /**
     * Cuts the domain at every '.' across SIMPLE tokens and checks each label with
     * validateSubdomain; j and k mark where the pending label begins, and currentTokenIndex and i
     * mark the dot just found. Example: "x.org" gives "x" at the dot, then the tail "org" after
     * the loop. "x..org", ".org" and "x." each leave an empty label and throw. A domain made only
     * of a domain literal has no SIMPLE text, so the whole list reaches the final check as one
     * label.
     */
    private static void validateDomain(List<AddressToken> domainTokens)
    {
        if (domainTokens == null)
        {
            throw new IllegalArgumentException("domainTokens");
        }

        int j = 0;
        int k = 0;
        int i = -1;
        int currentTokenIndex = 0;

        while (currentTokenIndex < domainTokens.size())
        {
            if (domainTokens.get(currentTokenIndex).getType() != SIMPLE)
            {
                currentTokenIndex++;
                continue;
            }

            // A miss yields -1, so the next token is searched from 0; a hit keeps the same token
            // and searches again after the dot.
            i = domainTokens.get(currentTokenIndex).getValue().indexOf('.', i + 1);

            if (i >= 0)
            {
                List<AddressToken> subdomainTokens = new ArrayList<AddressToken>();

                //subdomain tokens for each step
                if (j < currentTokenIndex)
                {
                    if (k >= 0 && k < domainTokens.get(j).getValue().length())
                    {
                        //Add the rest of the string starting at k
                        String domain = StringExtensions.trim(domainTokens.get(j).getValue().substring(k, k + (domainTokens.get(j).getValue().length() - k)), AddressHeaderParser.whitespaceChars);

                        if (!StringExtensions.isNullOrEmpty(domain))
                        {
                            subdomainTokens.add(new AddressToken(SIMPLE, domain));
                        }
                    }

                    k = 0;
                    j++;

                    //Add all between j and currentTokenIndex
                    while (j < currentTokenIndex)
                    {
                        subdomainTokens.add(domainTokens.get(j));
                        j++;
                    }
                }

                // Text before the dot in the current token; with the dot at offset 0, nothing is
                // taken from this token.
                if (i > 0)
                {
                    String domain = StringExtensions.trim(domainTokens.get(currentTokenIndex).getValue().substring(k, k + (i - k)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(domain))
                    {
                        subdomainTokens.add(new AddressToken(SIMPLE, domain));
                    }
                }

                if (subdomainTokens.size() < 1)
                {
                    throw new FormatException("Subdomain is not specified.");
                }

                AddressHeaderParser.validateSubdomain(subdomainTokens);

                // The next label starts after the dot.
                k = i + 1;

                //Check if domain token ends with '.' character
                if (k == domainTokens.get(currentTokenIndex).getValue().length())
                {
                    i = -1;
                    currentTokenIndex++;
                }

                continue;
            }
            else
            {
                currentTokenIndex++;
                continue;
            }
        }

        // Whatever follows the last dot, up to the end of the list, is the final label.
        List<AddressToken> subdomainTokens = new ArrayList<AddressToken>();

        if (k > 0)
        {
            if (k < domainTokens.get(j).getValue().length())
            {
                String domain = StringExtensions.trim(domainTokens.get(j).getValue().substring(k, k + (domainTokens.get(j).getValue().length() - k)), AddressHeaderParser.whitespaceChars);

                if (!StringExtensions.isNullOrEmpty(domain))
                {
                    subdomainTokens.add(new AddressToken(SIMPLE, domain));
                }
            }

            j++;
        }

        while (j < domainTokens.size())
        {
            subdomainTokens.add(domainTokens.get(j));
            j++;
        }

        if (subdomainTokens.size() < 1)
        {
            throw new FormatException("Subdomain is not specified.");
        }

        AddressHeaderParser.validateSubdomain(subdomainTokens);
    }

    /**
     * A label is valid as a single domain literal on its own; anything else must be all SIMPLE
     * atoms, so a literal combined with other text fails.
     */
    private static void validateSubdomain(List<AddressToken> subdomainTokens)
    {
        if (subdomainTokens == null)
        {
            throw new IllegalArgumentException("subdomainTokens");
        }

        // subdomain can be represented by a single domain literal
        if (subdomainTokens.size() == 1 && subdomainTokens.get(0).getType() == DOMAIN_LITERAL)
        {
            return;
        }

        // otherwise subdomain can be represented only by atoms
        AddressHeaderParser.validateAtoms(subdomainTokens);
    }

    /**
     * Uses the same dot-splitting walk as validateDomain, with currentTokenIndex and
     * currentCharStartIndex marking the start of the pending part and j and i marking the dot
     * found; each part goes to validateLocalSubpart. Example: "j.doe" gives "j", then the tail
     * "doe", while "j..doe" and ".j" fail with "local-part is invalid.".
     */
    private static void validateLocalPart(List<AddressToken> localPartTokens)
    {
        if (localPartTokens == null)
        {
            throw new IllegalArgumentException("localPartTokens");
        }

        int currentTokenIndex = 0;
        int currentCharStartIndex = 0;
        int i = -1;
        int j = 0;
        while (j < localPartTokens.size())
        {
            if (localPartTokens.get(j).getType() != SIMPLE)
            {
                j++;
                continue;
            }

            // The same -1 carry-over as in validateDomain: a miss restarts at offset 0 in the next
            // token.
            i = localPartTokens.get(j).getValue().indexOf('.', i + 1);

            if (i >= 0)
            {
                List<AddressToken> subpartTokens = new ArrayList<AddressToken>();

                //subpart tokens for each step
                if (currentTokenIndex < j)
                {
                    if (currentCharStartIndex >= 0 && currentCharStartIndex < localPartTokens.get(currentTokenIndex).getValue().length())
                    {
                        //Add the rest of the string starting at currentCharStartIndex
                        String domain = StringExtensions.trim(localPartTokens.get(currentTokenIndex).getValue().substring(currentCharStartIndex, currentCharStartIndex + (localPartTokens.get(currentTokenIndex).getValue().length() - currentCharStartIndex)), AddressHeaderParser.whitespaceChars);

                        if (!StringExtensions.isNullOrEmpty(domain))
                        {
                            subpartTokens.add(new AddressToken(SIMPLE, domain));
                        }
                    }

                    currentCharStartIndex = 0;
                    currentTokenIndex++;

                    //Add all between currentTokenIndex and j
                    while (currentTokenIndex < j)
                    {
                        subpartTokens.add(localPartTokens.get(currentTokenIndex));
                        currentTokenIndex++;
                    }
                }

                if (i > 0)
                {
                    String domain = StringExtensions.trim(localPartTokens.get(j).getValue().substring(currentCharStartIndex, currentCharStartIndex + (i - currentCharStartIndex)), AddressHeaderParser.whitespaceChars);

                    if (!StringExtensions.isNullOrEmpty(domain))
                    {
                        subpartTokens.add(new AddressToken(SIMPLE, domain));
                    }
                }

                if (subpartTokens.size() < 1)
                {
                    throw new FormatException("local-part is invalid.");
                }

                AddressHeaderParser.validateLocalSubpart(subpartTokens);

                // The next part begins after the dot; a dot that ends the token moves the search
                // on to the next token.
                currentCharStartIndex = i + 1;

                //Check if the token ends with '.' character
                if (currentCharStartIndex == localPartTokens.get(j).getValue().length())
                {
                    i = -1;
                    j++;
                }

                continue;
            }
            else
            {
                j++;
                continue;
            }
        }

        // Whatever follows the last dot forms the final part.
        List<AddressToken> subpartTokens = new ArrayList<AddressToken>();

        if (currentCharStartIndex > 0)
        {
            if (currentCharStartIndex < localPartTokens.get(currentTokenIndex).getValue().length())
            {
                String domain = StringExtensions.trim(localPartTokens.get(currentTokenIndex).getValue().substring(currentCharStartIndex, currentCharStartIndex + (localPartTokens.get(currentTokenIndex).getValue().length() - currentCharStartIndex)), AddressHeaderParser.whitespaceChars);

                if (!StringExtensions.isNullOrEmpty(domain))
                {
                    subpartTokens.add(new AddressToken(SIMPLE, domain));
                }
            }

            currentTokenIndex++;
        }

        while (currentTokenIndex < localPartTokens.size())
        {
            subpartTokens.add(localPartTokens.get(currentTokenIndex));
            currentTokenIndex++;
        }

        if (subpartTokens.size() < 1)
        {
            throw new FormatException("local-part is invalid.");
        }

        AddressHeaderParser.validateLocalSubpart(subpartTokens);
    }

    /**
     * A part made of one quoted string is accepted as it is; otherwise every token must be a
     * SIMPLE atom, so quoted text mixed with other text fails.
     */
    private static void validateLocalSubpart(List<AddressToken> localSubpart)
    {
        if (localSubpart == null)
        {
            throw new IllegalArgumentException("localSubpart");
        }

        // a single quoted string is a valid subpart
        if (localSubpart.size() == 1 && localSubpart.get(0).getType() == QUOTED_STRING)
        {
            return;
        }

        // if localSubpart contains something else except a single quoted string,
        // treat all tokens as atoms
        AddressHeaderParser.validateAtoms(localSubpart);
    }

    /**
     * Any token other than SIMPLE, such as an escape or a quoted string, is reported as a
     * misplaced special character.
     */
    private static void validateAtoms(Iterable<AddressToken> atomTokens)
    {
        if (atomTokens == null)
        {
            throw new IllegalArgumentException("atomTokens");
        }

        for (AddressToken token : atomTokens)
        {
            if (token.getType() != SIMPLE)
            {
                throw new FormatException(StringExtensions.format("{0} character is found at inappropriate position.", new Object[] { "Special" }));
            }

            AddressHeaderParser.validateAtom(token.getValue());
        }
    }

    /**
     * Checks, in order, for special characters, spaces and control characters below space, and an
     * empty string passes. Any other character above space is accepted, including non-ASCII ones.
     */
    private static void validateAtom(String atomToken)
    {
        if (StringExtensions.isNullOrEmpty(atomToken))
        {
            return;
        }

        // Since '.' is special, callers must split dotted text before reaching here.
        if (StringExtensions.indexOfAny(atomToken, AddressHeaderParser.specialChars) >= 0)
        {
            throw new FormatException(StringExtensions.format("{0} character is found at inappropriate position.", new Object[] { "Special" }));
        }

        if (atomToken.indexOf(' ') >= 0)
        {
            throw new FormatException(StringExtensions.format("{0} character is found at inappropriate position.", new Object[] { "Space" }));
        }

        for (int i = 0; i < atomToken.length(); i++)
        {
            if (atomToken.charAt(i) < ' ')
            {
                throw new FormatException(StringExtensions.format("{0} character is found at inappropriate position.", new Object[] { "Control" }));
            }
        }
    }
}
