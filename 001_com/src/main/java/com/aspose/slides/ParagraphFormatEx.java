/*
 * Holds one paragraph's formatting: bullet, spacing, margins, indent, tabs, alignment and
 * line-break flags, plus a default portion format for its runs. It can be filled from a master
 * style record, from a paragraph-properties XML element, or from a ParagraphProperties object, and
 * writeTo sends it back out through ParagraphProperties. An unset property holds a sentinel: -1
 * for integral fields, NaN for floating ones, and null for the bullet font. mergeOnto/applyTo,
 * fillMissingFrom and inheritFrom layer formats across levels by testing only these sentinels.
 * Public setters call notifyChanged, which reaches the single changeListener. parent links the
 * format to its owner for getSlide and getPresentation.
 */
package com.aspose.slides;

import java.util.Iterator;

import com.aspose.slides.runtime.collections.ListenerList;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.util.util.system.system.system.collections.util.BitMath;
import com.aspose.slides.util.util.system.system.system.collections.util.CollectionIterators;

/**
 * Represents paragraph formatting properties
 * (<a:pPr>, <a:buChar>, <a:buAutoNum>, etc.).
 */
public class ParagraphFormatEx implements IPresentationShape {
  
  // bulletColorType
  byte bulletHardColor;

  /**
   * Nesting level, with -1 meaning unset. setDepth clamps to 0..9, getDepth reports -1 as 0, and
   * writeTo passes the raw value to setLevel.
   */
  short depth;
  
  /**
   * Bullet kind, coded as described on getBulletType. readFrom derives it from whichever bu* type
   * element appears, and the master-style constructor derives it from the flags and the image
   * index.
   */
  byte bulletType;
  /**
   * Kept as a short so that -1 can mark unset. writeTo substitutes '•' when it is unset.
   */
  short  bulletChar;
  /**
   * Shared by reference, not copied, in copyFrom, applyTo, fillMissingFrom and loadFrom.
   */
  FontDataEx  bulletFont;
  /**
   * A positive value is a percentage of the text size and a negative value is a point size.
   * readFrom stores buSzPct 150 as 150 and buSzPts 14 as -14. NaN means unset.
   */
  float  bulletHeight;	
  /**
   * Counts as unset when getColorType() returns -1, which is the test used by applyTo,
   * fillMissingFrom, inheritFrom and writeTo.
   */
  ColorFormatEx  bulletColor;
  /**
   * The master-style constructor leaves this at Java's default 0 unless the record gives a start
   * number, so that path only picks a numbered bullet for a start number above 0.
   */
  short  numberedBulletStartWith;	
  /**
   * -1 marks unset. The initializer runs for every constructor, but loadFrom's null branch does
   * not reset this field.
   */
  byte  numberedBulletStyle = -1;
  
  /**
   * Uses the codes listed on getAlignment. readFrom turns the algn attribute into these codes
   * through alignmentValues.
   */
  int  alignment;
  /**
   * Line spacing. Like spaceBefore and spaceAfter, a negative value means points and a positive
   * value means percent (see readSpacing). NaN means unset.
   */
  float  spaceWithin;
  float  spaceBefore;
  float  spaceAfter;
  // bulletFontType
  byte bulletHardFont;	
  
  /**
   * This flag and the next three are tri-state: -1 means unset, otherwise the value is off or on.
   * The master-style constructor assigns only eastAsianLineBreak and hangingPunctuation, and it
   * collapses any positive record value to 1.
   */
  byte eastAsianLineBreak;
  byte  rightToLeft;
  byte latinLineBreak;
  byte  hangingPunctuation;
  
  /**
   * Margins, indent and default tab size are doubles with NaN as unset. Their public getters
   * narrow them to float, and their setters widen from float.
   */
  double marginLeft;
  double marginRight;
  double indent;
  double  defaultTabSize;
  
  /**
   * Each constructor replaces this with a new empty collection. readFrom clears it only when a
   * tabLst element is present.
   */
  TabExCollection tabs = new TabExCollection();
  public TabExCollection getTabs() { return tabs; }
  
  /**
   * Index into fontAlignValues (auto 0, t 1, ctr 2, b 3, base 4), with -1 meaning unset.
   */
  int  fontAlignment;
  public int getFontAlignment() { return this.fontAlignment; }
  /**
   * Like most setters here, this notifies only when the value actually changes, so assigning the
   * current value fires no event.
   */
  public void setFontAlignment(int value) {
    if(this.fontAlignment != value) {
      this.fontAlignment = value;
      notifyChanged();
    }
  }

  /**
   * The owner used by getSlide and getPresentation. copyFrom does not copy it. applyTo pushes it
   * onto its target, and fillMissingFrom always takes the base's parent, even a null one.
   */
  IPresentationShape parent = null;
  
  /**
   * Holder for a picture bullet's image. The inheritance methods treat a null getImage() as unset.
   */
  PictureEx  bulletPicture;
  PictureEx  getBulletPicture()
  {
    return this.bulletPicture;
  }
  
  
  /**
   * Default run properties for text in this paragraph. Every constructor creates it and calls
   * setParent(this) before any copy or read fills it.
   */
  PortionFormatEx defaultPortionFormat;
  public PortionFormatEx getDefaultPortionFormat() { return defaultPortionFormat; }

  /**
   * The copy constructor creates the owned tabs, bulletColor and defaultPortionFormat first,
   * because copyFrom copies into those existing objects. Skipping that step would make copyFrom
   * fail on null. copyFrom then builds its own bulletPicture.
   */
  ParagraphFormatEx(ParagraphFormatEx fmt) {
    this.tabs = new TabExCollection();
    this.bulletColor = new ColorFormatEx(this);
    this.defaultPortionFormat = new PortionFormatEx();
    this.defaultPortionFormat.setParent(this);
    
        
    this.copyFrom(fmt);
  }

