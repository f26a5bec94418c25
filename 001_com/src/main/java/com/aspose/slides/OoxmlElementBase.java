/*
 * Base class for parsed part documents of a presentation package. It holds the reader and the
 * package part it came from, walks its top-level elements to run processing and relationship
 * steps, and creates elements through a subclass factory with a default fallback. Alongside these
 * DOM helpers sit three static text passes over raw part streams. replaceComments hides the bodies
 * of comments and bracketed declarations as Base64 inside plain comments, and transformDirectives
 * turns that text back. parseMarkupWithOptions scans markup once with an element stack and records
 * in a PartStreamInfo the removals and insertions that Markup Compatibility processing needs,
 * without changing the stream.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.LineReader;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.system.io.StreamWriter;
import com.aspose.slides.internal.system.text.Encoding;
import com.aspose.slides.internal.system.text.TextBuilder;
import com.aspose.slides.internal.system.text.TextEncoding;
import com.aspose.slides.internal.system.xml.Element;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.internal.system.xml.XmlDocumentOwner;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.internal.system.xml.XmlNodeList;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.internal.util.StringSwitchMap;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.IteratorHelper;

import java.util.Iterator;

/**
 * Subclasses supply getElementFactory. Elements built by createElement take part in
 * processChildren, applyRelationships and saveRelationships through their own methods.
 */
abstract class OoxmlElementBase extends XmlDocument2
{
	/**
	 * Source of package parts. When it is null, saveRelationships skips the relationships part but
	 * still recurses into the elements.
	 */
	PptxPresentationReader presentationReader;

	/**
	 * Package part this document was read from. Its name gives the relationships part name in
	 * saveRelationships.
	 */
	PackagePartData part;
	boolean isDirty = false;
	boolean isReadOnly = false;
	boolean isOpen = false;

	/**
	 * Relationships of this part. saveRelationships attaches them to the relationships part as its
	 * reader.
	 */
	PartLock partRelationships;

	PartLock getPartRelationships() { return partRelationships; }

	void setPartRelationships(PartLock value)
	{
		partRelationships = value;
	}

	final static String relationshipsNamespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	final static String presentationNamespace = "http://schemas.openxmlformats.org/presentationml/2006/main";
	final static String drawingNamespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
	final static String activeXNamespace = "http://schemas.microsoft.com/office/2006/activeX";
	final static String markupCompatibilityNamespace = "http://schemas.openxmlformats.org/markup-compatibility/2006";
	final static String powerpoint2010Namespace = "http://schemas.microsoft.com/office/powerpoint/2010/main";
	final static String extendedPropertiesNamespace = "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
	final static String vmlNamespace = "urn:schemas-microsoft-com:vml";
	final static String[] knownNamespaces;
	static
	{
		knownNamespaces = new String[] {
			relationshipsNamespace,
			presentationNamespace,
			drawingNamespace,
			activeXNamespace
		};
	}

	/**
	 * Two-way lookup, filled from namespacePrefixPairs in the static block.
	 */
	final static Hashtable prefixByNamespace = new Hashtable();
	final static Hashtable namespaceByPrefix = new Hashtable();
	/**
	 * Flat namespace/prefix pairs: each even index holds a namespace and the next odd index holds
	 * its prefix. The extended-properties namespace maps to the empty prefix.
	 */
	private static final String[] namespacePrefixPairs =
		{
			relationshipsNamespace, "r",
			presentationNamespace, "p",
			activeXNamespace, "ox",
			drawingNamespace, "a",
			powerpoint2010Namespace, "p14",
			vmlNamespace, "v",
			markupCompatibilityNamespace, "mc",
			extendedPropertiesNamespace, ""
		};

	/**
	 * Maps the local names Choice and Fallback to switch indexes 0 and 1 for the start-tag
	 * handling in parseMarkupWithOptions.
	 */
	private static final StringSwitchMap mcBranchKinds;

	static
	{
		for (int i = 0; i < namespacePrefixPairs.length; i += 2)
		{
			prefixByNamespace.set_Item(namespacePrefixPairs[i], namespacePrefixPairs[i + 1]);
			namespaceByPrefix.set_Item(namespacePrefixPairs[i + 1], namespacePrefixPairs[i]);
		}
		mcBranchKinds = new StringSwitchMap(new String[] { "Choice", "Fallback" });
	}

