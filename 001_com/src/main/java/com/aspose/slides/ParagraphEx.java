/*
 * Holds one paragraph of text as an ordered collection of portions plus a paragraph format, and
 * resolves its effective formatting lazily. Getters for bullet, spacing, margin and alignment
 * values read from a FormatCache. For a paragraph in a text frame, that cache merges the local
 * format onto the frame's level format for the paragraph's depth; the setters write straight into
 * the local format. The cache is dropped by invalidate or by a matching character-properties
 * change. It is also rebuilt whenever the frame's change tracker version differs from the version
 * recorded in it. The paragraph reads itself from, and writes itself to, OpenDocument text
 * elements, translating list styles, alignment codes and spacing signs both ways, and forwards
 * change notifications to subscribed observers.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.runtime.shared.system.core.lang.collections.util.BitMath;
import com.aspose.slides.runtime.shared.system.core.lang.collections.util.CollectionIterators;

import java.util.Iterator;

public final class ParagraphEx extends ParagraphPropertiesEx implements IObservable {
   /**
    * Owned collection of text runs in display order; the constructor points its owner back at this
    * paragraph.
    */
   private final PortionExCollection portions = new PortionExCollection();
   /**
    * Lazily built resolved format; null means it must be rebuilt on the next read, and it is also
    * treated as stale once its changeTracker version no longer equals the version captured in it.
    */
   private FormatCache formatCache;
   /**
    * Fans out change events from invalidate and onCharacterPropertiesChanged to observers
    * registered through subscribe.
    */
   private ChangeNotifier notifier = new ChangeNotifier();

   /**
    * The format is created first because characterProperties is derived from its default portion
    * format, so the two steps cannot be swapped.
    */
   public ParagraphEx() {
      this.paragraphFormat = new ParagraphFormatEx();
      this.paragraphFormat.parent = this;
      this.characterProperties = TextCharacterPropertiesEx.fromPortionFormat(this.paragraphFormat.getDefaultPortionFormat());
      this.portions.owner = this;
   }

   /**
    * Runs the default constructor so a fresh format and an empty portion collection exist, then
    * copies format and portions from source.
    */
   public ParagraphEx(ParagraphEx source) {
      this();
      this.copyFrom(source);
   }

   /**
    * Starts from a fresh paragraph and copies only the given format; the portion collection stays
    * empty.
    */
   ParagraphEx(ParagraphFormatEx paragraphFormat) {
      this();
      this.paragraphFormat.copyFrom(paragraphFormat);
   }

   /**
    * Copies the source's paragraph format and appends one new PortionEx per source portion, in
    * order. Existing portions are not cleared first, so on a non-empty paragraph the copies land
    * after them.
    */
   void copyFrom(ParagraphEx source) {
      this.paragraphFormat.copyFrom(source.getParagraphFormat());

      for(int i = 0; i < source.getPortions().getCount(); ++i) {
         this.portions.add(new PortionEx(source.getPortions().get_Item(i)));
      }

   }

   /**
    * Copies formatting only; the portion collection is left untouched.
    */
   void copyFormatFrom(ParagraphEx source) {
      this.paragraphFormat.copyFrom(source.paragraphFormat);
   }

   public PortionExCollection getPortions() {
      return this.portions;
   }

   public ParagraphFormatEx getParagraphFormat() {
      return this.paragraphFormat;
   }

   /**
    * The returned data comes from the resolved format, so it can differ from what
    * getParagraphFormat holds locally when values are inherited from the frame's level format.
    */
   public ParagraphFormatDataEx createParagraphFormatData() {
      // Rebuild the cached format when it is missing or its tracker has moved on
      if (this.formatCache == null || this.formatCache.changeTracker.version != this.formatCache.version) {
         this.formatCache = this.buildFormatCache();
      }

      return this.formatCache.createData();
   }

   /**
    * Uses the same staleness check as createParagraphFormatData, but returns the resolved format
    * itself. It passes the cache's slide and color out through element 0 of the two arrays, which
    * therefore need at least one element each. A detached paragraph yields a null slide and
    * ColorHsl.DEFAULT.
    */
   ParagraphFormatEx resolveFormat(BaseSlideEx[] slide, ColorHsl[] color) {
      if (this.formatCache == null || this.formatCache.changeTracker.version != this.formatCache.version) {
         this.formatCache = this.buildFormatCache();
      }

      slide[0] = this.formatCache.slide;
      color[0] = this.formatCache.color;
      return this.formatCache.format;
   }

   /**
    * Getters of this pattern read the resolved value through createParagraphFormatData, while each
    * paired setter writes only the local paragraph format.
    */
   public byte getBulletType() {
      return this.createParagraphFormatData().getBulletType();
   }

   public void setBulletType(byte value) {
      this.getParagraphFormat().setBulletType(value);
   }

   public char getBulletChar() {
      return this.createParagraphFormatData().getBulletChar();
   }

   public void setBulletChar(char value) {
      this.getParagraphFormat().setBulletChar(value);
   }

   public FontDataEx getBulletFont() {
      return this.createParagraphFormatData().getBulletFont();
   }

   public void setBulletFont(FontDataEx value) {
      this.getParagraphFormat().setBulletFont(value);
   }

   public float getBulletHeight() {
      return this.createParagraphFormatData().getBulletHeight();
   }

   public void setBulletHeight(float value) {
      this.getParagraphFormat().setBulletHeight(value);
   }

   public short getNumberedBulletStartWith() {
      return this.createParagraphFormatData().getNumberedBulletStartWith();
   }

   public void setNumberedBulletStartWith(short value) {
      this.getParagraphFormat().setNumberedBulletStartWith(value);
   }

   public byte getNumberedBulletStyle() {
      return this.createParagraphFormatData().getNumberedBulletStyle();
   }

   public void setNumberedBulletStyle(byte value) {
      this.getParagraphFormat().setNumberedBulletStyle(value);
   }

   public int getAlignment() {
      return this.createParagraphFormatData().getAlignment();
   }

   public void setAlignment(int value) {
      this.getParagraphFormat().setAlignment(value);
   }

   public float getSpaceWithin() {
      return this.createParagraphFormatData().getSpaceWithin();
   }

   public void setSpaceWithin(float value) {
      this.getParagraphFormat().setSpaceWithin(value);
   }

   public float getSpaceBefore() {
      return this.createParagraphFormatData().getSpaceBefore();
   }

   public void setSpaceBefore(float value) {
      this.getParagraphFormat().setSpaceBefore(value);
   }

   public float getSpaceAfter() {
      return this.createParagraphFormatData().getSpaceAfter();
   }

   public void setSpaceAfter(float value) {
      this.getParagraphFormat().setSpaceAfter(value);
   }

   /**
    * The boolean flags come back as byte 1 for true and 0 for false, while the setters pass the
    * caller's byte straight through to the local format.
    */
   public byte getEastAsianLineBreak() {
      return this.createParagraphFormatData().getEastAsianLineBreak() ? (byte)1 : 0;
   }

   public void setEastAsianLineBreak(byte value) {
      this.getParagraphFormat().setEastAsianLineBreak(value);
   }

   public byte getRightToLeft() {
      return this.createParagraphFormatData().getRightToLeft() ? (byte)1 : 0;
   }

   public void setRightToLeft(byte value) {
      this.getParagraphFormat().setRightToLeft(value);
   }

   public byte getLatinLineBreak() {
      return this.createParagraphFormatData().getLatinLineBreak() ? (byte)1 : 0;
   }

   public void setLatinLineBreak(byte value) {
      this.getParagraphFormat().setLatinLineBreak(value);
   }

   public byte getHangingPunctuation() {
      return this.createParagraphFormatData().getHangingPunctuation() ? (byte)1 : 0;
   }

   public void setHangingPunctuation(byte value) {
      this.getParagraphFormat().setHangingPunctuation(value);
   }

   public float getMarginLeft() {
      return this.createParagraphFormatData().getMarginLeft();
   }

   public void setMarginLeft(float value) {
      this.getParagraphFormat().setMarginLeft(value);
   }

   public float getMarginRight() {
      return this.createParagraphFormatData().getMarginRight();
   }

   public void setMarginRight(float value) {
      this.getParagraphFormat().setMarginRight(value);
   }

   public float getIndent() {
      return this.createParagraphFormatData().getIndent();
   }

   public void setIndent(float value) {
      this.getParagraphFormat().setIndent(value);
   }

   public float getDefaultTabSize() {
      return this.createParagraphFormatData().getDefaultTabSize();
   }

   public void setDefaultTabSize(float value) {
      this.getParagraphFormat().setDefaultTabSize(value);
   }

   public int getFontAlignment() {
      return this.createParagraphFormatData().getFontAlignment();
   }

   public void setFontAlignment(int value) {
      this.getParagraphFormat().setFontAlignment(value);
   }

   /**
    * Unlike the other getters, the hard-color and hard-font flags read the local format directly
    * and bypass the resolved cache.
    */
   public byte isBulletHardColor() {
      return this.getParagraphFormat().isBulletHardColor();
   }

   /**
    * Setter overload sharing the getter's name, taking the flag as a byte.
    */
   public void isBulletHardColor(byte value) {
      this.getParagraphFormat().isBulletHardColor(value);
   }

   public byte isBulletHardFont() {
      return this.getParagraphFormat().isBulletHardFont();
   }

   public void isBulletHardFont(byte value) {
      this.getParagraphFormat().isBulletHardFont(value);
   }

   /**
    * For a paragraph inside a text frame, merges the local format onto the frame's level format at
    * index depth and ties the cache to the frame's change tracker, slide and cached color. Depth
    * is clamped at 0, so depth 2 picks getLevelFormats()[2] while depth 0 or -1 picks [0]. Without
    * a frame, the paragraph's own format is used with DefaultContext, a null slide and the default
    * color.
    */
   private FormatCache buildFormatCache() {
      TextFrameEx textFrame = ((ParagraphExCollection)this.parentCollection).textFrame;
      if (textFrame != null) {
         BaseSlideEx slide = textFrame.getSlide();
         ParagraphFormatEx format = this.paragraphFormat.mergeOnto(textFrame.getLevelFormats()[this.paragraphFormat.getDepth() > 0 ? this.paragraphFormat.getDepth() : 0]);
         return new FormatCache(format, textFrame.changeTracker, slide, textFrame.cachedColor);
      } else {
         return new FormatCache(this.paragraphFormat, DefaultContext.instance, null, ColorHsl.DEFAULT);
      }
   }

   /**
    * Concatenates each portion's raw text in order with no separator; a paragraph with no portions
    * gives the empty string.
    */
   String getRawText() {
      String value = "";

      for(int i = 0; i < this.portions.getCount(); ++i) {
         value = StringHelper.concat2(value, this.portions.get_Item(i).getRawText());
      }

      return value;
   }

   /**
    * Throws PptxException when the string contains any paragraph break character, leaving the
    * portions unchanged. Otherwise it replaces all portions with one new portion holding the whole
    * string, so earlier per-portion formatting is discarded.
    */
   void setRawText(String value) {
      if (StringHelper.indexOfAny(value, ParagraphExCollection.paragraphBreakChar) != -1) {
         throw new PptxException("Can't assign string which contains paragraph break character");
      } else {
         this.getPortions().clear();
         this.getPortions().add(new PortionEx(value));
      }
   }

   /**
    * Public text is the raw text passed through LicenseController.getTruncatedText, so it may
    * differ from getRawText; setText has no matching step.
    */
   public String getText() {
      return LicenseController.getTruncatedText(this.getRawText());
   }

   public void setText(String value) {
      this.setRawText(value);
   }

   /**
    * Drops the cache so the next getter rebuilds it, then notifies observers.
    */
   void invalidate() {
      this.formatCache = null;
      this.notifier.notifyObservers(this);
   }

   /**
    * Only a change to this paragraph's own characterProperties object, compared by reference,
    * drops the cache; observers are notified whatever properties object is passed in.
    */
   void onCharacterPropertiesChanged(TextCharacterPropertiesEx properties) {
      if (this.characterProperties != null && ObjectHelper.referenceEquals(this.characterProperties, properties)) {
         this.formatCache = null;
      }

      this.notifier.notifyObservers(this);
   }

   /**
    * Builds a new paragraph from format, then applies this paragraph's local format onto it. Each
    * portion is copied against the new paragraph's default portion format. A source with no
    * portions still yields one portion carrying that default format, so the clone is never empty.
    */
   ParagraphEx cloneWithFormat(ParagraphFormatEx format) {
      ParagraphEx paragraph = new ParagraphEx(format);
      this.paragraphFormat.applyTo(paragraph.paragraphFormat);
      if (this.portions.getCount() > 0) {
         for(int i = 0; i < this.portions.getCount(); ++i) {
            paragraph.portions.add(this.portions.get_Item(i).copyWithFormat(paragraph.paragraphFormat.defaultPortionFormat));
         }
      } else {
         paragraph.portions.add(new PortionEx(paragraph.paragraphFormat.defaultPortionFormat));
      }

      return paragraph;
   }

   /**
    * Works like cloneWithFormat, but each portion copy also receives the presentation and
    * slide-number arguments through copyWithResolvedField. An empty source again yields one
    * default-format portion.
    */
   ParagraphEx cloneForPresentation(ParagraphFormatEx format, PresentationEx presentation, boolean resolveSlideNumber, int slideNumber) {
      ParagraphEx result = new ParagraphEx(format);
      this.paragraphFormat.applyTo(result.paragraphFormat);
      if (this.portions.getCount() > 0) {
         for(int i = 0; i < this.portions.getCount(); ++i) {
            result.portions.add(this.portions.get_Item(i).copyWithResolvedField(result.paragraphFormat.defaultPortionFormat, presentation, resolveSlideNumber, slideNumber));
         }
      } else {
         result.portions.add(new PortionEx(result.paragraphFormat.defaultPortionFormat));
      }

      return result;
   }

   /**
    * Clears the current portions, applies paragraph and list styles for depth before any text is
    * read, then appends portions from the element's child nodes.
    */
   void loadFromXml(ParentElement element, ArrayList listStyles, int depth) {
      this.getPortions().clear();
      this.applyListStyles(listStyles, depth);
      Iterator iterator = CollectionIterators.getIterator(element.getChildNodes());

      while(iterator.hasNext()) {
         XmlNode childNode = (XmlNode)iterator.next();
         // Every child node, whatever its kind, adds exactly one portion first; that portion is
         // then styled through the returned index.
         int portionIndex = this.getPortions().add(new PortionEx());
         // A text:span supplies its own text and styles, a text:tab becomes a single tab
         // character, and any other node contributes its inner text with no extra styles.
         if ("text:span".equals(childNode.getName())) {
            SpanElement span = (SpanElement)childNode;
            this.getPortions().get_Item(portionIndex).applyStyle(span.getSpanText(), listStyles, span.getStyles());
         } else if ("text:tab".equals(childNode.getName())) {
            this.getPortions().get_Item(portionIndex).applyStyle("\t", listStyles, null);
         } else {
            this.getPortions().get_Item(portionIndex).applyStyle(childNode.getInnerText(), listStyles, null);
         }
      }

   }

   /**
    * Scans every entry of listStyles. Paragraph styles set alignment, margins, spacing, indent and
    * line height; list nodes set bullet settings for the level equal to depth. Because entries are
    * processed in order, a later style overwrites values set by an earlier one.
    */
   void applyListStyles(ArrayList listStyles, int depth) {
      Iterator iterator = CollectionIterators.getIterator(listStyles);

      while(iterator.hasNext()) {
         StyleElement element = (StyleElement)iterator.next();
         if (element instanceof StyleElement2) {
            StyleElement2 paragraphStyle = (StyleElement2)element;
            if (paragraphStyle != null && paragraphStyle.getTextProperties() != null) {
               // A text-properties align code of 1 sets alignment 1, and other codes leave
               // alignment alone; the paragraph-properties block below can still overwrite it.
               switch(paragraphStyle.getTextProperties().getTextAlign()) {
               case 1:
                  this.getParagraphFormat().setAlignment(1);
                  break;
               default:
                  break;
               }
            }

            if (paragraphStyle != null && paragraphStyle.getParagraphProperties() != null) {
               // Align codes map pairwise: 0 and 2 give alignment 0, 1 and 3 give 2, 4 gives 1,
               // and 5 gives 3; other codes keep the current alignment. writeToXml maps back with
               // 0→2, 1→4, 2→1 and 3→5.
               switch(paragraphStyle.getParagraphProperties().getTextAlign()) {
               case 0:
                  this.getParagraphFormat().setAlignment(0);
                  break;
               case 1:
                  this.getParagraphFormat().setAlignment(2);
                  break;
               case 2:
                  this.getParagraphFormat().setAlignment(0);
                  break;
               case 3:
                  this.getParagraphFormat().setAlignment(2);
                  break;
               case 4:
                  this.getParagraphFormat().setAlignment(1);
                  break;
               case 5:
                  this.getParagraphFormat().setAlignment(3);
                  break;
               default:
                  break;
               }

               // NaN marks an absent value, so only present properties overwrite the format.
               if (!DoubleUtil.isNaN(paragraphStyle.getParagraphProperties().getMarginLeft())) {
                  this.getParagraphFormat().setMarginLeft((float)paragraphStyle.getParagraphProperties().getMarginLeft());
               }

               if (!DoubleUtil.isNaN(paragraphStyle.getParagraphProperties().getMarginRight())) {
                  this.getParagraphFormat().setMarginRight((float)paragraphStyle.getParagraphProperties().getMarginRight());
               }

               // Top and bottom margins are stored negated as space before and after, and
               // writeToXml negates them again. A margin of 0.5 becomes -0.5 here and 0.5 on
               // output.
               if (!DoubleUtil.isNaN(paragraphStyle.getParagraphProperties().getMarginTop())) {
                  this.getParagraphFormat().setSpaceBefore((float)paragraphStyle.getParagraphProperties().getMarginTop() * -1.0F);
               }

               if (!DoubleUtil.isNaN(paragraphStyle.getParagraphProperties().getMarginBottom())) {
                  this.getParagraphFormat().setSpaceAfter((float)paragraphStyle.getParagraphProperties().getMarginBottom() * -1.0F);
               }

               if (!DoubleUtil.isNaN(paragraphStyle.getParagraphProperties().getTextIndent())) {
                  this.getParagraphFormat().setIndent((float)paragraphStyle.getParagraphProperties().getTextIndent());
               }

               if (!DoubleUtil.isNaN(paragraphStyle.getParagraphProperties().getLineHeight())) {
                  this.getParagraphFormat().setSpaceWithin((float)paragraphStyle.getParagraphProperties().getLineHeight());
               }
            }
         }

         if (element instanceof ListNode) {
            ListNode listNode = (ListNode)element;
            BulletProperties bulletProperties = null;
            ListSpacing listSpacing = null;
            // Walks the list's level styles looking for the one whose level equals depth.
            Iterator levelIterator = CollectionIterators.getIterator(listNode.getLevelStyles());

            while(levelIterator.hasNext()) {
               StyleElement childElement = (StyleElement)levelIterator.next();
               // A bullet level at this depth sets the bullet character and bullet type 1, and
               // keeps its bullet properties and spacing for the block below.
               if (childElement instanceof BulletListLevel && (childElement instanceof BulletListLevel ? (BulletListLevel)childElement : null).getLevel() == depth) {
                  BulletListLevel bulletListLevel = (BulletListLevel)childElement;
                  this.getParagraphFormat().setBulletChar(bulletListLevel.getBulletChar());
                  this.getParagraphFormat().setBulletType((byte)1);
                  bulletProperties = bulletListLevel.getBulletProperties();
                  listSpacing = bulletListLevel.getListSpacing();
               } else if ("list-level-style-number".equals(childElement.getLocalName()) && (childElement instanceof NumberListLevel ? (NumberListLevel)childElement : null).getLevel() == depth) {
                  NumberListLevel ls = (NumberListLevel)childElement;
                  this.getParagraphFormat().setBulletType((byte)2);
                  bulletProperties = ls.getBulletProperties();
                  listSpacing = ls.getListSpacing();
                  // Each prefix/suffix/format combination maps to a fixed style code. For example,
                  // '(' , ')' , 'a' gives 8, and '' , '.' , '1' gives 29.
                  if ("(".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "a".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)8);
                  } else if ("".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "a".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)9);
                  } else if ("".equals(ls.getNumPrefix()) && ".".equals(ls.getNumSuffix()) && "a".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)0);
                  } else if ("(".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "A".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)10);
                  } else if ("".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "A".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)11);
                  } else if ("".equals(ls.getNumPrefix()) && ".".equals(ls.getNumSuffix()) && "A".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)1);
                  } else if ("".equals(ls.getNumPrefix()) && ".".equals(ls.getNumSuffix()) && "1".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)29);
                  } else if ("(".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "1".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)12);
                  } else if ("".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "1".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)2);
                  } else if ("".equals(ls.getNumPrefix()) && "".equals(ls.getNumSuffix()) && "1".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)28);
                  } else if ("(".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "i".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)4);
                  } else if ("".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "i".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)5);
                  } else if ("".equals(ls.getNumPrefix()) && ".".equals(ls.getNumSuffix()) && "i".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)6);
                  } else if ("(".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "I".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)14);
                  } else if ("".equals(ls.getNumPrefix()) && ")".equals(ls.getNumSuffix()) && "I".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)15);
                  } else if ("".equals(ls.getNumPrefix()) && ".".equals(ls.getNumSuffix()) && "I".equals(ls.getNumFormat())) {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)7);
                  } else if ("".equals(ls.getNumPrefix())) {
                     this.getParagraphFormat().setBulletType((byte)0);
                     break;
                  } else {
                     this.getParagraphFormat().setNumberedBulletStyle((byte)29);
                  }
               }

               // This check runs after every level element, not just a matching one. Once the
               // format's bullet type is neither 0 nor -1, spacing and bullet properties are
               // applied and the level loop ends.
               if (this.getParagraphFormat().getBulletType() != 0 && this.getParagraphFormat().getBulletType() != -1) {
                  // Stored depth is one less than the list level, so level 1 becomes depth 0;
                  // writeToXml adds the 1 back when nesting lists.
                  this.getParagraphFormat().setDepth((short)(depth - 1));
                  if (listSpacing != null) {
                     if (!DoubleUtil.isNaN(listSpacing.getSpaceBefore())) {
                        // List spacing values are negated before storing, in the same way as the
                        // paragraph margins above.
                        this.getParagraphFormat().setSpaceBefore((float)listSpacing.getSpaceBefore() * -1.0F);
                     }

                     if (!DoubleUtil.isNaN(listSpacing.getIndent())) {
                        this.getParagraphFormat().setIndent((float)listSpacing.getIndent() * -1.0F);
                     }
                  }

                  if (bulletProperties != null) {
                     if (!DoubleUtil.isNaN(bulletProperties.getFontSize())) {
                        this.getParagraphFormat().setBulletHeight((float)bulletProperties.getFontSize());
                     }

                     // An empty font name leaves the bullet font as it is. Otherwise single quotes
                     // are stripped from the name and bulletHardFont is set to 1.
                     if (!"".equals(bulletProperties.getFontName())) {
                        this.getParagraphFormat().setBulletFont(new FontDataEx(StringHelper.replaceText(bulletProperties.getFontName(), "'", "")));
                        this.paragraphFormat.bulletHardFont = 1;
                     }

                     // Only a color different from Color2.DEFAULT_COLOR sets the bullet color and
                     // marks it hard with bulletHardColor 1.
                     if (Color2.notEquals(bulletProperties.getColor(), Color2.DEFAULT_COLOR)) {
                        this.getParagraphFormat().getBulletColor().setColor(bulletProperties.getColor().toColor());
                        this.paragraphFormat.bulletHardColor = 1;
                     }
                  }

                  break;
               }
            }
         }
      }
   }

   /**
    * Emits this paragraph as a text p element under frameElement. The p element is nested inside
    * list and list-item wrappers when the resolved bullet type is neither 0 nor -1. Each call
    * creates a paragraph style named P followed by reader.counter, which is then incremented:
    * counter 3 gives P3 and leaves 4. Resolved alignment and spacing go into that style, then each
    * portion writes its own span.
    */
   void writeToXml(OdpPresentationReader reader, ElementFactory factory, StyleElement frameElement) {
      // Output uses resolved values, so formatting inherited from the frame's level format is
      // written out explicitly.
      ParagraphFormatDataEx dataEx = this.createParagraphFormatData();
      final String textNamespaceUri = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
      final ParentElement pElement;
      if (dataEx.getBulletType() != 0 && dataEx.getBulletType() != -1) {
         // getDepth() + 1 list levels are nested, so depth 0 yields one list/list-item pair and
         // depth 2 yields three.
         int depth = this.getDepth() + 1;
         ListNode listTemplate = factory.createListStyle(reader, this, depth);
         final StyleElement listItem = this.createListItem(depth, frameElement, listTemplate);
         pElement = (ParentElement)listItem.addChild("p", textNamespaceUri);
      } else {
         pElement = (ParentElement)frameElement.addChild("p", textNamespaceUri);
      }

      final StyleElement2 paragraphStyleElement = factory.createParagraphStyle(StringHelper.concatObjects(new Object[]{"P", BitMath.valueOf(reader.counter++)}));
      paragraphStyleElement.setFamily((byte)0);
      pElement.setStyleElement(paragraphStyleElement);
      paragraphStyleElement.ensureParagraphProperties();
      // Alignment maps 0→2, 1→4, 2→1 and 3→5, and any other value to 6, in the written paragraph
      // properties.
      switch(dataEx.getAlignment()) {
      case 0:
         paragraphStyleElement.getParagraphProperties().setTextAlign((byte)2);
         break;
      case 1:
         paragraphStyleElement.getParagraphProperties().setTextAlign((byte)4);
         break;
      case 2:
         paragraphStyleElement.getParagraphProperties().setTextAlign((byte)1);
         break;
      case 3:
         paragraphStyleElement.getParagraphProperties().setTextAlign((byte)5);
         break;
      default:
         paragraphStyleElement.getParagraphProperties().setTextAlign((byte)6);
      }

      if (!DoubleUtil.isNaN(dataEx.getMarginLeft())) {
         paragraphStyleElement.getParagraphProperties().setMarginLeft(dataEx.getMarginLeft());
      }

      if (!DoubleUtil.isNaN(dataEx.getMarginRight())) {
         paragraphStyleElement.getParagraphProperties().setMarginRight(dataEx.getMarginRight());
      }

      // Space before and after are negated back into margins, undoing the negation applied in
      // applyListStyles.
      if (!DoubleUtil.isNaN(dataEx.getSpaceBefore())) {
         paragraphStyleElement.getParagraphProperties().setMarginTop(dataEx.getSpaceBefore() * -1.0F);
      }

      if (!DoubleUtil.isNaN(dataEx.getSpaceAfter())) {
         paragraphStyleElement.getParagraphProperties().setMarginBottom(dataEx.getSpaceAfter() * -1.0F);
      }

      if (!DoubleUtil.isNaN(dataEx.getIndent())) {
         paragraphStyleElement.getParagraphProperties().setTextIndent(dataEx.getIndent());
      }

      if (!DoubleUtil.isNaN(dataEx.getSpaceWithin())) {
         paragraphStyleElement.getParagraphProperties().setLineHeight(dataEx.getSpaceWithin());
      }

      // Portions are written in collection order, each appending its own span under pElement.
      Iterator iterator = CollectionIterators.getIterator(this.getPortions());

      while(iterator.hasNext()) {
         PortionEx portion = (PortionEx)iterator.next();
         portion.writeSpanElement(reader, factory, pElement);
      }

   }

   // Nests one list / list-item pair per depth level and returns the innermost item
   StyleElement createListItem(int depth, StyleElement parentElement, ListNode listNode) {
      String textNamespaceUri = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
      ListElement listElement = (ListElement)parentElement.addChild("list", textNamespaceUri);
      listElement.setListStyle(listNode);
      final StyleElement listItemElement = listElement.addChild("list-item", textNamespaceUri);
      // Depth 3 recurses twice and gives three nested pairs that all share the same list style;
      // depth 1 or less returns the first list item without recursing.
      return depth > 1 ? this.createListItem(depth - 1, listItemElement, listNode) : listItemElement;
   }

   /**
    * Observers registered here receive notifications from invalidate and
    * onCharacterPropertiesChanged.
    */
   public void subscribe(IObserver observer) {
      this.notifier.subscribe(observer);
   }

   public void unsubscribe(IObserver observer) {
      this.notifier.unsubscribe(observer);
   }
}
