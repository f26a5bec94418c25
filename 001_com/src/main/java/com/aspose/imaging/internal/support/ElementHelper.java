/*
 * Static entry points for querying element containers of four kinds: collection, list, set and
 * sequence. Each overload rejects a null container with ArgumentNullException2 and then delegates
 * to that container's getElements, getAllElements or containsElement. Overloads without a
 * traverseSubtree argument pass true, so a full subtree search is the default. Single-result
 * lookups pass the returned array through unwrapSingle, which turns no match into null and several
 * matches into AmbiguousElementException.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.metadata.AmbiguousElementException;
import com.aspose.imaging.internal.metadata.ElementCollection;
import com.aspose.imaging.internal.metadata.ElementList;
import com.aspose.imaging.internal.metadata.ElementSequence;
import com.aspose.imaging.internal.metadata.ElementSet;

public abstract class ElementHelper {
    /**
     * The class is abstract and its constructor protected, so the instance methods isFixedSize and
     * matchesObject are reachable only through a subclass; the static methods need no instance.
     */
    protected ElementHelper() {
    }
    
    // Returns the only element, null when there is none; more than one is an error.
    private static Object unwrapSingle(Object[] elements){
        // A null array and an empty array are treated the same, so a caller cannot tell "no result
        // array" from "no match".
        if (elements == null || elements.length == 0)
        {
            return null;
        }
        // Two or more matches are an error rather than a choice: a result of length 2 throws
        // instead of returning element 0.
        if (elements.length != 1)
        {
            throw new AmbiguousElementException();
        }
        return elements[0];
    }

    /**
     * Despite returning a single value, this does not pick the first of several matches. It
     * searches the whole subtree and throws AmbiguousElementException when more than one element
     * passes the filter.
     */
    public static Object getFirstElement(ElementCollection element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }
        return unwrapSingle(element.getElements(filter, true));
    }

    /**
     * Same rule as the collection overload. The four getFirstElement overloads differ only in the
     * container type they accept.
     */
    public static Object getFirstElement(ElementList element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return unwrapSingle(element.getElements(filter, true));
    }

    public static Object getFirstElement(ElementSet element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return unwrapSingle(element.getElements(filter, true));
    }

    public static Object getFirstElement(ElementSequence element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return unwrapSingle(element.getElements(filter, true));
    }

    /**
     * Like getFirstElement, but the caller sets the search depth. Passing true gives exactly the
     * getFirstElement result, and the at-most-one rule still applies at any depth.
     */
    public static Object getElement(
            ElementCollection element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return unwrapSingle(element.getElements(filter, traverseSubtree));
    }

    public static Object getElement(
            ElementList element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return unwrapSingle(element.getElements(filter, traverseSubtree));
    }

    public static Object getElement(
            ElementSet element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return unwrapSingle(element.getElements(filter, traverseSubtree));
    }

    public static Object getElement(
            ElementSequence element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return unwrapSingle(element.getElements(filter, traverseSubtree));
    }

    /**
     * Returns the container's full contents with subtree traversal and no filter. The array comes
     * straight from getAllElements, and nothing is copied here.
     */
    public static Object[] toArray(ElementCollection element)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(true);
    }

    public static Object[] toArray(ElementList element)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(true);
    }

    public static Object[] toArray(ElementSet element)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(true);
    }

    public static Object[] toArray(ElementSequence element)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(true);
    }

    /**
     * Lets the caller choose the traversal flag; toArray(element) is this call with true.
     */
    public static Object[] toArray(ElementCollection element, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(traverseSubtree);
    }

    /**
     * Returns every match, with no limit on count. Use this instead of getFirstElement when
     * several matches are acceptable.
     */
    public static Object[] getElements(ElementCollection element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, true);
    }

    public static Object[] toArray(ElementList element, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(traverseSubtree);
    }

    public static Object[] getElements(ElementList element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, true);
    }

    public static Object[] toArray(ElementSet element, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(traverseSubtree);
    }

    /**
     * Filtered set query with a deep search, mirroring the collection and list overloads.
     */
    public static Object[] getElements(ElementSet element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, true);
    }

    public static Object[] toArray(ElementSequence element, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getAllElements(traverseSubtree);
    }

    public static Object[] getElements(ElementSequence element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, true);
    }

    /**
     * Both filter and depth are caller-chosen; every other getElements overload ends in an
     * equivalent call with the depth fixed to true.
     */
    public static Object[] getElements(ElementCollection element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, traverseSubtree);
    }

    public static Object[] getElements(
            ElementList element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, traverseSubtree);
    }

    public static Object[] getElements(ElementSet element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, traverseSubtree);
    }

    public static Object[] getElements(
            ElementSequence element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.getElements(filter, traverseSubtree);
    }

    /**
     * Always false for every instance, regardless of any container's actual behaviour; subclasses
     * inherit this unless they override it.
     */
    public boolean isFixedSize() {
        return false;
    }

    /**
     * Answers existence only, so several matches are not an error here, unlike getFirstElement.
     */
    public static boolean containsElement(ElementCollection element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }
        return element.containsElement(filter, true);
    }

    public static boolean containsElement(ElementList element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.containsElement(filter, true);
    }

    public static boolean containsElement(ElementSet element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.containsElement(filter, true);
    }

    public static boolean containsElement(ElementSequence element, ElementFilter filter)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.containsElement(filter, true);
    }

    /**
     * With traverseSubtree true this matches the two-argument containsElement; the flag is passed
     * through unchanged.
     */
    public static boolean containsElement(
            ElementCollection element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.containsElement(filter, traverseSubtree);
    }

    public static boolean containsElement(
            ElementList element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.containsElement(filter, traverseSubtree);
    }

    public static boolean containsElement(
            ElementSet element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.containsElement(filter, traverseSubtree);
    }

    /**
     * The sequence overload follows the same null check and delegation as the other three
     * container kinds.
     */
    public static boolean containsElement(
            ElementSequence element, ElementFilter filter, boolean traverseSubtree)
    {
        if (element == null)
        {
            throw new ArgumentNullException2("element");
        }

        return element.containsElement(filter, traverseSubtree);
    }


    /**
     * ElementHelper does not override equals, so this is reference identity unless a subclass
     * defines its own equals.
     */
    public boolean matchesObject(Object element)
    {
        return equals(element);
    }
}