	XmlDocumentOwner parentDocument;
	final static String xmlNamespace = "http://www.w3.org/XML/1998/namespace";
	/**
	 * Text inserted into the root start tag when parseMarkup is asked to add it; it declares the
	 * xml prefix and xml:space="preserve". It begins with a space so it can follow the element
	 * name directly.
	 */
	final static char[] xmlNamespaceDeclaration = StringHelper.toCharArray(StringHelper.format(" xmlns:xml=\"{0}\" xml:space=\"preserve\"", new Object[] { xmlNamespace }));
	/**
	 * Namespace value that parseMarkupWithOptions replaces with powerpoint2010NamespaceChars
	 * inside xmlns declarations.
	 */
	private final static String powerpoint2007Namespace = "http://schemas.microsoft.com/office/powerpoint/2007/7/12/main";
	private final static String powerpoint2010NamespaceUri = powerpoint2010Namespace;
	private static char[] powerpoint2010NamespaceChars = StringHelper.toCharArray(powerpoint2010NamespaceUri);

	public OoxmlElementBase(PptxPresentationReader presentationReader)
	{
		super();
		this.presentationReader = presentationReader;
	}

	/**
	 * Empty hook here; subclasses can override it.
	 */
	void onInitialize()
	{
	}

	/**
	 * Factory that createElement asks first; it may return null for names it does not handle.
	 */
	protected abstract OoxmlElementFactory getElementFactory();

	/**
	 * Calls process on each XmlElement yielded by iterating this document; other node kinds are
	 * skipped.
	 */
	void processChildren()
	{
		Iterator iter = IteratorHelper.iterate(this);
		while (iter.hasNext())
		{
			XmlNode node = (XmlNode)iter.next();
			XmlElement e = node instanceof XmlElement ? (XmlElement)node : null;
			if (e != null)
				e.process();
		}
	}

	/**
	 * Same walk as processChildren, forwarding applyRelationships to each element.
	 */
	void applyRelationships()
	{
		Iterator iter = IteratorHelper.iterate(this);
		while (iter.hasNext())
		{
			XmlNode node = (XmlNode)iter.next();
			XmlElement e = node instanceof XmlElement ? (XmlElement)node : null;
			if (e != null)
				e.applyRelationships();
		}
	}

	/**
	 * First links partRelationships to this part's relationships part, then lets each element save
	 * its own relationships. The element pass runs even when the first step is skipped.
	 */
	void saveRelationships()
	{
		if (presentationReader != null && partRelationships != null && part != null)
		{
			// The reader derives the relationships part name from the part name, so lookup and
			// creation use the same name.
			String relationshipsPartName = PptxPresentationReader.getRelationshipsPartName(part.name);
			PackagePartData relPart = presentationReader.getPart(relationshipsPartName);
			// The relationships part is created and registered only when the package has none, so
			// repeated saves reuse one part.
			if (relPart == null)
			{
				relPart = new PackagePartData(relationshipsPartName);
				// The field named path receives the relationships content type.
				relPart.path = "application/vnd.openxmlformats-package.relationships+xml";
				presentationReader.addPart(relPart);
			}

			// Assigned on every call, replacing any earlier reader of the part.
			relPart.reader = partRelationships;
		}

		Iterator iter = IteratorHelper.iterate(this);
		while (iter.hasNext())
		{
			XmlNode node = (XmlNode)iter.next();
			XmlElement e = node instanceof XmlElement ? (XmlElement)node : null;
			if (e != null)
				e.saveRelationships();
		}
	}

	/**
	 * Searches with getElementsByTagName, so a match can sit at any depth. Returns the first hit
	 * in the list's order, or null when there is none or that hit is not an XmlElement.
	 */
	public XmlElement findFirstElement(String localName, String namespaceUri)
	{
		XmlNodeList elements = getElementsByTagName(localName, namespaceUri);
		if (elements.getCount() < 1)
			return null;

		XmlNode node = elements.item(0);
		return node instanceof XmlElement ? (XmlElement)node : null;
	}