  /**
   * Builds a format from a master style record, turning each mask-gated field into a value or a
   * sentinel, with fonts and images looked up in part. Fields this constructor never assigns keep
   * Java's zero defaults rather than -1 or NaN. These include depth, rightToLeft, latinLineBreak,
   * fontAlignment and marginRight.
   */
  ParagraphFormatEx(MasterStyle st, PresentationPart part) {
    bulletColor = new ColorFormatEx(this);
    bulletPicture = new PictureEx(this);
    defaultPortionFormat = new PortionFormatEx();
    defaultPortionFormat.setParent(this); 
    tabs = new TabExCollection();

    ParagraphStyleRecord paragraphStyle = st.paragraphStyle; 
        
    {
      // Bit 0 of bulletFlags says whether this level has a bullet at all. It decides bulletType at
      // the end of this block.
      boolean hasBullet = (paragraphStyle.bulletFlags & 1) == 1;

      // margins and spacing are stored in eighths of a point
      if((paragraphStyle.mask & 0x100) != 0 && paragraphStyle.leftMargin != -1)
        marginLeft = paragraphStyle.leftMargin / 8.0F;
      else
        marginLeft = Double.NaN;
    
      if((paragraphStyle.mask & 0x400) != 0 && paragraphStyle.indent != -1)
        indent = paragraphStyle.indent / 8.0F;
      else
        indent = Double.NaN;
      
      // A NaN sum means at least one of the two is missing. When both exist, the indent becomes
      // relative to the left margin. For example, leftMargin 288 and indent 144 give marginLeft 36
      // and indent 18 - 36 = -18.
      if(!DoubleUtil.isNaN(marginLeft + indent))
        indent -= marginLeft;			

      // A value counts only when its mask bit is set; a stored -1 is also treated as absent.
      if((paragraphStyle.mask & 0x800) != 0 && paragraphStyle.alignment != -1)
        alignment = paragraphStyle.alignment;
      else
        alignment = -1;

      // A negative record value is in eighths of a point and stays negative after dividing, which
      // fits the rule that negative means points. A positive value is a percent and is kept as-is.
      // For example, -96 becomes -12 (12 points), while 120 stays 120 percent.
      if((paragraphStyle.mask & 0x2000) != 0 && paragraphStyle.spaceBefore != -1)
        spaceBefore = paragraphStyle.spaceBefore < 0 ? paragraphStyle.spaceBefore / 8.0F : paragraphStyle.spaceBefore;
      else
        spaceBefore = Float.NaN;

      if((paragraphStyle.mask & 0x1000) != 0 && paragraphStyle.lineSpacing != -1)
        spaceWithin = paragraphStyle.lineSpacing < 0 ? paragraphStyle.lineSpacing / 8.0F : paragraphStyle.lineSpacing;
      else
        spaceWithin = Float.NaN;

      
      if((paragraphStyle.mask & 0x4000) != 0 && paragraphStyle.spaceAfter != -1)
        spaceAfter = paragraphStyle.spaceAfter < 0 ? paragraphStyle.spaceAfter / 8.0F : paragraphStyle.spaceAfter;
      else
        spaceAfter = Float.NaN;    	  			

      if((paragraphStyle.mask & 0x80) != 0 && paragraphStyle.bulletChar != -1)
        bulletChar = paragraphStyle.bulletChar;
      else
        bulletChar = -1;

      // A scheme color is used when the record's scheme index is 0 or more, otherwise the explicit
      // color. Either way the bullet color is marked as hard-set.
      if((paragraphStyle.mask & 0x20) != 0 && !paragraphStyle.bulletColorEmpty) {
        if(paragraphStyle.bulletSchemeColorIndex >= 0)
            bulletColor.setSchemeColor(EnumMappers.toSchemeColor(paragraphStyle.bulletSchemeColorIndex));
        else
            bulletColor.setColor(paragraphStyle.bulletColor.toColor());

        bulletHardColor = 1;
      }

      // A negative font index leaves bulletFont null and bulletHardFont at 0.
      if((paragraphStyle.mask & 0x10) != 0 && paragraphStyle.bulletFontIndex >= 0)
      {
        bulletFont = part.fonts[paragraphStyle.bulletFontIndex];
        bulletHardFont = 1;
      }

      if((paragraphStyle.mask & 0x40) != 0 && paragraphStyle.bulletSize != -1)
        bulletHeight = paragraphStyle.bulletSize;  
      else
        bulletHeight = Float.NaN;

      // Only a non-negative record value is taken, and it is collapsed to 0 or 1.
      if (paragraphStyle.eastAsianLineBreak >= 0)
        eastAsianLineBreak = (byte) (paragraphStyle.eastAsianLineBreak > 0 ? 1 : 0);
      
      if(paragraphStyle.hangingPunctuation >= 0)
        hangingPunctuation = (byte) (paragraphStyle.hangingPunctuation > 0 ? 1 : 0);
      
      // Taken as-is from the record, with no unit conversion.
      if((paragraphStyle.mask & 0x100000) != 0 && paragraphStyle.defaultTabSize != -1)
        defaultTabSize = paragraphStyle.defaultTabSize;
      else
        defaultTabSize = Double.NaN;      

      if((paragraphStyle.mask & 0x200000) != 0 && paragraphStyle.fontAlignment != -1)
      {
         
      }

      // When startNumber is -1, numberedBulletStartWith stays 0, which matters for the bullet-type
      // choice below.
      if(paragraphStyle.startNumber != -1)
        numberedBulletStartWith = paragraphStyle.startNumber;

      if(paragraphStyle.numberScheme != -1)
        numberedBulletStyle = EnumMappers.toNumberedBulletStyle(paragraphStyle.numberScheme);
           

      // A picture wins over numbering. An image index of 0 or more selects type 3 and loads the
      // image keyed by that index from part.images. Otherwise a start number above 0 selects
      // numbered (2), else character (1).
      if(hasBullet)
      {
        if(paragraphStyle.bulletImageIndex >= 0)
        {
          bulletPicture.setImage(
            (ImageEx)part.images.get_Item(BitMath.toKey(paragraphStyle.bulletImageIndex)));
          this.bulletType = 3;
        } else 
            this.bulletType = (byte)(this.numberedBulletStartWith > 0 ? 2 : 1);
      }
    }

    {
      // Character-level values of the same master style go into the default portion format, again
      // gated by mask bits.
      CharacterStyleRecord characterStyle = st.characterStyle;

      PortionFormatEx portionFormat = this.getDefaultPortionFormat();
            
      if((characterStyle.mask & 0x10000) != 0 && characterStyle.fontIndex != -1)
        portionFormat.latinFont = part.fonts[characterStyle.fontIndex];
      
      if((characterStyle.mask & 0x20000) != 0 && characterStyle.fontSize != -1)
        portionFormat.fontHeight = characterStyle.fontSize;
      
      if((characterStyle.mask & 0x40000) != 0 && !characterStyle.colorEmpty)
      {
        // A set color becomes a fill on the portion: the fill type is switched first, then the
        // solid color value is stored.
        portionFormat.getFillFormat().setFillType((byte)1);

        portionFormat.getFillFormat().solidFillColor.setColorValue((characterStyle.color));
      }	  
      
      // Besides a clear mask bit, a position of -0x65 is also treated as absent.
      if((characterStyle.mask & 0x80000) != 0 && characterStyle.position != -0x65)
        portionFormat.escapement = characterStyle.position;

      if((characterStyle.mask & 0x200000) != 0 && characterStyle.eastAsianFontIndex != -1)
        portionFormat.eastAsianFont = part.fonts[characterStyle.eastAsianFontIndex];

      
      if((characterStyle.mask & 0x400000) != 0 && characterStyle.ansiFontIndex != -1)
      {
      }

      if((characterStyle.mask & 0x800000) != 0 && characterStyle.symbolFontIndex != -1)
        portionFormat.symbolFont = part.fonts[characterStyle.symbolFontIndex];
  
    }

    
  }

  /**
   * Starts every property at its unset sentinel, so a fresh format overrides nothing in applyTo
   * and, unless required, counts as empty in writeTo.
   */
  ParagraphFormatEx() {
    depth = -1;	
    bulletHardFont = -1;
    bulletHardColor = -1;
    bulletChar = -1;
    bulletFont = null;
    bulletHeight = Float.NaN;
    bulletColor = new ColorFormatEx(this);
    bulletType = -1;
    numberedBulletStartWith = -1;
    alignment = -1;
    spaceWithin = Float.NaN;
    spaceBefore = Float.NaN;
    spaceAfter = Float.NaN;
    eastAsianLineBreak = -1;
    rightToLeft = -1;
    latinLineBreak = -1;
    hangingPunctuation = -1;
    marginLeft = Double.NaN;
    marginRight = Double.NaN;
    indent = Double.NaN;
    defaultTabSize = Double.NaN;
    tabs = new TabExCollection();
    fontAlignment = -1;
    bulletPicture = new PictureEx(this);
    this.defaultPortionFormat = new PortionFormatEx();
    this.defaultPortionFormat.setParent(this); 
  }


