/*
 * Compares and searches strings for one culture, either char by char (ordinal) or through a
 * java.text.Collator built from the culture's locale. The compare, prefix, suffix and search
 * methods first validate their option bits and ranges, then mostly go through compareWithOptions
 * or compareRangeWithOptions down to compareSubstrings. compareSubstrings cuts out the two ranges
 * and sends options of exactly ORDINAL or ORDINAL_IGNORE_CASE to compareCharsOrdinal. Any other
 * options are mapped to a collator strength and decomposition. Each instance fetches its collator
 * once from a static cache keyed by the culture id and then keeps it in the collator field.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.internal.system.system.system.globalization.internal.BitMath;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;

public class CompareInfo{

    /**
     * Culture id taken from the culture at construction; equals, hashCode and the collator cache
     * key all rely on this value alone.
     */
    private int lcid;

    /**
     * Stays null until the first getCollator call, then holds that collator for the rest of this
     * instance's life.
     */
    private Collator collator;

    /**
     * Shared by all instances and read and written only under cacheLock; the shown code only adds
     * entries and never removes them.
     */
    private static java.util.HashMap<Integer,Collator> collatorCache = new HashMap<Integer,Collator>();

    private static final long hashSeed1 = (long) 1342177311L;

    private static final long hashSeed2 = (long) 1879048223L;

    /**
     * Supplies the locale when the cache holds no collator for this culture id yet.
     */
    private CultureInfo culture;

    private static final Object cacheLock= new Object();

	private CompareInfo(){}

    CompareInfo(CultureInfo culture){
        this.culture = culture;
        this.lcid = culture.getLcid();        
    }

    // Collators are cached per culture id and shared between instances.
    private Collator getCollator(){
        if(collator == null){
        	synchronized(cacheLock){
        		// A cached collator for the same culture id is reused as it stands, including any
        		// strength or decomposition set on it earlier.
        		collator = collatorCache.get(BitMath.mix(lcid));
        	}
            // Collator.getInstance runs outside both locked sections, because lookup and store are
            // locked separately.
            if(collator == null)
                collator = Collator.getInstance(culture.getLocale());
        	// The collator is stored even when it came from the cache, which just rewrites the
        	// same entry.
        	synchronized(cacheLock){
        		collatorCache.put(BitMath.mix(lcid), collator);
        	}
        }
        return collator;
    }

    /**
     * Compares length1 chars of str1 from index1 with length2 chars of str2 from index2; the
     * public callers check these ranges before calling.
     */
    private int compareSubstrings(String str1,
                                  int index1, 
                                  int length1,
                                  String str2, 
                                  int index2, 
                                  int length2,
                                  long options){
        String s1 = str1.substring(index1, index1+length1);
        String s2 = str2.substring(index2, index2+length2);        

        // Only options equal to exactly ORDINAL or ORDINAL_IGNORE_CASE take the char-by-char path;
        // ORDINAL combined with any other flag falls through to the collator.
        if(options == CompareOptions.ORDINAL || 
            options == CompareOptions.ORDINAL_IGNORE_CASE){
            return compareCharsOrdinal(s1, s2, options == CompareOptions.ORDINAL  ? false : true);
        }
        else{
            int strength;
            // Ignoring case lowers the strength to SECONDARY, and also ignoring non-spacing marks
            // lowers it to PRIMARY; IGNORE_NON_SPACE alone keeps TERTIARY. Options 3 (IGNORE_CASE
            // | IGNORE_NON_SPACE) give PRIMARY.
            if(((options & CompareOptions.IGNORE_CASE ) == CompareOptions.IGNORE_CASE) ||
            ((options & CompareOptions.ORDINAL_IGNORE_CASE ) == CompareOptions.ORDINAL_IGNORE_CASE)){
                if( ((options & CompareOptions.IGNORE_NON_SPACE ) == CompareOptions.IGNORE_NON_SPACE)){
                    strength = Collator.PRIMARY;
                }
                else{
                    strength = Collator.SECONDARY;
                }
            }
            else{
                strength = Collator.TERTIARY;
            }

            int decomposition;
            // Kana type, symbols or width flags select full decomposition; otherwise
            // IGNORE_NON_SPACE selects canonical and no flag selects none. Options 3 therefore
            // give canonical decomposition, while options 16 give full decomposition with TERTIARY
            // strength.
            if( ((options & CompareOptions.IGNORE_KANA_TYPE) == CompareOptions.IGNORE_KANA_TYPE) ||
                ((options & CompareOptions.IGNORE_SYMBOLS) == CompareOptions.IGNORE_SYMBOLS) ||
                ((options & CompareOptions.IGNORE_WIDTH) == CompareOptions.IGNORE_WIDTH) ){
                decomposition = Collator.FULL_DECOMPOSITION;
            }
            else{
                if(( options & CompareOptions.IGNORE_NON_SPACE) == CompareOptions.IGNORE_NON_SPACE)
                    decomposition = Collator.CANONICAL_DECOMPOSITION;
                else
                    decomposition = Collator.NO_DECOMPOSITION;
            }

            // The collator is shared through the cache, so a copy is taken and given this call's
            // strength and decomposition.
            Collator c = (Collator) this.getCollator().clone();
            c.setStrength(strength);
            c.setDecomposition(decomposition);

            return c.compare(s1, s2);
        }        
    }    

    // Compares char by char; when i is set both strings are first upper-cased with the invariant culture.
    private int compareCharsOrdinal(
        String s1, 
        String s2,
        boolean i
        ){
        
        String strA=s1;
        String strB=s2;
        int result = 0;
        
        if(i){
            // The invariant culture is passed explicitly here rather than this object's own
            // culture.
            strA = StringHelper.toUpperCulture(s1, CultureInfo.getInvariantCulture());
            strB = StringHelper.toUpperCulture(s2, CultureInfo.getInvariantCulture());
        }

        // The result is the difference of the first differing chars, so it is not limited to
        // -1..1: "abc" against "abe" gives 'c' - 'e' = -2.
        for (int i1= 0; i1 < strA.length() && i1 < strB.length(); ++i1){
            if (strA.charAt(i1) != strB.charAt(i1)){
                result = strA.charAt(i1)-strB.charAt(i1);
                break;
            }
        }

        // When one string is a prefix of the other, the longer one sorts after: "ab" against "abc"
        // gives -1.
        if((result == 0) && (strA.length() != strB.length())){
            result = ((strA.length() - strB.length()) > 0) ? 1 : -1;
        }
        return result; 
    }

    public int compare(String string1, String string2){
        return this.compareWithOptions(string1, string2, CompareOptions.NONE);
    }
    
    public int compareWithOptions(String string1, String string2, long options){
        // Any bit outside the listed flags throws, while zero passes. STRING_SORT passes this
        // check, but no branch of compareSubstrings reads it.
        if((options &
            (CompareOptions.IGNORE_CASE      | CompareOptions.IGNORE_NON_SPACE |
             CompareOptions.IGNORE_SYMBOLS   | CompareOptions.IGNORE_KANA_TYPE  |
             CompareOptions.IGNORE_WIDTH     | CompareOptions.STRING_SORT       |
             CompareOptions.ORDINAL          | CompareOptions.ORDINAL_IGNORE_CASE )) != options)
            throw new ArgumentOutOfRangeException2("options");

        // Null sorts before any non-null string, and two nulls compare equal.
        if(string1 == null){
            if(string2 == null)
                return 0;
            else
                return -1;
        }

        if(string2 == null)
            return 1;

        // Two empty strings are equal without any collator being fetched.
        if(string1.length() == 0 && string2.length() == 0)
            return 0;

        return compareSubstrings(string1, 0, string1.length(), string2, 0, string2.length(), options);
    }

    public int compareAt(String string1, int offset1, String string2, int offset2){
        return this.compareAtWithOptions(string1, offset1, string2, offset2, CompareOptions.NONE);
    }
    
    /**
     * Compares the tails of both strings from the given offsets to their ends.
     */
    public int compareAtWithOptions(String string1, int offset1, String string2, int offset2, long options){
        if((options &
            (CompareOptions.IGNORE_CASE      | CompareOptions.IGNORE_NON_SPACE |
             CompareOptions.IGNORE_SYMBOLS   | CompareOptions.IGNORE_KANA_TYPE  |
             CompareOptions.IGNORE_WIDTH     | CompareOptions.STRING_SORT       |
             CompareOptions.ORDINAL          | CompareOptions.ORDINAL_IGNORE_CASE )) != options)
            throw new ArgumentOutOfRangeException2("options");

        if(string1 == null){
            if(string2 == null)
                return 0;
            else
                return -1;
        }

        if(string2 == null)
            return 1;

        // If both tails are empty, because the string is empty or the offset sits at its end, the
        // result is 0, and this return comes before the offset checks.
        if( (string1.length() == 0 || offset1 == string1.length()) && 
            (string2.length() == 0 || offset2 == string2.length()))
            return 0;

        if(offset1 < 0 || offset2 < 0)
            throw new ArgumentOutOfRangeException2("Parameter name: Offsets must not be less than zero");

        // An offset equal to the length passes these checks and gives an empty tail.
        if(offset1 > string1.length())
            throw new ArgumentOutOfRangeException2("Parameter name: Offset1 is greater than or equal to the length of string1");

        if(offset2 > string2.length())
            throw new ArgumentOutOfRangeException2("Parameter name: Offset2 is greater than or equal to the length of string2");

        // Each tail length is the string length minus the offset, so "hello" at offset 2 compares
        // "llo".
        return compareSubstrings(string1, offset1, string1.length() - offset1, string2, offset2, string2.length() - offset2, options);
    }

    public int compareRange(String string1, int offset1, int length1, String string2, int offset2, int length2){
        return compareRangeWithOptions(string1, offset1, length1, string2, offset2, length2, CompareOptions.NONE);
    }
    
    /**
     * Compares explicit ranges of both strings; startsWithOptions, endsWithOptions and
     * indexOfStringInRange build on this method.
     */
    public int compareRangeWithOptions(String string1, int offset1, int length1, String string2, int offset2, int length2, long options){
        if((options &
            (CompareOptions.IGNORE_CASE      | CompareOptions.IGNORE_NON_SPACE |
             CompareOptions.IGNORE_SYMBOLS   | CompareOptions.IGNORE_KANA_TYPE  |
             CompareOptions.IGNORE_WIDTH     | CompareOptions.STRING_SORT       |
             CompareOptions.ORDINAL          | CompareOptions.ORDINAL_IGNORE_CASE )) != options)
            throw new ArgumentOutOfRangeException2("options");

        if(string1 == null){
            if(string2 == null)
                return 0;
            else
                return -1;
        }

        if(string2 == null)
            return 1;

        // When both ranges are empty (empty string, offset at the end, or zero length), the result
        // is 0, and this return comes before the range checks.
        if( ((string1.length() == 0) || (offset1 == string1.length()) || 
             (length1 == 0)) &&
            ((string2.length() == 0) || (offset2 == string2.length()) || 
             (length2 == 0)))
            return 0;

        if(offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0)
            throw new ArgumentOutOfRangeException2("Parameter name: Offsets and lengths must not be less than zero");

        if(offset1 > string1.length())
            throw new ArgumentOutOfRangeException2("Parameter name: Offset1 is greater than or equal to the length of string1");

        if(offset2 > string2.length())
            throw new ArgumentOutOfRangeException2("Parameter name: Offset2 is greater than or equal to the length of string2");

        // Each range must end within its string: offset 3 with length 3 on a five-char string
        // throws, since only 2 chars remain.
        if(length1 > string1.length() - offset1)
            throw new ArgumentOutOfRangeException2("Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");

        if(length2 > string2.length() - offset2)
            throw new ArgumentOutOfRangeException2("Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");

        return compareSubstrings(string1, offset1, length1, string2, offset2, length2, options);        
    }


    /**
     * Two instances are equal when they share a culture id, whatever else their culture objects
     * hold.
     */
    public boolean equals(Object value) {        
        CompareInfo c = value instanceof CompareInfo? (CompareInfo) value : null;        
        if(c == null)
            return false;
        return c.lcid == this.lcid;        
    }

    /**
     * Builds a new CultureInfo for the id on each call and returns what its getCompareInfo
     * returns.
     */
    public static CompareInfo getInstance(int culture){


        CultureInfo cInfo;
        cInfo = new CultureInfo(culture);            

        return cInfo.getCompareInfo();
    }
    
    public static CompareInfo getInstanceByName(String name){
        if(name == null)
            throw new ArgumentNullException2("name");

        CultureInfo c = new CultureInfo(name);
        return c.getCompareInfo();
    }
    
    /**
     * Consistent with equals, since both use only the culture id.
     */
    public int hashCode() {
        return this.getLcid();
    }
    
    /**
     * Uses the collator as it currently stands, including any strength or decomposition left on it
     * by getCollationKeyWithOptions.
     */
    public java.text.CollationKey getCollationKey2(String source){
        CollationKey key=getCollator().getCollationKey(source);
        return key;
    }

    /**
     * Maps options as compareSubstrings does, except that ORDINAL_IGNORE_CASE does not lower the
     * strength here and the options are not validated.
     */
    public java.text.CollationKey getCollationKeyWithOptions(String source, long options){
        int strength;
        if(((options & CompareOptions.IGNORE_CASE ) == CompareOptions.IGNORE_CASE)){
            if( ((options & CompareOptions.IGNORE_NON_SPACE ) == CompareOptions.IGNORE_NON_SPACE)){
                strength = Collator.PRIMARY;
            }
            else{
                strength = Collator.SECONDARY;
            }
        }
        else{
            strength = Collator.TERTIARY;
        }

        int decomposition;
        if( ((options & CompareOptions.IGNORE_KANA_TYPE) == CompareOptions.IGNORE_KANA_TYPE) ||
            ((options & CompareOptions.IGNORE_SYMBOLS) == CompareOptions.IGNORE_SYMBOLS) ||
            ((options & CompareOptions.IGNORE_WIDTH) == CompareOptions.IGNORE_WIDTH) ){
            decomposition = Collator.FULL_DECOMPOSITION;
        }
        else{
            if(( options & CompareOptions.IGNORE_NON_SPACE) == CompareOptions.IGNORE_NON_SPACE)
                decomposition = Collator.CANONICAL_DECOMPOSITION;
            else
                decomposition = Collator.NO_DECOMPOSITION;
        }

        // The settings go onto the collator from getCollator itself, not onto a copy, so they stay
        // for later getCollationKey2 calls and for instances sharing the cached collator.
        Collator c = this.getCollator();
        c.setStrength(strength);
        c.setDecomposition(decomposition);

        java.text.CollationKey key=  c.getCollationKey(source);
        return key;
    }

    public boolean startsWith(String source, String prefix){
        return this.startsWithOptions(source, prefix, CompareOptions.NONE);
    }
    
    /**
     * Compares the first prefix.length() chars of source with prefix: source "Hello" and prefix
     * "he" with IGNORE_CASE compare "He" with "he" at SECONDARY strength and return true.
     */
    public boolean startsWithOptions(String source, String prefix, long options){
        if(source == null)
            throw new ArgumentNullException2("source");

        if(prefix == null)
            throw new ArgumentNullException2("prefix");

        // Unlike compareWithOptions, this check leaves out STRING_SORT, so passing that flag
        // throws here.
        if((options & (CompareOptions.IGNORE_CASE      | CompareOptions.IGNORE_NON_SPACE |
             CompareOptions.IGNORE_SYMBOLS   | CompareOptions.IGNORE_KANA_TYPE  |
             CompareOptions.IGNORE_WIDTH     | CompareOptions.ORDINAL           |
             CompareOptions.ORDINAL_IGNORE_CASE )) != options)
            throw new ArgumentOutOfRangeException2("options");

        // A longer prefix cannot match, and returning early also stops compareRangeWithOptions
        // from rejecting the length.
        if(source.length() < prefix.length())
            return false;
        
        return (this.compareRangeWithOptions(source, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0);
    }

    public boolean endsWith(String source, String suffix){
        return this.endsWithOptions(source, suffix, CompareOptions.NONE);
    }
    
    public boolean endsWithOptions(String source, String suffix, long options){
        if(source == null)
            throw new ArgumentNullException2("source");

        if(suffix == null)
            throw new ArgumentNullException2("suffix");

        if((options & (CompareOptions.IGNORE_CASE      | CompareOptions.IGNORE_NON_SPACE |
             CompareOptions.IGNORE_SYMBOLS   | CompareOptions.IGNORE_KANA_TYPE  |
             CompareOptions.IGNORE_WIDTH     | CompareOptions.ORDINAL           |
             CompareOptions.ORDINAL_IGNORE_CASE )) != options)
            throw new ArgumentOutOfRangeException2("options");

        if(source.length() < suffix.length())
            return false;

        // The range starts suffix.length() chars before the end: "report.PDF" with ".pdf" compares
        // from index 6.
        return (this.compareRangeWithOptions(source, source.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(), options) == 0);
    }

    /**
     * The forward overloads fill in defaults: no start means 0, a start alone searches to the end
     * with count = length - startIndex, and no options means NONE.
     */
    public int indexOf(String source, char value){
        return this.indexOfCharInRange(source, value, 0, source.length(), CompareOptions.NONE);
    }
    
    public int indexOfString(String source, String value){
        return this.indexOfStringInRange(source, value, 0, source.length(), CompareOptions.NONE);        
    }
    
    public int indexOfWithOptions(String source, char value, long options){
        return this.indexOfCharInRange(source, value, 0, source.length(), options);
    }
    
    public int indexOfFrom(String source, char value, int startIndex){
        return this.indexOfCharInRange(source, value, startIndex, source.length() - startIndex, CompareOptions.NONE);
    }

    public int indexOfStringWithOptions(String source, String value, long options){
        return indexOfStringInRange(source, value, 0, source.length(), options);
    }

    public int indexOfStringFrom(String source, String value, int startIndex){
        return indexOfStringInRange(source, value, startIndex, source.length() - startIndex, CompareOptions.NONE);
    }
    
    public int indexOfFromWithOptions(String source, char value, int startIndex, long options){
        return indexOfCharInRange(source, value, startIndex, source.length() - startIndex, options);        
    }

    public int indexOfRange(String source, char value, int startIndex, int count){
        return this.indexOfCharInRange(source, value, startIndex, count, CompareOptions.NONE);
    }

    public int indexOfStringFromWithOptions(String source, String value, int startIndex, long options){
        return this.indexOfStringInRange(source, value, startIndex, source.length() - startIndex, options);        
    }
    
    public int indexOfStringRange(String source, String value, int startIndex, int count){
        return this.indexOfStringInRange(source, value, startIndex, count, CompareOptions.NONE);        
    }
    
    /**
     * Scans count chars forward from startIndex and returns the first matching index, or -1.
     */
    public int indexOfCharInRange(String source, char value, int startIndex, int count, long options){
        if(source == null)
            throw new ArgumentNullException2("source");

        if(startIndex < 0)
            throw new ArgumentOutOfRangeException3("startIndex");

        // The range must fit: count may not exceed the chars left after startIndex.
        if((count < 0) || ((source.length() - startIndex) < count))
            throw new ArgumentOutOfRangeException3("count");

		if((options &
			 (CompareOptions.IGNORE_CASE       | CompareOptions.IGNORE_NON_SPACE  |
			  CompareOptions.IGNORE_SYMBOLS    | CompareOptions.IGNORE_KANA_TYPE   |
			  CompareOptions.IGNORE_WIDTH      | CompareOptions.ORDINAL            | 
			  CompareOptions.ORDINAL_IGNORE_CASE)) != options)
			throw new ArgumentOutOfRangeException2("options");

        if(count == 0)
            return -1;

		// Options carrying the ORDINAL bit, even with other flags set, compare raw chars;
		// ORDINAL_IGNORE_CASE lacks that bit and goes through compareWithOptions.
		if((options & CompareOptions.ORDINAL) != (long) 0L){
			for(int i = startIndex; i < startIndex + count; i++){
				if(source.charAt(i) == value)
					return i;
			}
			return -1;
		}
		else{
			for(int i = startIndex; i < startIndex + count; i++){
				// Each char is compared as a one-char string, so with IGNORE_CASE a search for 'a'
				// also matches 'A'.
				if(this.compareWithOptions(Character.toString(source.charAt(i)), Character.toString(value), options) == 0)
					return i;
			}
			return -1;
		}
    }
    
    /**
     * Searches forward for value and returns the start of the first match lying wholly within
     * count chars from startIndex.
     */
    public int indexOfStringInRange(String source, String value, int startIndex, int count, long options){        
        if(source == null)
            throw new ArgumentNullException2("source");

        if(value == null)
            throw new ArgumentNullException2("value");

        if(startIndex < 0)
            throw new ArgumentOutOfRangeException3("startIndex");

        if((count < 0) || ((source.length() - startIndex) < count))
            throw new ArgumentOutOfRangeException3("count");

		if((options &
			 (CompareOptions.IGNORE_CASE       | CompareOptions.IGNORE_NON_SPACE  |
			  CompareOptions.IGNORE_SYMBOLS    | CompareOptions.IGNORE_KANA_TYPE   |
			  CompareOptions.IGNORE_WIDTH      | CompareOptions.ORDINAL            | 
			  CompareOptions.ORDINAL_IGNORE_CASE)) != options)
			throw new ArgumentOutOfRangeException2("options");
		
        // An empty value matches at startIndex, even when count is 0.
        if(value.length() == 0)
            return startIndex;

        if(count == 0)
            return -1;
        
        // When source and value are the same length, one range comparison of source from
        // startIndex against all of value decides the result.
        if(source.length() == value.length())
            return (this.compareRangeWithOptions(source, startIndex, count, value, 0, value.length(), options) == 0)? startIndex : - 1;
        
        else
            for (int i = startIndex; i < startIndex + count; i++){
                int substringLength = value.length();
                // Each candidate starts at i and is value.length() chars long, cut short at the
                // end of source.
                if (this.compareWithOptions(StringHelper.substring(source, i, Math.min(substringLength, source.length() - i)), value, options) == 0) {
                    // A match counts only if it ends within the range. For source "abcabc", value
                    // "bc", start 0 and count 6: i 0 gives "ab", then i 1 gives "bc" with 1 + 2 <=
                    // 6, so the result is 1.
                    if(i >= startIndex && i + substringLength <= count + startIndex         ) 
						return i;
                }
            }

        return -1;
    }
    
    /**
     * The backward overloads use the last index (length - 1) with count = length when no start is
     * given; a start alone uses count startIndex + 1, which reaches back to index 0.
     */
    public int lastIndexOf(String source, char value){
        return this.lastIndexOfCharInRange(source, value, source.length() - 1, source.length(), CompareOptions.NONE);
    }

    public int lastIndexOfString(String source, String value){
        return this.lastIndexOfStringInRange(source, value, source.length() - 1, source.length(), CompareOptions.NONE);
    }
    
    public int lastIndexOfWithOptions(String source, char value, long options){
        return this.lastIndexOfCharInRange(source, value, source.length() - 1, source.length(), options);
    }
    
    public int lastIndexOfFrom(String source, char value, int startIndex){
        return this.lastIndexOfCharInRange(source, value, startIndex, startIndex + 1, CompareOptions.NONE);
    }
        
    public int lastIndexOfStringWithOptions(String source, String value, long options){
        return this.lastIndexOfStringInRange(source, value, source.length() - 1, source.length(), options);
    }
    
    public int lastIndexOfStringFrom(String source, String value, int startIndex){
        return this.lastIndexOfStringInRange(source, value, startIndex, startIndex + 1, CompareOptions.NONE);
    }
    
    public int lastIndexOfFromWithOptions(String source, char value, int startIndex, long options){
        return this.lastIndexOfCharInRange(source, value, startIndex, startIndex + 1, options);
    }
    
    public int lastIndexOfRange(String source, char value, int startIndex, int count){
        return this.lastIndexOfCharInRange(source, value, startIndex, count, CompareOptions.NONE);
    }

    public int lastIndexOfStringFromWithOptions(String source, String value, int startIndex, long options){
        return this.lastIndexOfStringInRange(source, value, startIndex, startIndex + 1, options);
    }
    
    public int lastIndexOfStringRange(String source, String value, int startIndex, int count){
        return this.lastIndexOfStringInRange(source, value, startIndex, count, CompareOptions.NONE);
    }
    
    /**
     * Scans backward over indices startIndex down to startIndex - count + 1 and returns the first
     * index that matches.
     */
    public int lastIndexOfCharInRange(String source, char value, int startIndex, int count, long options){
        if(source == null)
            throw new ArgumentNullException2("source");

        if(startIndex < 0)
            throw new ArgumentOutOfRangeException3("startIndex");

        // startIndex - count may not go below -1, so the range never passes index 0: startIndex 4
        // allows a count of at most 5.
        if((count < 0) || ((startIndex - count) < -1))
            throw new ArgumentOutOfRangeException3("count");

		if((options &
			 (CompareOptions.IGNORE_CASE       | CompareOptions.IGNORE_NON_SPACE  |
			  CompareOptions.IGNORE_SYMBOLS    | CompareOptions.IGNORE_KANA_TYPE   |
			  CompareOptions.IGNORE_WIDTH      | CompareOptions.ORDINAL            | 
			  CompareOptions.ORDINAL_IGNORE_CASE)) != options)
			throw new ArgumentOutOfRangeException2("options");
		
        if(count == 0)
            return -1;

		// As in the forward search, only the ORDINAL bit selects raw char comparison.
		if((options & CompareOptions.ORDINAL) != (long) 0L){
			for(int i = startIndex; i > startIndex - count; i--){
				if(source.charAt(i) == value)
					return i;
			}
			return -1;
		}
		
		else{
			for(int i = startIndex; i > startIndex - count; i--){
				if(this.compareWithOptions(Character.toString(source.charAt(i)), Character.toString(value), options) == 0)
					return i;
			}
			return -1;
		}
    }

    /**
     * Returns the start of the last match that lies wholly between startIndex - count + 1 and
     * startIndex.
     */
    public int lastIndexOfStringInRange(String source, String value, int startIndex, int count, long options){
        if(source == null)
            throw new ArgumentNullException2("source");

        if(value == null)
            throw new ArgumentNullException2("value");

        if(startIndex < 0)
            throw new ArgumentOutOfRangeException3("startIndex");

        if((count < 0) || ((startIndex - count) < -1))
            throw new ArgumentOutOfRangeException3("count");

        if((options &
                (CompareOptions.IGNORE_CASE       | CompareOptions.IGNORE_NON_SPACE  |
                 CompareOptions.IGNORE_SYMBOLS    | CompareOptions.IGNORE_KANA_TYPE   |
                 CompareOptions.IGNORE_WIDTH      | CompareOptions.ORDINAL            | 
                 CompareOptions.ORDINAL_IGNORE_CASE)) != options)
            throw new ArgumentOutOfRangeException2("options");
		
        // Unlike the forward search, count 0 returns -1 here before the empty-value check.
        if(count == 0)
            return -1;

        int substringLength = value.length();
        if(substringLength == 0)
            return startIndex;

        if(source.length() == value.length()){
            // With equal lengths the only possible match is at 0, and only when the range covers
            // the whole source.
            return (startIndex >= source.length() - 1 && count >= source.length() &&
                    this.compareWithOptions(source, value, options) == 0) ? 0 : -1;
        }

        else
            for (int i = startIndex; i > startIndex - count; i--){
                int stringOrSubstringLength = value.length();
                // Candidates near the end of source are cut short, so they are shorter than value.
                if (this.compareWithOptions(StringHelper.substring(source, i, Math.min(stringOrSubstringLength, source.length() - i)), value, options) == 0) {
                    // A match counts only if it ends at or before startIndex. For "abcabc", "bc",
                    // start 5 and count 6: i 5 gives "c", then i 4 gives "bc" ending at 5, so the
                    // result is 4.
                    if(i <= startIndex && i >= startIndex - count && i + stringOrSubstringLength - 1 <= startIndex   &&
						substringLength <= count) 
                        return i;
                }
            }

        return -1;
    }

    public String toString() {
        return new StringBuffer().append("CompareInfo - ").append(lcid).toString();
    }

    public int getLcid(){        
        return lcid;
    }    
}