	/**
	 * Unlike findFirstElement, looks only at the nodes yielded by iterating this document. An
	 * element is collected once, in iteration order, when its namespace equals namespaceUri and
	 * its local name equals any entry of localNames. An empty localNames gives an empty array.
	 */
	public XmlElement[] findAllElements(String[] localNames, String namespaceUri)
	{
		ArrayList elements = new ArrayList();
		Iterator iter = IteratorHelper.iterate(this);
		while (iter.hasNext())
		{
			XmlNode node = (XmlNode)iter.next();
			XmlElement e = node instanceof XmlElement ? (XmlElement)node : null;
			if (e != null && StringHelper.equalsString(e.getNamespaceURI(), namespaceUri))
			{
				for (String localName : localNames)
					if (StringHelper.equalsString(localName, e.getLocalName()))
					{
						elements.addItem(e);
						break;
					}
			}
		}

		// Converts the list into a typed XmlElement array through the library's array wrapper.
		return (XmlElement[])AbstractArray.getUnderlying(elements.toArray(ClassUtil.createArray(XmlElement.class)));
	}

	/**
	 * Iteration order decides, not the order of localNames: for localNames {"b","a"} and children
	 * a then b, a is returned. Returns null when nothing matches.
	 */
	public XmlElement findFirstMatch(String[] localNames, String namespaceUri)
	{
		Iterator iter = IteratorHelper.iterate(this);
		while (iter.hasNext())
		{
			XmlNode node = (XmlNode)iter.next();
			XmlElement e = node instanceof XmlElement ? (XmlElement)node : null;
			if (e != null && StringHelper.equalsString(e.getNamespaceURI(), namespaceUri))
				for (String localName : localNames)
					if (StringHelper.equalsString(localName, e.getLocalName()))
						return e;
		}

		return null;
	}

	/**
	 * Returns findFirstElement's match when there is one. Otherwise it creates an element through
	 * the owner document with the prefix of namespaceUri. This method does not insert the new
	 * element into the tree.
	 */
	public XmlElement getOrCreateElement(String localName, String namespaceUri)
	{
		XmlElement e = findFirstElement(localName, namespaceUri);
		if (e == null)
		{
			e = (XmlElement)getOwnerDocument().createElement(getPrefixOfNamespace(namespaceUri), localName, namespaceUri);
		}

		return e;
	}

	/**
	 * Casts the document element, so a root of another element type raises ClassCastException.
	 */
	public XmlElement getRootElement()
	{
		return (XmlElement)super.getDocumentElement();
	}

	/**
	 * A factory result wins. When the factory returns null the method falls back to
	 * DefaultXmlElement, so it never returns null.
	 */
	public Element createElement(String prefix, String localName, String namespaceUri)
	{
		Element e = getElementFactory().createElement(prefix, localName, namespaceUri, this);
		if (e != null)
			return e;

		return new DefaultXmlElement(prefix, localName, namespaceUri, this);
	}