  /**
   * inheritFrom uses this same 72 when only the non-placeholder source defines a tab size.
   */
  static final float DEFAULT_TAB_SIZE = 72F;

  /**
   * Copies every property from s. bulletColor, defaultPortionFormat and tabs are copied into this
   * instance's own objects, bulletPicture is replaced by a new PictureEx built from s's, and
   * bulletFont is shared. parent and changeListener keep their values, and no change is notified.
   */
  void copyFrom(ParagraphFormatEx s)  {
    alignment = s.alignment;
    bulletHardColor = s.bulletHardColor;
    bulletHardFont = s.bulletHardFont;
    bulletChar = s.bulletChar;
    bulletColor.copyFrom(s.bulletColor);
    bulletFont = s.bulletFont;
    bulletHeight = s.bulletHeight;
    bulletPicture = new PictureEx(this, s.bulletPicture);
    bulletType = s.bulletType;
    defaultPortionFormat.copyFrom(s.defaultPortionFormat);
    defaultTabSize = s.defaultTabSize;
    depth = s.depth;
    eastAsianLineBreak = s.eastAsianLineBreak;
    fontAlignment = s.fontAlignment;
    hangingPunctuation = s.hangingPunctuation;
    indent = s.indent;
    latinLineBreak = s.latinLineBreak;
    spaceWithin = s.spaceWithin;
    spaceAfter = s.spaceAfter;	
    marginLeft = s.marginLeft;
    marginRight = s.marginRight;
    numberedBulletStartWith = s.numberedBulletStartWith;
    numberedBulletStyle = s.numberedBulletStyle;
    rightToLeft = s.rightToLeft;
    tabs.copyFrom(s.tabs);
    spaceBefore = s.spaceBefore; 
  }

  /**
   * Reads a pPr-style element, replacing most properties outright, so an absent attribute or child
   * yields the sentinel rather than the previous value. numberedBulletStyle and
   * numberedBulletStartWith change only on buAutoNum, bulletPicture only on buBlip, tabs only with
   * tabLst, and defaultPortionFormat only with defRPr. bulletColor is replaced only for buClr. A
   * null element replaces only bulletColor.
   */
  void readFrom(XmlElement el)
  {		
    if(el == null) {
      bulletColor = new ColorFormatEx(null);
      return;
    }
    
    String NS = "http://schemas.openxmlformats.org/drawingml/2006/main";
    
    // Taken from the lvl attribute, with -1 when it is missing.
    depth = (short)el.getIntAttribute("lvl", "", -1);			
    // The second argument picks lnSpc (0), spcBef (1) or spcAft (2) from spacingElements.
    spaceWithin = readSpacing(el, 0);
    spaceBefore = readSpacing(el, 1);
    spaceAfter = readSpacing(el, 2);
    
    
    // Neither bullet color element present gives -1, buClrTx gives 0, and buClr gives 1 together
    // with a parsed color.
    XmlElement e = el.findFirstChild(bulletColorElements, NS);
    if(e == null)
      bulletHardColor = -1;
    else if("buClrTx".equals(e.getLocalName())) 
      bulletHardColor = 0;
    else
    {
      bulletHardColor = 1;
      // The parsed color replaces bulletColor with a new object created with a null parent,
      // instead of writing into the existing one.
      bulletColor = ColorFormatEx.fromXml(e, null);
    }
    
    
    // bulletFont is cleared first, so only buFont supplies a font. buFontTx gives 0 and no element
    // gives -1.
    e = el.findFirstChild(bulletFontElements, NS);
    bulletFont = null;
    if(e == null)
      bulletHardFont = -1;
    else if ("buFont".equals(e.getLocalName()))		
    {
      bulletHardFont = 1;
      bulletFont = ((BulletFontElement)e).getFont();
    } 
    else		
      bulletHardFont = 0;
    
    
    // A percent size is stored positive (default 100) and a point size negated (default 10).
    // buSzTx gives 100.
    e = el.findFirstChild(bulletSizeElements, NS);
    if(e == null)
      bulletHeight = Float.NaN;
    else if("buSzPct".equals(e.getLocalName()))
      bulletHeight = e.getPercentAttribute("val", "", 100);
    else if("buSzPts".equals(e.getLocalName()))
      bulletHeight = -e.getPointsAttribute("val", "", 10);
    else
      bulletHeight = 100;


    // buChar & buAutoNum
    bulletChar = -1;
    // bulletChar was reset just above, so only buChar sets it, using the first character of its
    // char attribute.
    e = el.findFirstChild(bulletTypeElements, NS);
    if(e == null) {
      bulletType = -1;
    } else if("buNone".equals(e.getLocalName())) {
      bulletType = 0;
    } else if("buChar".equals(e.getLocalName())) {
      bulletType = 1;
      bulletChar = (short)e.getAttribute("char", "").charAt(0);
    } else if("buAutoNum".equals(e.getLocalName())) {
      bulletType = 2;
      // The type attribute is looked up in bulletAutoNumTypes, defaulting to alphaLcPeriod, and
      // the result is stored as a byte.
      numberedBulletStyle = (byte)e.getEnumAttribute(bulletAutoNumTypes, "type", "", "alphaLcPeriod");
      numberedBulletStartWith = (short)e.getIntAttribute("startAt", "", -1);
    } else if("buBlip".equals(e.getLocalName())) {
      bulletType = 3;

      // The new PictureEx is built from the blip child with a null parent.
      XmlElement blipEl = e.getChild("blip", NS);				
      bulletPicture = new PictureEx(blipEl, null);
    }


    // tabs
    e = el.getChild("tabLst", NS);		
    // Non-element nodes and elements other than tab are skipped. Each tab takes pos (default 0)
    // and the index of algn in alignValues (default 0, l).
    if(e != null) {
      tabs.clear();
      Iterator i = CollectionIterators.iterator(e);
      while(i.hasNext()) {
        XmlNode node = (XmlNode)i.next();
        XmlElement tabEl = (node instanceof XmlElement) ? (XmlElement)node : null;
        if((tabEl != null) && "tab".equals(tabEl.getLocalName())) {
          TabEx tab = new TabEx(
            tabEl.getDoubleAttribute("pos", "", 0),
            tabEl.getEnumIndexAttribute(alignValues, "algn", "", 0) 
          );
          tabs.add(tab);
        }
      }
    }


    // defRPr
    e = el.getChild("defRPr", NS);
    // Parsed into the existing default portion format object.
    if(e != null)
      ParagraphExCollection.readPortionFormat(e, defaultPortionFormat);     
            

    // attributes
    String s = el.getAttributeOrDefault("algn", "", null);
    // Maps the alignmentValues index to alignment codes: ctr gives 1, r gives 2 and just gives 3.
    // l and any unknown string fall through to 0, and a missing attribute gives -1.
    if(s == null)
      alignment = -1;
    else
      switch(alignmentValues.indexOf(s)) {
        case 0: alignment = 1; break;
        case 2: alignment = 2; break;
        case 3: alignment = 3; break;
        default: alignment = 0; break;
      }
    marginLeft = el.getDoubleAttribute("marL", "", Double.NaN);
    marginRight = el.getDoubleAttribute("marR", "", Double.NaN);
    indent = el.getDoubleAttribute("indent", "", Double.NaN);
    defaultTabSize = el.getDoubleAttribute("defTabSz", "", Double.NaN);
    // Index in fontAlignValues, or -1 when absent.
    fontAlignment = el.getEnumIndexAttribute(fontAlignValues, "fontAlgn", "", -1);
    // These four attributes use the tri-state reading, so a missing attribute leaves the field
    // unset.
    rightToLeft = el.getTriStateAttribute("rtl", "");
    eastAsianLineBreak = el.getTriStateAttribute("eaLnBrk", "");
    latinLineBreak = el.getTriStateAttribute("latinLnBrk", "");
    hangingPunctuation = el.getTriStateAttribute("hangingPunct", "");
  }

    
  /**
   * Loads from a ParagraphProperties, the counterpart of writeTo. With null, most properties go
   * back to their sentinels, bulletColor is replaced with a parentless object and tabs are
   * cleared. numberedBulletStyle, depth, bulletPicture and defaultPortionFormat keep their current
   * values.
   */
  void loadFrom(ParagraphProperties en) {
    if(en != null) {
      bulletType = en.bulletType;
      // The bullet color is replaced only when en marks it as hard-set (above 0); otherwise the
      // current object is kept.
      bulletHardColor = en.bulletColorType;
      if (bulletHardColor > 0)
        bulletColor = new ColorFormatEx(this, en.bulletColor);
      bulletChar = (short)en.bulletChar;
      bulletHardFont = en.bulletFontType;
      bulletFont = en.bulletFont;
      bulletHeight = en.bulletSize;
      numberedBulletStyle = en.bulletNumberType;
      numberedBulletStartWith = en.bulletStartAt;
      if (en.bulletPicture != null)
        bulletPicture = new PictureEx(this, en.bulletPicture);
      fontAlignment = en.fontAlignment;
      alignment = en.alignment;
      depth = en.getLevel();
      marginLeft = en.marginLeft;
      marginRight = en.marginRight;
      indent = en.indent;
      defaultTabSize = en.defaultTabSize;
      // The three spacing fields rotate: spaceAfter comes from lineSpacing, spaceBefore from
      // spaceAfter, and spaceWithin from spaceBefore. writeTo applies the mirror mapping, so a
      // value written there returns to the same field here. Both sides must change together.
      spaceAfter = en.lineSpacing;
      spaceBefore = en.spaceAfter;
      spaceWithin = en.spaceBefore;

      eastAsianLineBreak = en.eaLineBreak;
      hangingPunctuation = en.hangingPunctuation;
      latinLineBreak = en.latinLineBreak;
      rightToLeft = en.rtl;
      tabs.copyFrom(en.tabs);
      
      // The default run properties are copied in only when en has them; otherwise the current
      // default portion format stays.
      if(en.defaultRunProperties != null)
        defaultPortionFormat.copyFrom(en.defaultRunProperties); 
    } else {
      bulletType = -1;
      bulletHardColor = -1;
      bulletColor = new ColorFormatEx(null);
      bulletChar = -1;
      bulletHardFont = -1;
      bulletFont = null;
      bulletHeight = Float.NaN;
      numberedBulletStartWith = -1;
      fontAlignment = -1;
      alignment = -1;
      marginLeft = Double.NaN;
      marginRight = Double.NaN;
      indent = Double.NaN;
      defaultTabSize = Double.NaN;
      spaceAfter = Float.NaN;
      spaceBefore = Float.NaN;
      spaceWithin = Float.NaN;	
      eastAsianLineBreak = -1;
      hangingPunctuation = -1;
      latinLineBreak = -1;
      rightToLeft = -1;
      tabs.clear();
    }
  }

