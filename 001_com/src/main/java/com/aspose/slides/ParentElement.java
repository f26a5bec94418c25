/*
 * Adapts a paragraph element in the document tree so that each refresh leaves only text nodes and
 * text:span and text:tab children. The same refresh cuts the inner XML into ordered segments and
 * resolves the style-name attribute to the first style element of that name in the owner document.
 * The segments and the resolved style are cached, and refreshChildren is their only writer apart
 * from setStyleElement, so they reflect the element as of its last refresh. The other accessors
 * read and write attributes in the element's own namespace or the XHTML namespace, and return an
 * empty string when the attribute is unset.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.StringExtensions;
import com.aspose.slides.internal.system.text.regex.RegexMatches;
import com.aspose.slides.internal.system.text.regex.RegexUtil;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.ported.runtime.system.core.base.interop.helpers.RefResolvers;

import java.util.Iterator;

class ParentElement extends StyleElement {

  /**
   * Ordered inner-XML pieces from the last refreshChildren call; stays null if refreshChildren has
   * not run.
   */
  private String[] segments;
  static final String PARAGRAPH_TAG = "p";
  static final String TABLE_NS_URI = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
  static final String STYLE_NS_URI = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
  static final String XHTML_NS_URI = "http://www.w3.org/1999/xhtml";
  private StyleElement2 styleElement;

  public ParentElement(String prefix, String uri, String tag, XmlDocument2 doc) {
    super(prefix, uri, tag, doc);
  }

  @Override void refreshChildren() {
    super.refreshChildren();
    // keep only text nodes (types 3 and 13), text:span and text:tab children
    for (int i = (getChildNodes().getLength() - 1); i >= 0; i--) {
      if (getChildNodes().item(i).getNodeType() != 3
          && getChildNodes().item(i).getNodeType() != 13 && !"text:span"
          .equals(getChildNodes().item(i).getName()) && !"text:tab"
          .equals(getChildNodes().item(i).getName())) {
        removeChild(getChildNodes().item(i));
      }
    }
    // split the inner XML into whole text:span elements and plain text runs
    RegexMatches regexMatches = RegexUtil
        .matches(getInnerXml(), "<(text:span).*?<\\/\\1>|[^<>]+");
    // Example: inner XML "a<text:span>b</text:span>c" yields three segments, "a",
    // "<text:span>b</text:span>" and "c", because the lazy .*? stops at the first closing tag.
    this.segments = new String[regexMatches.getCount()];
    for (int i = 0; i < regexMatches.getCount(); i++) {
      this.segments[i] = regexMatches.getMatch(i).getValue();
    }
    final String styleName = getStyleName();
    // With an empty style name no lookup happens, and styleElement stays cleared.
    this.styleElement = null;
    if (!"".equals(styleName)) {
      // Linear scan over every style element in the style namespace; the first name match wins,
      // and each hit is cast to StyleElement2.
      Iterator iterator = RefResolvers.toIterable(getOwnerDocument().getElementsByTagName("style", STYLE_NS_URI));
      while (iterator.hasNext()) {
        StyleElement2 el = (StyleElement2) iterator.next();
        if (StringExtensions.equals(el.getName(), styleName)) {
          this.styleElement = el;
          break;
        }
      }
    }
  }

    @Override
    public String getClassNames() {
        return getString("class-names", getNamespaceURI(), "");
    }

    @Override
    public void setClassNames(String value) {
        setString("class-names", getNamespaceURI(), value);
    }

    @Override
    public String getCondStyleName() {
        return getString("cond-style-name", getNamespaceURI(), "");
    }

    @Override
    public void setCondStyleName(String value) {
        setString("cond-style-name", getNamespaceURI(), value);
    }


  public String getStyleName() {
    return getString("style-name", getNamespaceURI(), "");
  }

  public StyleElement2 getStyleElement() {
    return styleElement;
  }

  /**
   * Keeps the cache and the style-name attribute in step; the argument must be non-null because
   * its name is read. A later refreshChildren re-resolves the cache by that name.
   */
  public void setStyleElement(StyleElement2 styleNameElement) {
    this.styleElement = styleNameElement;
    setString("style-name", getNamespaceURI(), styleNameElement.getName());
  }


  public String getAbout() {
    return getString("about", XHTML_NS_URI, "");
  }

  public void setAbout(String value) {
    setString("about", XHTML_NS_URI, value);
  }

  public String getContent() {
    return getString("content", XHTML_NS_URI, "");
  }

  public void setContent(String value) {
    setString("content", XHTML_NS_URI, value);
  }

  public String getDatatype() {
    return getString("datatype", XHTML_NS_URI, "");
  }

  public void setDatatype(String value) {
    setString("datatype", XHTML_NS_URI, value);
  }

  public String getProperty() {
    return getString("property", XHTML_NS_URI, "");
  }

  public void setProperty(String value) {
    setString("property", XHTML_NS_URI, value);
  }


  /**
   * Returns the cached array itself, so a change made by a caller alters this element's segments
   * until the next refresh.
   */
  public String[] getSegments() {
    return segments;
  }

}