	// Encodes the bodies of comments and bracketed declarations as Base64 inside "-- ... --";
	// CDATA sections are copied unchanged.
	static Stream replaceComments(Stream inputStream)
	{
		// Reads through a LineReader and writes into an in-memory ByteBuffer2 with the encoding
		// the reader detected, so the output keeps the input's encoding.
		LineReader lineReader = new LineReader(inputStream);
		Encoding encoding = lineReader.getCurrentEncoding();
		ByteBuffer2 buffer = new ByteBuffer2();
		StreamWriter writer = new StreamWriter(buffer, encoding);

		// Every character is copied as read; the loop looks further only after "<!".
		for (; ; )
		{
			int c = lineReader.read();
			if (c < 0)
				break;

			writer.write((char)c);

			if (c != '<')
				continue;

			// The character after '<' is written before it is tested, so ordinary tags pass
			// through unchanged.
			int c0 = lineReader.read();
			writer.write((char)c0);
			if (c0 != '!')
				continue;

			int c1 = lineReader.read();
			if (c1 < 0)
				break;

			// A '[' after "<!" starts either a CDATA section (next character 'C') or another
			// bracketed declaration.
			if (c1 == '[')
			{
				int c2 = lineReader.read();
				if (c2 >= 0)
				{
					if (c2 == 'C')
					{
						writer.write((char)c1);
						writer.write((char)c2);

						// d is 1 right after a ']' and 0 otherwise, so copying stops at the second
						// of two adjacent ']'. For "<![CDATA[x]]>" the loop stops there and the
						// outer loop then copies '>'.
						int d = 1;
						for (; ; )
						{
							int c3 = lineReader.read();
							if (c3 < 0)
								break;

							writer.write((char)c3);

							if (c3 == ']')
							{
								if (d != 0)
									break;
								d = 1;
							}
							else
								d = 0;
						}
					}
					else
					{
						// Collects the declaration from '[' up to and including the first ']', for
						// example "[if x]".
						TextBuilder s = new TextBuilder();
						s.append((char)c1);
						s.append((char)c2);

						char d = ' ';
						for (; d != ']'; )
						{
							int c3 = lineReader.read();
							if (c3 < 0)
								break;
							s.append((char)c3);
							d = (char)c3;
						}

						// Peeks so the closing '>' stays in the input; whitespace and '-'
						// characters after the ']' go into the encoded text.
						for (; ; )
						{
							int c3 = lineReader.peek();
							if (c3 < 0 || c3 > ' ' && c3 != '-')
								break;

							lineReader.read();
							s.append((char)c3);
						}

						// "<!" is already written, so the output reads "<!-- " + Base64 + " --"
						// and the input's '>' follows, forming a plain comment.
						writer.writeString("-- ");
						writer.writeString(TypeConverter.toBase64String(TextEncoding.getDefault().getBytes(s.toString())));
						writer.writeString(" --");
					}
					continue;
				}
				else
					writer.write((char)c1);
			}
			else if (c1 == '-')
			{
				// A '-' after "<!" starts a comment; s keeps both dashes and the first
				// non-whitespace character after them.
				TextBuilder s = new TextBuilder();
				s.append((char)c1);

				int c2 = lineReader.read();
				if (c2 < 0)
					break;

				s.append((char)c2);
				int c3;
				for (; ; )
				{
					c3 = lineReader.read();
					if (c3 < 0)
						break;

					s.append((char)c3);

					if (c3 > ' ')
						break;
				}

				// A '[' right after the dashes marks a bracketed form inside the comment. It is
				// read up to the first ']' or '-', then trailing whitespace and dashes are
				// absorbed as above.
				if (c3 == '[')
				{
					char d = ' ';
					for (; d != ']' && d != '-'; )
					{
						int c4 = lineReader.read();
						if (c4 < 0)
							break;
						s.append((char)c4);
						d = (char)c4;
					}

					for (; ; )
					{
						int c4 = lineReader.peek();
						if (c4 < 0 || c4 > ' ' && c4 != '-')
							break;

						lineReader.read();
						s.append((char)c4);
					}

					writer.writeString("-- ");
					writer.writeString(TypeConverter.toBase64String(TextEncoding.getDefault().getBytes(s.toString())));
					writer.writeString(" --");
				}
				else
				{
					// d counts adjacent '-' characters, so the loop ends at a '>' preceded by at
					// least two dashes. For "<!-- hi -->", s ends as "-- hi --", which is encoded,
					// and the '>' is written after the closing " --".
					int d = 0;
					int c4;
					for (; ; )
					{
						c4 = lineReader.read();
						if (c4 < 0 || c4 == '>' && d >= 2)
							break;

						s.append((char)c4);
						if (c4 == '-')
							d++;
						else
							d = 0;
					}

					writer.writeString("-- ");
					writer.writeString(TypeConverter.toBase64String(TextEncoding.getDefault().getBytes(s.toString())));
					writer.writeString(" --");
					// The loop consumed the closing '>', so it is written here unless input ended
					// first.
					if (c4 >= 0)
						writer.write((char)c4);
				}
				continue;
			}
			else
			{
				writer.write((char)c1);
				continue;
			}

			// Reached only when '[' is followed by end of input.
			break;
		}

		// Flushes the writer and rewinds the buffer so the caller reads from its start.
		writer.flush();
		buffer.seek(0L, 0);
		return buffer;
	}