  /**
   * Adds a child called name under el. need is true when required is set or any property differs
   * from its sentinel. numberedBulletStyle and bulletPicture are not part of that test, so setting
   * only those writes nothing unless required.
   */
  void writeTo(XmlElement el, String name, String ns, boolean required) {		
    boolean need = required || (
      !(
        bulletType == -1 
        && bulletHardColor == -1 
        && bulletColor.getColorType() == -1
        && bulletChar == -1 
        && bulletHardFont == -1 
        && bulletFont == null 
        && FloatUtil.isNaN(bulletHeight) 
        && numberedBulletStartWith == -1
        && fontAlignment == -1 
        && alignment == -1 
        && depth == -1
        && DoubleUtil.isNaN(marginLeft)
        && DoubleUtil.isNaN(marginRight)
        && DoubleUtil.isNaN(indent)
        && DoubleUtil.isNaN(defaultTabSize)
        && FloatUtil.isNaN(spaceAfter)
        && FloatUtil.isNaN(spaceBefore)
        && FloatUtil.isNaN(spaceWithin)
        && eastAsianLineBreak == -1
        && hangingPunctuation == -1 
        && latinLineBreak == -1
        && rightToLeft == -1
        && tabs.getCount() == 0 
        && !defaultPortionFormat.hasAnyValue()
      )
    ); 
    
    // When nothing is set, nothing is written, or only an element holding an empty defRPr when
    // writeDefaultRunProps is on.
    if(! need) {
      if(writeDefaultRunProps)
        el.addChild(name, ns).addChild("defRPr", ns);

      return;
    }
        
    // ParagraphProperties does the actual XML output. bulletColor, bulletPicture and
    // defaultPortionFormat are handed over by reference, not copied.
    ParagraphProperties props = new ParagraphProperties();
    props.bulletType = this.bulletType;
    props.bulletFontType = this.bulletHardFont;
    props.bulletFont = this.bulletFont;
    props.bulletColorType = this.bulletHardColor;
    props.bulletColor = this.bulletColor;
    // An unset character is written as '•'.
    props.bulletChar = (char)(this.bulletChar == -1 ? '•' : this.bulletChar);
    props.bulletNumberType = this.numberedBulletStyle;
    props.bulletStartAt = this.numberedBulletStartWith;
    props.bulletPicture = this.bulletPicture;
    props.bulletSize = this.bulletHeight;
    props.fontAlignment = this.fontAlignment;
    props.alignment = this.alignment;
    props.setLevel(this.depth);
    props.marginLeft = this.marginLeft;
    props.marginRight = this.marginRight;
    props.indent = this.indent;
    props.defaultTabSize = this.defaultTabSize;
    // The spacing rotation mirrors loadFrom; keep both in step.
    props.lineSpacing = this.spaceAfter;
    props.spaceAfter = this.spaceBefore;
    props.spaceBefore = this.spaceWithin;
    props.eaLineBreak = this.eastAsianLineBreak;
    props.hangingPunctuation = this.hangingPunctuation;
    props.latinLineBreak = this.latinLineBreak;
    props.rtl = this.rightToLeft;
    props.tabs.copyFrom(this.tabs);
    props.defaultRunProperties = defaultPortionFormat;
    
    // el is rebound to the new child, so props write into it rather than into the caller's
    // element.
    el = el.addChild(name, ns);
    props.writeXml(el);
  }
    
  /**
   * Returns NaN when the spacing element is absent. spcPts is read and negated (default 12) and
   * spcPct is read as a percent (default 100), so spcPts val 6 yields -6 and spcPct 90 yields 90.
   */
  private float readSpacing(XmlElement xml, int ind) {
    XmlElement e = xml.getChild(spacingElements[ind], xml.getNamespaceURI());
    if(e == null)
      return Float.NaN;
    
    e = e.findFirstChild(spacingValueElements, "http://schemas.openxmlformats.org/drawingml/2006/main");
    
    // points are stored as negative values, percents as positive
    return "spcPts".equals(e.getLocalName()) ? -e.getPointsAttribute("val", "", 12F) : e.getPercentAttribute("val", "", 100f);
  }

  /**
   * The inverse of readSpacing. NaN writes nothing, a negative value writes spcPts with the sign
   * flipped back (so -6 becomes 6), and zero or a positive value writes spcPct.
   */
  private void writeSpacing(XmlElement xml, int ind, float val) {
    if(FloatUtil.isNaN(val))
      return;
    
    if(val < 0)
      xml.addChild(spacingElements[ind], xml.getNamespaceURI()).addChild("spcPts", "http://schemas.openxmlformats.org/drawingml/2006/main").setPointsAttribute("val", "", -val);
    else
      xml.addChild(spacingElements[ind], xml.getNamespaceURI()).addChild("spcPct", "http://schemas.openxmlformats.org/drawingml/2006/main").setPercentAttribute("val", "", val);
  }

  /**
   * Compares field by field, with floating values through NumericCompare. bulletFont and
   * bulletColor are compared by identity with ==, tabs by equals, and the portion format by
   * equalsFormat. parent, bulletPicture and the listener are not compared.
   */
  boolean equalsFormat(ParagraphFormatEx other) {
    if(   depth == other.depth
       && bulletType == other.bulletType
       && bulletHardFont == other.bulletHardFont
       && bulletHardColor == other.bulletHardColor
       && bulletChar == other.bulletChar
       && bulletFont == other.bulletFont
       && NumericCompare.floatEquals(bulletHeight, other.bulletHeight)
       && bulletColor == other.bulletColor
       && numberedBulletStartWith == other.numberedBulletStartWith
       && numberedBulletStyle == other.numberedBulletStyle
       && alignment == other.alignment
       && NumericCompare.floatEquals(spaceWithin, other.spaceWithin)
       && NumericCompare.floatEquals(spaceBefore, other.spaceBefore)
       && NumericCompare.floatEquals(spaceAfter, other.spaceAfter)
       && eastAsianLineBreak == other.eastAsianLineBreak
       && rightToLeft == other.rightToLeft
       && latinLineBreak == other.latinLineBreak
       && hangingPunctuation == other.hangingPunctuation
       && NumericCompare.doubleEquals(marginLeft, other.marginLeft)
       && NumericCompare.doubleEquals(marginRight, other.marginRight)
       && NumericCompare.doubleEquals(indent, other.indent)
       && fontAlignment == other.fontAlignment
       && NumericCompare.doubleEquals(defaultTabSize, other.defaultTabSize)
       && tabs.equals(other.tabs)
       && defaultPortionFormat.equalsFormat(other.defaultPortionFormat) )
    {
      return true;
    }
    return false;
  }

  /**
   * Nesting level.
   */
  public short getDepth() { return depth < 0 ? 0 : depth; }
  /**
   * Clamps to 0..9, so 12 becomes 9 and -3 becomes 0. This means setDepth cannot restore the unset
   * -1; setDepthSilently can.
   */
  public void setDepth(short value) {
    short val = value;

    if (val < 0) {
      val = 0;
    } else if (val > 9) {
      val = 9;
    }

    if (this.depth != val) {
      this.depth = val;
      notifyChanged();
    }
  }

  /**
   * Type of bullet - NULL (-1) - inherit from master, NONE (0) - no bullet,
   * CHAR (1) – regular bulleted list, NUMBERED (2) – numbered list, PICTURE
   * (3) – picture bullet.
   */
  public byte getBulletType() { return bulletType; }
  /**
   * No range check; any byte is stored.
   */
  public void setBulletType(byte value) {
    if(this.bulletType != value) {
      this.bulletType = value;
      notifyChanged();
    }
  }

  /**
   * Bullet character (if the <see cref="P:Aspose.Slides.ParagraphFormatEx.BulletType"/>
   * is CHAR).
   */
  public char getBulletChar() { return (char)bulletChar; }
  /**
   * The char is narrowed to a short, so a char above 0x7FFF becomes negative, and 0xFFFF becomes
   * -1, the unset sentinel.
   */
  public void setBulletChar(char value) {
    if(bulletChar != (short)value) {
      bulletChar = (short)value;
      notifyChanged();
    }
  }

  public FontDataEx getBulletFont() { return bulletFont; }
  /**
   * Notifies on every call, even when the same font is assigned again.
   */
  public void setBulletFont(FontDataEx value) {
    this.bulletFont = value;
    notifyChanged();
  }

  /**
   * Size of bullet relative to this text (if the 
   * <see cref="P:Aspose.Slides.ParagraphFormatEx.BulletType"/> is CHAR or NUM.
   */
  public float getBulletHeight() { return bulletHeight; }
  /**
   * NaN never equals itself, so assigning NaN notifies even when the field already holds NaN.
   */
  public void setBulletHeight(float value) {
    if(this.bulletHeight != value) {
      this.bulletHeight = value;
      notifyChanged();
    }
  }

  /**
   * Bullet color (if the <see cref="P:Aspose.Slides.ParagraphFormatEx.BulletType"/>
   * is CHAR or NUMBERED).
   */
  public ColorFormatEx getBulletColor() { return bulletColor; }

  public short getNumberedBulletStartWith() { return numberedBulletStartWith; }
  public void setNumberedBulletStartWith(short value) {
    if(numberedBulletStartWith != value) {
      numberedBulletStartWith = value;
      notifyChanged();
    }
  }

  public byte getNumberedBulletStyle() { return numberedBulletStyle; }
  public void setNumberedBulletStyle(byte value) {
    if(numberedBulletStyle != value) {
      numberedBulletStyle = value;
      notifyChanged();
    }
  }

  /**
   * One of the following types: LEFT(0), CENTER(1), RIGHT(2), JUSTIFY
   * (3), NULL(-1) – inherit from master style.
   */
  public int getAlignment() { return alignment; }
  /**
   * No range check; the codes are listed on getAlignment.
   */
  public void setAlignment(int value) {
    if(alignment != value) {
      alignment = value;
      notifyChanged();
    }
  }

  /**
   * Vertical space between lines of the paragraph.
   */
  public float getSpaceWithin() { return spaceWithin; }
  /**
   * Follows the sign rule: negative for points, positive for percent, NaN for unset.
   */
  public void setSpaceWithin(float value) {
    if(spaceWithin != value) {
      spaceWithin = value;
      notifyChanged();
    }
  }

  /**
   * Space before the paragraph.
   */
  public float getSpaceBefore() { return spaceBefore; }
  public void setSpaceBefore(float value) {
    if(spaceBefore != value) {
      spaceBefore = value;
      notifyChanged();
    }
  }