	// Decodes the Base64 comment bodies written by replaceComments back into the output stream.
	static void transformDirectives(Stream inputStream, Stream outputStream)
	{
		// Reads with a LineReader and writes with its detected encoding straight into
		// outputStream, which is flushed but not closed here.
		LineReader lineReader = new LineReader(inputStream);
		Encoding encoding = lineReader.getCurrentEncoding();
		StreamWriter writer = new StreamWriter(outputStream, encoding);

		for (; ; )
		{
			int c = lineReader.read();
			if (c < 0)
				break;

			writer.write((char)c);

			// Decoding starts at each '!' character; the '!' itself is already written.
			if (c != '!')
				continue;

			int c1 = lineReader.read();
			if (c1 < 0)
				break;

			if (c1 == '[')
			{
				int c2 = lineReader.read();
				if (c2 >= 0)
				{
					if (c2 == 'C')
					{
						writer.write((char)c1);
						writer.write((char)c2);

						// Same double-']' tracking as in replaceComments, copying CDATA content
						// unchanged.
						int d = 1;
						for (; ; )
						{
							int c3 = lineReader.read();
							if (c3 < 0)
								break;

							writer.write((char)c3);

							if (c3 == ']')
							{
								if (d != 0)
									break;
								d = 1;
							}
							else
								d = 0;
						}
					}
					else
					{
						// Other bracketed text is copied as is.
						writer.write((char)c1);
						writer.write((char)c2);
					}
				}
				else
				{
					writer.write((char)c1);
					break;
				}
			}
			else if (c1 == '-')
			{
				// Expects the "-- " + Base64 + " --" form written by replaceComments.
				TextBuilder s = new TextBuilder();

				// Discards the second '-', then the loop skips the whitespace before the Base64
				// text.
				c = lineReader.read();
				for (; ; )
				{
					c = lineReader.read();
					if (c < 0)
						break;

					if (c > ' ')
						break;
				}

				s.append((char)c);
				// Collects characters until a '-' or any character below 32, end of input
				// included. This gathers the Base64 text and the space before the closing dashes.
				for (; ; )
				{
					c = lineReader.read();
					if (c < 32)
						break;

					if (c == '-')
						break;

					s.append((char)c);
				}

				// Decodes with the default text encoding, the same one replaceComments used to get
				// the bytes. For the encoded "-- hi --" this writes "-- hi --" back after "<!".
				writer.writeString(TextEncoding.getDefault().getString(TypeConverter.decodeBase64(s.toString())));

				// Skips the remaining dashes by peeking and leaves '>' for the outer loop to copy,
				// which restores "<!-- hi -->".
				for (; ; )
				{
					c = lineReader.peek();
					if (c <= 0 || c == '>')
						break;
					lineReader.read();
				}
			}
			else
			{
				writer.write((char)c1);
				continue;
			}
		}

		writer.flush();
	}

	/**
	 * Every character up to and including space counts as whitespace, control characters included.
	 */
	private static boolean isWhitespace(char c)
	{
		return c <= ' ';
	}

	/**
	 * Same as parseMarkupWithOptions with detailedParsing set to true.
	 */
	static PartStreamInfo parseMarkup(Stream s, boolean addXmlNamespace)
	{
		return parseMarkupWithOptions(s, addXmlNamespace, true);
	}