  /**
   * Space after the paragraph.
   */
  public float getSpaceAfter() { return spaceAfter; }
  public void setSpaceAfter(float value) {
    if(spaceAfter != value) {
      spaceAfter = value;
      notifyChanged();
    }
  }

  /**
   * Specifies whether East Asian line break rules are used for
   * formatting East Asian text. 0 is off, 1 is on.
   */
  public byte getEastAsianLineBreak() { return eastAsianLineBreak; }
  public void setEastAsianLineBreak(byte value) {
    if(eastAsianLineBreak != value) {
      eastAsianLineBreak = value;
      notifyChanged();
    }
  }

  /**
   * Specifies whether the text of the paragraph is right-to-left
   * language text. If the attribute is 0, the text is left to right, if 
   * 1, then right to left.
   */
  public byte getRightToLeft() { return rightToLeft; }
  public void setRightToLeft(byte value) {
    if(rightToLeft != value) {
      rightToLeft = value;
      notifyChanged();
    }
  }

  /**
   * Specifies whether the text of the paragraph is broken up into 
   * Latin words or characters before wrapping operations are performed.
   */
  public byte getLatinLineBreak() { return latinLineBreak; }
  public void setLatinLineBreak(byte value) {
    if(latinLineBreak != value) {
      latinLineBreak = value;
      notifyChanged();
    }
  }

  /**
   * Indicates whether punctuation which is designed to hang at the
   * start or the end of the line can be hung to the margin on wrapped
   * lines. If on (value is 1), then allow it. Null means inherit from
   * master.
   */
  public byte getHangingPunctuation() { return hangingPunctuation; }
  public void setHangingPunctuation(byte value) {
    if(hangingPunctuation != value) {
      hangingPunctuation = value;
      notifyChanged();
    }
  }

  /**
   * Left margin of the paragraph.
   */
  public float getMarginLeft() { return (float)marginLeft; }
  /**
   * The float is widened to double before both the comparison and the store.
   */
  public void setMarginLeft(float value) {
    if(marginLeft != value) {
      marginLeft = value;
      notifyChanged();
    }
  }

  /**
   * Right margin of the paragraph.
   */
  public float getMarginRight() { return (float)marginRight; }
  public void setMarginRight(float value) {
    if(marginRight != value) {
      marginRight = value;
      notifyChanged();
    }
  }

  /**
   * Indent of the first line.
   */
  public float getIndent() { return (float)indent; }
  public void setIndent(float value) {
    if(indent != value) {
      indent = value;
      notifyChanged();
    }
  }

  /**
   * Size of the default tabs.
   */
  public float getDefaultTabSize() { return (float)defaultTabSize; }
  public void setDefaultTabSize(float value) {
    if(defaultTabSize != value) {
      defaultTabSize = value;
      notifyChanged();
    }
  }

  /**
   * Unlike setDepth, this does not clamp, so -1 or a value above 9 is stored as given. It still
   * notifies on change.
   */
  void setDepthSilently(short value) {
    if(depth != value) {
      depth = value;
      notifyChanged();
    }
  }

  /**
   * Indicates that bullet color is set in this paragraph. NULL = no
   * information provided. TRUE = <code>buClr</code> exists. FALSE =
   * <code>buClrTx</code> exists.
   */
  public byte isBulletHardColor() { return bulletHardColor; }
  /**
   * A setter overload named like the getter. It stores any byte (-1 unset, 0 or 1 as described
   * above) and always notifies.
   */
  public void isBulletHardColor(byte value) {
    bulletHardColor = value;
    notifyChanged();
  }

  /**
   * Returns the same object as getBulletColor.
   */
  public ColorFormatEx getBulletColorFormat() { return bulletColor; }

  /**
   * Indicates that bullet font is set in this paragraph. NULL = no
   * information provided. TRUE = <code>buFont</code> exists. FALSE =
   * <code>buFontTx</code> exists.
   */
  public byte isBulletHardFont() { return bulletHardFont; }
  /**
   * Stores any byte and always notifies, like the bullet-color flag setter.
   */
  public void isBulletHardFont(byte value) {
    bulletHardFont = value;
    notifyChanged();
  }

  /**
   * Returns a new format: a copy of baseProps with this format's set fields laid over it.
   * baseProps itself is not modified, because only the copy is written.
   */
  ParagraphFormatEx mergeOnto(ParagraphFormatEx baseProps) {
    ParagraphFormatEx ret = new ParagraphFormatEx(baseProps);
    applyTo(ret);
    return ret;
  }

  /**
   * Overwrites r's fields with each of this format's non-sentinel values. r.parent is always
   * overwritten. This format's tabs are appended after r's existing ones rather than replacing
   * them. The default portion format is layered the same way by its own applyTo.
   */
  void applyTo(ParagraphFormatEx r) {
    if(bulletType != -1) r.bulletType = bulletType;
    if(bulletHardFont != -1) r.bulletHardFont = bulletHardFont;
    if(bulletHardColor != -1) r.bulletHardColor = bulletHardColor;
    if(bulletChar != -1) r.bulletChar = bulletChar;
    if(bulletFont != null) r.bulletFont = bulletFont;
    if(!FloatUtil.isNaN(bulletHeight)) r.bulletHeight = bulletHeight;
    if(bulletColor.getColorType() != -1) r.bulletColor.copyFrom(bulletColor);
    if(numberedBulletStartWith != -1) r.numberedBulletStartWith = numberedBulletStartWith;
    if(numberedBulletStyle != -1) r.numberedBulletStyle = numberedBulletStyle;
    if(alignment != -1) r.alignment = alignment;
    if(!FloatUtil.isNaN(spaceWithin)) r.spaceWithin = spaceWithin;
    if(!FloatUtil.isNaN(spaceBefore)) r.spaceBefore = spaceBefore;
    if(!FloatUtil.isNaN(spaceAfter)) r.spaceAfter = spaceAfter;
    if(eastAsianLineBreak != -1) r.eastAsianLineBreak = eastAsianLineBreak;
    if(rightToLeft != -1) r.rightToLeft = rightToLeft;
    if(latinLineBreak != -1) r.latinLineBreak = latinLineBreak;
    if(hangingPunctuation != -1) r.hangingPunctuation = hangingPunctuation;
    if(!DoubleUtil.isNaN(marginLeft)) r.marginLeft = marginLeft;
    if(!DoubleUtil.isNaN(marginRight)) r.marginRight = marginRight;
    if(!DoubleUtil.isNaN(indent)) r.indent = indent;
    if(!DoubleUtil.isNaN(defaultTabSize)) r.defaultTabSize = defaultTabSize;
    if(fontAlignment != -1) r.fontAlignment = fontAlignment;
    r.parent = parent;
    // The picture is copied only when this format has an image.
    if(bulletPicture.getImage() != null) r.bulletPicture.copyFrom(bulletPicture);

    if(depth != -1) r.depth = depth;
            
    for (int i = 0; i < tabs.getCount(); i++) {
      r.tabs.add(new TabEx(tabs.get_Item(i).getPosition(), tabs.get_Item(i).getAlignment()));
    }
    defaultPortionFormat.applyTo(r.defaultPortionFormat);
  }

  /**
   * Works in the opposite direction to applyTo: only fields of this format that still hold
   * sentinels are filled from baseProps. parent is always taken from the base, and the base's tabs
   * are appended after this format's own.
   */
  void fillMissingFrom(ParagraphFormatEx baseProps){
    if(bulletType == -1) bulletType = baseProps.bulletType;
    if(bulletHardFont == -1) bulletHardFont = baseProps.bulletHardFont;
    if(bulletHardColor == -1) bulletHardColor = baseProps.bulletHardColor;
    if(bulletChar == -1) bulletChar = baseProps.bulletChar;
    if(bulletFont == null) bulletFont = baseProps.bulletFont;
    if(FloatUtil.isNaN(bulletHeight)) bulletHeight = baseProps.bulletHeight;
    if(bulletColor.getColorType() == -1) bulletColor.copyFrom(baseProps.bulletColor);
    if(numberedBulletStartWith == -1) numberedBulletStartWith = baseProps.numberedBulletStartWith;
    if(numberedBulletStyle == -1) numberedBulletStyle = baseProps.numberedBulletStyle;
    if(alignment == -1) alignment = baseProps.alignment;
    if(FloatUtil.isNaN(spaceWithin)) spaceWithin = baseProps.spaceWithin;
    if(FloatUtil.isNaN(spaceBefore)) spaceBefore = baseProps.spaceBefore;
    if(FloatUtil.isNaN(spaceAfter)) spaceAfter = baseProps.spaceAfter;
    if(eastAsianLineBreak == -1) eastAsianLineBreak = baseProps.eastAsianLineBreak;
    if(rightToLeft == -1) rightToLeft = baseProps.rightToLeft;
    if(latinLineBreak == -1) latinLineBreak = baseProps.latinLineBreak;
    if(hangingPunctuation == -1) hangingPunctuation = baseProps.hangingPunctuation;
    if(DoubleUtil.isNaN(marginLeft)) marginLeft = baseProps.marginLeft;
    if(DoubleUtil.isNaN(marginRight)) marginRight = baseProps.marginRight;
    if(DoubleUtil.isNaN(indent)) indent = baseProps.indent;
    if(DoubleUtil.isNaN(defaultTabSize)) defaultTabSize = baseProps.defaultTabSize;
    if(fontAlignment == -1) fontAlignment = baseProps.fontAlignment;
    parent = baseProps.parent;
    if(bulletPicture.getImage() == null) bulletPicture.copyFrom(baseProps.bulletPicture);
    if(depth == -1) depth = baseProps.depth;
            
    for (int i = 0; i < baseProps.tabs.getCount(); i++)
    {
      tabs.add(new TabEx(baseProps.tabs.get_Item(i).getPosition(), baseProps.tabs.get_Item(i).getAlignment()));
    }
    this.defaultPortionFormat.fillMissingFrom(baseProps.defaultPortionFormat);
  }