	// Scans the markup and records the ranges to remove or replace for markup compatibility
	// processing (AlternateContent, Ignorable, ProcessContent and namespace fix-ups).
	static PartStreamInfo parseMarkupWithOptions(Stream s, boolean addXmlNamespace, boolean detailedParsing)
	{
		// Offsets come from input.getPosition, which points just past the last character read, so
		// position minus 1 is that character's offset.
		PartInputStream input = new PartInputStream(s);
		PartStreamInfo mcInfo = new PartStreamInfo();
		// Stack of open elements. lookupNamespace, isIgnorable and shouldProcessContent are asked
		// of it, and it holds the namespace, Ignorable and ProcessContent data recorded on each
		// pushed element.
		XmlElementStack elementStack = new XmlElementStack(null);
		// Reused for every start tag and cleared before that tag's attributes are read.
		XmlAttributeList attributeList = new XmlAttributeList(null);

		char c = 0;
		int ic;
		for (; ; )
		{
			ic = input.read();
			if (ic < 0)
				break;

			// Only markup starting with '<' is examined; text between tags is skipped.
			if (ic == '<')
			{
				// Offset of the '<' itself.
				int openTagStart = input.getPosition() - 1;
				boolean skipPart = false;
				TextBuilder nsName = new TextBuilder();
				char pc = ' ';
				int d, e;
				boolean startElement = false;

				XmlElementInfo element;
				c = (char)input.read();
				switch (c)
				{
					// Markup that begins with "<!" is consumed without recording any edit.
					case '!':
						c = (char)input.read();
						if (c == '[')
						{
							do
							{
								d = input.read();
							}
							while (d != '[' && d > 0);

							for (; c != ']' && pc != ']'; )
							{
								pc = c;
								d = input.read();
								if (d < 0)
									throw new PptxReadException("EOF in comment.");
								c = (char)d;
							}
						}
						else if (c == '!')
						{
							if (input.read() != '-' || input.read() != '-')
								throw new PptxReadException("Error in comment.");

							for (; c != '-' && pc != '-'; )
							{
								pc = c;
								d = input.read();
								if (d < 0)
									throw new PptxReadException("EOF in comment.");
								c = (char)d;
							}

							if (input.read() != '>')
								throw new PptxReadException("Error in comment.");
						}
						break;

					// Skips to the closing "?>". c starts as '?' and pc tracks the previous
					// character.
					case '?':
						for (; ; )
						{
							if (c == '>' && pc == '?')
								break;

							pc = c;
							d = input.read();
							if (d < 0)
								throw new PptxReadException("EOF in processing directive.");
							c = (char)d;
						}
						break;

					// Close tag: its prefix and name must match the top element character by
					// character, otherwise PptxReadException is thrown.
					case '/':
						element = elementStack.peek();
						if (element.prefix != null)
						{
							for (e = 0; e < element.prefix.length(); e++)
								if (input.read() != element.prefix.charAt(e))
									throw new PptxReadException(StringHelper.format("Non matching element close tag: expected </{0}:{1}>",
										new Object[] { element.prefix, element.localName }));
							if (input.read() != ':')
								throw new PptxReadException(StringHelper.format("Non matching element close tag: expected </{0}:{1}>",
									new Object[] { element.prefix, element.localName }));
						}

						for (e = 0; e < element.localName.length(); e++)
							if (input.read() != element.localName.charAt(e))
								throw new PptxReadException(StringHelper.format("Non matching element close tag: expected </{0}>",
									new Object[] { element.localName }));

						// Whitespace is allowed between the name and '>'.
						for (; ; )
						{
							c = (char)input.read();
							if (!isWhitespace(c))
								break;
						}

						if (c != '>')
							throw new PptxReadException(StringHelper.format("Non matching element close tag: expected </{0}>",
								new Object[] { element.localName }));

						// Offset just past the '>' of the close tag; it serves as the end of the
						// whole element.
						int openTagEnd = input.getPosition();

						// An mc:Choice or mc:Fallback branch not selected at its start tag is
						// removed whole, from its '<' to past its end tag.
						if (element.prefix != null)
							if (markupCompatibilityNamespace.equals(elementStack.lookupNamespace(element.prefix)))
								if ("Choice".equals(element.localName) ||
									"Fallback".equals(element.localName))
									if (element.selected == 0)
										mcInfo.removeRange(element.startOffset, openTagEnd - element.startOffset);

						// For an element in an ignorable namespace without ProcessContent, the
						// whole element goes. With ProcessContent only the start and end tags are
						// removed and the children stay.
						if (element.ignored)
						{
							if (!elementStack.shouldProcessContent(element.prefix, element.localName))
								mcInfo.removeRange(element.startOffset, openTagEnd - element.startOffset);
							else
							{
								mcInfo.removeRange(element.startOffset, element.startTagEnd - element.startOffset);
								mcInfo.removeRange(openTagStart, openTagEnd - openTagStart);
							}
						}

						// Popped last so the lookups above still see this element's own
						// declarations.
						elementStack.pop();

						break;

					// Start tag: the qualified name ends at whitespace, '/', '>' or ':'. A ':'
					// turns the part read so far into the prefix.
					default:
						nsName = new TextBuilder();
						String prefix = null;
						String name = null;
						for (; ; )
						{
							if (c <= ' ' || c == '/' || c == '>' || c == ':')
								break;

							nsName.append(c);
							d = input.read();
							if (d < 0)
								throw new PptxReadException("Error in element name.");
							c = (char)d;
						}

						name = nsName.toString();

						boolean emptyElement = false;
						if (c == ':')
						{
							TextBuilder localName = new TextBuilder();
							c = (char)input.read();
							prefix = name;
							for (; ; )
							{
								if (c <= ' ' || c == '/' || c == '>')
									break;

								localName.append(c);
								d = input.read();
								if (d < 0)
									throw new PptxReadException("Error in element name.");
								c = (char)d;
							}

							name = localName.toString();
						}

						// For the root only, the xml namespace declaration is inserted just before
						// the character that ended the name, for example before '>' in "<p:sld>".
						if (addXmlNamespace && elementStack.getDepth() == 0)
							mcInfo.insert(xmlNamespaceDeclaration, input.getPosition() - 1);

						for (; ; )
						{
							if (c > ' ')
								break;
							c = (char)input.read();
						}

						element = new XmlElementInfo(prefix, name);
						attributeList.clear();

						for (; ; )
						{
							if (c == '/' || c == '>')
								break;

							TextBuilder localName = new TextBuilder();
							String attrPrefix = null;

							// Offset of the attribute's first character.
							int aStart = input.getPosition() - 1;
							for (; ; )
							{
								if (c <= ' ' || c == '=' || c == ':')
									break;

								localName.append(c);
								d = input.read();
								if (d < 0)
									throw new PptxReadException("Error in attribute name.");
								c = (char)d;
							}

							name = localName.toString();
							if (c == ':')
							{
								TextBuilder attrName = new TextBuilder();
								c = (char)input.read();
								attrPrefix = name;
								for (; ; )
								{
									if (c <= ' ' || c == '=')
										break;

									attrName.append(c);
									d = input.read();
									if (d < 0)
										throw new PptxReadException("Error in attribute name.");
									c = (char)d;
								}

								name = attrName.toString();
							}

							for (; ; )
							{
								if (c > ' ')
									break;
								c = (char)input.read();
							}

							if (c != '=')
								throw new PptxReadException("Error in attribute syntax.");

							for (; ; )
							{
								c = (char)input.read();
								if (c > ' ')
									break;
							}

							if (c != '\'' && c != '"')
								throw new PptxReadException("Error in attribute syntax.");

							char q = c;
							// Offset of the value's first character, just past the opening quote.
							int vStart = input.getPosition();

							TextBuilder text = new TextBuilder();
							// The value runs to the next matching quote, so the other quote kind
							// may appear inside it.
							for (d = input.read(); d >= 0; )
							{
								if (d == q)
									break;

								text.append((char)d);
								d = input.read();
							}

							if (d != q)
								throw new PptxReadException("Unexpected EOF in attribute value.");

							// Offset of the closing quote, so vEnd - vStart is the value length.
							int vEnd = input.getPosition() - 1;
							String value = text.toString();

							for (; ; )
							{
								c = (char)input.read();
								if (c > ' ')
									break;
							}

							// Offset of the next non-whitespace character, so the range
							// aStart..aEnd also covers trailing whitespace.
							int aEnd = input.getPosition() - 1;

							// Prefixed namespace declarations are stored on the element for
							// lookups rather than in the attribute list. An unprefixed xmlns is
							// treated as an ordinary attribute.
							if ("xmlns".equals(attrPrefix))
							{
								// Replaces the 2007 namespace value with the 2010 one: the old
								// value's characters are removed and the new ones inserted at the
								// same offset.
								if (powerpoint2007Namespace.equals(value))
								{
									mcInfo.removeRange(vStart, vEnd - vStart);
									mcInfo.insert(powerpoint2010NamespaceChars, vStart);
								}

								element.addNamespace(name, value);
							}
							else
							{
								attributeList.add(attrPrefix, name, value, aStart, aEnd, mcInfo, detailedParsing);
							}
						}

						// A '/' must be followed directly by '>' to close an empty element.
						if (c == '/')
						{
							d = input.read();
							if (d != '>')
								throw new PptxReadException("Error in element.");
							emptyElement = true;
						}

						int openTagEnd1 = input.getPosition();

						element.startOffset = openTagStart;
						element.startTagEnd = openTagEnd1;

						// Pushed before the checks below so lookupNamespace sees this element's
						// declarations and getFromTop(1) is its parent.
						elementStack.push(element);

						if (element.prefix != null)
						{
							if (markupCompatibilityNamespace.equals(elementStack.lookupNamespace(element.prefix)))
							{
								switch (mcBranchKinds.getIndex(element.localName))
								{
									// A Choice is selected only if its AlternateContent parent has
									// no selected branch yet and every prefix in its Requires list
									// is understood. Selecting it marks the parent.
									case 0: // Choice
										XmlElementInfo parentElement = elementStack.getFromTop(1);
										if (!"AlternateContent".equals(parentElement.localName))
											throw new PptxReadException("Choice element found not within AlternativeContent");
										if (parentElement.selected != 0)
										{
											element.selected = 0;
											break;
										}
										for (int attrIdx = 0; attrIdx < attributeList.getCount(); attrIdx++)
										{
											XmlAttributeInfo a = attributeList.get(attrIdx);
											if (a.prefix == null && "Requires".equals(a.localName))
											{
												int first = 0;
												element.selected = 1;
												// Splits Requires on characters up to 32: skip
												// spaces, then take the run of non-space characters
												// as one prefix; an empty run means the end was
												// reached. For Requires="p14 v", both p14 and v must
												// be understood.
												for (; first < a.value.length(); )
												{
													while (first < a.value.length() && a.value.charAt(first) <= 32)
														first++;
													int last = first;
													while (first < a.value.length() && a.value.charAt(first) > 32)
														first++;
													if (first <= last)
														continue;
													String nsPrefix = StringHelper.substring(a.value, last, first - last);
													if (!elementStack.isPrefixUnderstood(nsPrefix))
													{
														element.selected = 0;
														break;
													}
												}
												if (element.selected != 0)
													parentElement.selected = 1;
											}
										}
										break;
									// A Fallback is taken only when no earlier branch of the
									// parent was selected.
									case 1: // Fallback
										parentElement = elementStack.getFromTop(1);
										if (!"AlternateContent".equals(parentElement.localName))
											throw new PptxReadException("Fallback element found not within AlternativeContent");
										if (parentElement.selected != 0)
										{
											element.selected = 0;
											break;
										}
										element.selected = 1;
										parentElement.selected = 1;
										break;
								}
							}
						}

						// An element whose prefix is ignorable has its start tag removed now; its
						// end tag, and its content when not processed, are removed at the close
						// tag.
						if (prefix != null && elementStack.isIgnorable(prefix))
						{
							element.ignored = true;
							mcInfo.removeRange(element.startOffset, element.startTagEnd - element.startOffset);
						}

						// Attributes are handled after the element's own check, so an mc:Ignorable
						// on this element does not affect the element test above.
						for (int i = 0; i < attributeList.getCount(); i++)
						{
							XmlAttributeInfo attr = attributeList.get(i);
							if (attr.prefix != null)
							{
								// An attribute in an ignorable namespace is removed together with
								// its trailing whitespace.
								if (elementStack.isIgnorable(attr.prefix))
									mcInfo.removeRange(attr.start, attr.end - attr.start);

								// Attributes in the Markup Compatibility namespace feed the
								// element's ignorable and ProcessContent sets.
								if (StringHelper.compareWithCase(elementStack.lookupNamespace(attr.prefix), markupCompatibilityNamespace, true) == 0)
									if ("Ignorable".equals(attr.localName))
									{
										// Each whitespace-separated prefix is resolved through the
										// stack and added as an ignorable namespace.
										int first = 0;
										for (; first < attr.value.length(); )
										{
											while (first < attr.value.length() && attr.value.charAt(first) <= 32)
												first++;
											int last = first;
											while (first < attr.value.length() && attr.value.charAt(first) > 32)
												first++;
											if (first <= last)
												continue;
											String ignorableNsPrefix = StringHelper.substring(attr.value, last, first - last);
											element.addIgnorableNamespace(elementStack.lookupNamespace(ignorableNsPrefix));
										}
									}
									else if ("ProcessContent".equals(attr.localName))
									{
										// Entries take the form prefix:name, where last..last2 is
										// the prefix and the text after ':' is the name. "v:shape"
										// adds the namespace of v with shape, and "v:*" passes
										// null for any element. A token without ':', or with an
										// empty prefix or name, is skipped.
										int first = 0;

										for (; first < attr.value.length(); )
										{
											while (first < attr.value.length() && attr.value.charAt(first) <= 32)
												first++;
											int last = first;
											while (first < attr.value.length() && attr.value.charAt(first) > 32 && attr.value.charAt(first) != ':')
												first++;
											final int last2 = first++;
											while (first < attr.value.length() && attr.value.charAt(first) > 32)
												first++;

											if (first <= last2 + 1 || last2 <= last) continue;

											String elementName = StringHelper.substring(attr.value, last2 + 1, first - last2 - 1);
											String nsPrefix = StringHelper.substring(attr.value, last, last2 - last);

											element.addProcessContent(
												elementStack.lookupNamespace(nsPrefix),
												"*".equals(elementName) ? null : elementName);
										}
									}
							}

						}
						// An empty element has no close tag, so it is popped here.
						if (emptyElement)
							elementStack.pop();
						break;

				}
			}
		}
		return mcInfo;
	}

	/**
	 * Returns the root through getRootElement, so the cast there applies here as well.
	 */
	public Element getDocumentElement()
	{
		return getRootElement();
	}
}