  /**
   * Fills each unset field from two sources. If fromOther has a value, it is copied. If only
   * fromNotPlaceholder has one, a fixed default is used instead, so that source only signals that
   * the property is defined. For example, alignment -1, fromOther -1 and fromNotPlaceholder 2 give
   * alignment 0.
   */
  void inheritFrom(ParagraphFormatEx fromOther, ParagraphFormatEx fromNotPlaceholder) {		
    if(bulletType==-1) {
      if(fromOther.bulletType != -1) bulletType = fromOther.bulletType;
      else if(fromNotPlaceholder.bulletType != -1) bulletType = 0;
    }
            
    if(bulletHardFont==-1) {
      if(fromOther.bulletHardFont != -1) bulletHardFont = fromOther.bulletHardFont;
      else if(fromNotPlaceholder.bulletHardFont != -1) bulletHardFont = 0;
    }
            
    if(bulletHardColor==-1) {
      if(fromOther.bulletHardColor != -1) bulletHardColor = fromOther.bulletHardColor;
      else if(fromNotPlaceholder.bulletHardColor != -1) bulletHardColor = 0;
    }
            
    if(bulletChar==-1) {
      if(fromOther.bulletChar != -1) bulletChar = fromOther.bulletChar;
      else if(fromNotPlaceholder.bulletChar != -1) bulletChar = (short)'•';
    }
            
    if(bulletFont==null) {
      if(fromOther.bulletFont != null) bulletFont = fromOther.bulletFont;
      else if(fromNotPlaceholder.bulletFont != null) bulletFont = FontDataEx.DEFAULT_FONT;
    }
            
    if(FloatUtil.isNaN(bulletHeight)) {
      if(!FloatUtil.isNaN(fromOther.bulletHeight)) bulletHeight = fromOther.bulletHeight;
      else if(!FloatUtil.isNaN(fromNotPlaceholder.bulletHeight)) bulletHeight = 100F;
    }
            
    if(bulletColor.getColorType() == -1) {
      if(fromOther.bulletColor.getColorType() != -1) bulletColor.copyFrom(fromOther.bulletColor);
      else if(fromNotPlaceholder.bulletColor.getColorType() != -1) bulletColor.setPresetColor(7);
    }
            
    if(numberedBulletStartWith==-1) {
      if(fromOther.numberedBulletStartWith != -1) numberedBulletStartWith = fromOther.numberedBulletStartWith;
      else if(fromNotPlaceholder.numberedBulletStartWith != -1) numberedBulletStartWith = 1;
    }
            
    if(alignment==-1) {
      if(fromOther.alignment != -1) alignment = fromOther.alignment;
      else if(fromNotPlaceholder.alignment != -1) alignment = 0;
    }
            
    if(FloatUtil.isNaN(spaceWithin)) {
      if(!FloatUtil.isNaN(fromOther.spaceWithin)) spaceWithin = fromOther.spaceWithin;
      else if(!FloatUtil.isNaN(fromNotPlaceholder.spaceWithin)) spaceWithin = 100F;
    }
            
    if(FloatUtil.isNaN(spaceBefore)) {
      if(!FloatUtil.isNaN(fromOther.spaceBefore)) spaceBefore = fromOther.spaceBefore;
      else if(!FloatUtil.isNaN(fromNotPlaceholder.spaceBefore)) spaceBefore = 0F;
    }
    if(FloatUtil.isNaN(spaceAfter)) {
      if(!FloatUtil.isNaN(fromOther.spaceAfter)) spaceAfter = fromOther.spaceAfter;
      else if(!FloatUtil.isNaN(fromNotPlaceholder.spaceAfter)) spaceAfter = 0F;
    }
            
    if(eastAsianLineBreak==-1) {
      if(fromOther.eastAsianLineBreak != -1) eastAsianLineBreak = fromOther.eastAsianLineBreak;
      else if(fromNotPlaceholder.eastAsianLineBreak != -1) eastAsianLineBreak = 0;
    }
            
    if(rightToLeft==-1) {
      if(fromOther.rightToLeft != -1) rightToLeft = fromOther.rightToLeft;
      else if(fromNotPlaceholder.rightToLeft != -1) rightToLeft = 0;
    }
            
    if(latinLineBreak==-1) {
      if(fromOther.latinLineBreak != -1) latinLineBreak = fromOther.latinLineBreak;
      else if(fromNotPlaceholder.latinLineBreak != -1) latinLineBreak = 0;
    }
            
    if(hangingPunctuation==-1) {
      if(fromOther.hangingPunctuation != -1) hangingPunctuation = fromOther.hangingPunctuation;
      else if(fromNotPlaceholder.hangingPunctuation != -1) hangingPunctuation = 0;
    }
            
    if(DoubleUtil.isNaN(marginLeft)) {
      if(!DoubleUtil.isNaN(fromOther.marginLeft)) marginLeft = fromOther.marginLeft;
      else if(!DoubleUtil.isNaN(fromNotPlaceholder.marginLeft)) marginLeft = 0D;
    }
            
    if(DoubleUtil.isNaN(marginRight)) {
      if(!DoubleUtil.isNaN(fromOther.marginRight)) marginRight = fromOther.marginRight;
      else if(!DoubleUtil.isNaN(fromNotPlaceholder.marginRight)) marginRight = 0D;
    }
            
    if(DoubleUtil.isNaN(indent)) {
      if(!DoubleUtil.isNaN(fromOther.indent)) indent = fromOther.indent;
      else if(!DoubleUtil.isNaN(fromNotPlaceholder.indent)) indent = 0D;
    }
            
    if(DoubleUtil.isNaN(defaultTabSize)) {
      if(!DoubleUtil.isNaN(fromOther.defaultTabSize)) defaultTabSize = fromOther.defaultTabSize;
      else if(!DoubleUtil.isNaN(fromNotPlaceholder.defaultTabSize)) defaultTabSize = (double)72F;
    }
            
    if(fontAlignment==-1) {
      if(fromOther.fontAlignment != -1) fontAlignment = fromOther.fontAlignment;
      else if(fromNotPlaceholder.fontAlignment != -1) fontAlignment = 0;
    }
            
    if(bulletPicture.getImage() == null) {
      if(fromOther.bulletPicture.getImage() != null) bulletPicture.copyFrom(fromOther.bulletPicture);
      else if(fromNotPlaceholder.bulletPicture.getImage() != null) bulletPicture = new PictureEx(this);
    }
            
    if(depth==-1) {
      if(fromOther.depth != -1) depth = fromOther.depth;
      else if(fromNotPlaceholder.depth != -1) depth = -1;
    }
            

    // Tabs come only from fromOther, and only when this format has none; fromNotPlaceholder's tabs
    // are never used.
    if(tabs.getCount() == 0 && fromOther.tabs.getCount() != 0)
    {
      for (int i = 0; i < fromOther.tabs.getCount(); i++)
      {
        tabs.add(new TabEx(fromOther.tabs.get_Item(i).getPosition(), fromOther.tabs.get_Item(i).getAlignment()));
      }
    }
    
    // The default portion format resolves its own fields from the same two sources.
    this.defaultPortionFormat.inheritFrom(fromOther.getDefaultPortionFormat(), fromNotPlaceholder.getDefaultPortionFormat());
  }
    
    
  /**
   * Candidate child names passed to findFirstChild. readFrom then tells them apart by the local
   * name of the element found.
   */
  static final String[] bulletColorElements = { "buClrTx", "buClr"};
  static final String[] bulletSizeElements = new String[] { "buSzTx", "buSzPct", "buSzPts" };
  static final String[] bulletTypeElements = new String[] { "buNone", "buAutoNum", "buChar", "buBlip" };
  static final String[] bulletFontElements = new String[] { "buFont", "buFontTx" };
  /**
   * The order is significant: readSpacing and writeSpacing use index 0 for lnSpc, 1 for spcBef and
   * 2 for spcAft.
   */
  static final String[] spacingElements = new String[] { "lnSpc", "spcBef", "spcAft" };
  static final String[] spacingValueElements = new String[] { "spcPct", "spcPts" };
  /**
   * Names for numbered bullet styles read from buAutoNum's type attribute; readFrom falls back to
   * alphaLcPeriod.
   */
  static final MediaTypeIndex bulletAutoNumTypes = 
    new MediaTypeIndex(new String[] { 
        "alphaLcPeriod", "alphaUcPeriod", "arabicParenR", "arabicPeriod", 
      "romanLcParenBoth", "romanLcParenR", "romanLcPeriod", "romanUcPeriod", 
      "alphaLcParenBoth", "alphaLcParenR", "alphaUcParenBoth", "alphaUcParenR", 
      "arabicParenBoth", "arabicPlain", "romanUcParenBoth", "romanUcParenR", 
      "ea1ChsPlain", "ea1ChsPeriod", "circleNumDbPlain", "circleNumWdWhitePlain", 
      "circleNumWdBlackPlain", "ea1ChtPlain", "ea1ChtPeriod", "arabic1Minus", 
      "arabic2Minus", "hebrew2Minus", "ea1JpnKorPlain", "ea1JpnKorPeriod", 
      "arabicDbPlain", "arabicDbPeriod", "thaiAlphaPeriod", "thaiAlphaParenR", 
      "thaiAlphaParenBoth", "thaiNumPeriod", "thaiNumParenR", "thaiNumParenBoth", 
      "hindiAlphaPeriod", "hindiNumPeriod", "ea1JpnChsDbPeriod", "hindiNumParenR", 
      "hindiAlpha1Period"
    });


  /**
   * The array order defines the fontAlignment codes, 0 through 4.
   */
  static final MediaTypeIndex fontAlignValues = 
    new MediaTypeIndex(new String[] { "auto", "t", "ctr", "b", "base" });
    
    
  /**
   * The array order defines tab alignment codes: l 0, ctr 1, r 2, dec 3.
   */
  static final MediaTypeIndex alignValues = 
    new MediaTypeIndex(new String[] { "l", "ctr", "r", "dec" });
  /**
   * Eleven tags: pPr, defPPr, then lvl1pPr through lvl9pPr, so lvlNpPr sits at index N+1.
   */
  static final String[] paragraphLevelTags = 
    new String[] { "pPr", "defPPr", "lvl1pPr", "lvl2pPr", "lvl3pPr", "lvl4pPr", "lvl5pPr", "lvl6pPr", "lvl7pPr", "lvl8pPr", "lvl9pPr" };
  //alignment types     
  private static final StringIndexMap alignmentValues = 
    new StringIndexMap(new String[] {"ctr", "l", "r", "just"});

  /**
   * The setters all route through here; it simply forwards to fireChanged.
   */
  void notifyChanged() {
    fireChanged();
  }

  /**
   * Notifies only changeListener, and only when it is non-null; the listeners list is not
   * consulted here.
   */
  void fireChanged() {
    if(changeListener != null)
      changeListener.onChanged(this);
  }

  /**
   * Can be null, in which case changes are not reported to anyone.
   */
  ParagraphFormatListener changeListener;
  
  /**
   * Created with this format as its owner.
   */
  final ListenerList<ParagraphFormatListener> listeners =
    new ParagraphFormatListeners(this);

  /**
   * The argument is not used; whichever portion changed, the paragraph reports itself as changed.
   */
  void onPortionChanged(PortionFormatEx format) {
    fireChanged();
  }
  
  /**
   * When true, writeTo emits an element holding an empty defRPr even if no property is set.
   */
  boolean writeDefaultRunProps = false;

  /**
   * Returns null when no parent is set; otherwise it delegates to the parent.
   */
  public BaseSlideEx getSlide() {
    return this.parent != null ? this.parent.getSlide() : null;
  }
  public PresentationEx getPresentation() {
    return this.parent != null ? this.parent.getPresentation() : null;
  }
}
