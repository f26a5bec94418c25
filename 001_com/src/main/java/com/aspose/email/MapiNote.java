package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Date;

/**
 * 
 *         Representation of Outlook notes
 */
public final class MapiNote implements IMapiMessageItem {
	/**
	 * Holds the value of note creation or modification timestamp
	 */
	private DateTimeValue timestamp = new DateTimeValue();

	/**
	 * Holds the note color.
	 */
	private int color;

	/**
	 * Holds the note width.
	 */
	private int width;

	/**
	 * Holds the note height.
	 */
	private int height;

	/**
	 * Holds the note x position.
	 */
	private int xPosition;

	/**
	 * Holds the note y position.
	 */
	private int yPosition;

	/**
	 * Holds the note body
	 */
	private String body;

	/**
	 * Holds the note subject
	 */
	private String subject;

	/**
	 * Holds the note message class
	 */
	private String messageClass;

	/**
	 * Creates a new instance of the {@code MapiNote} class
	 */
	public MapiNote() {
		// Defaults for a new note. Width goes through the setter check, while the other fields are
		// assigned directly.
		messageClass = "IPM.StickyNote";
		DateTimeValue.now().copyTo(timestamp);
		color = 3;
		setWidth(200);
		height = 166;
		setXPosition(500);
		setYPosition(300);
		body = "";
		subject = "";
	}

	/**
	 * Initializes a new instance of the MapiNote class
	 * 
	 * @param subject
	 *            The subject string.
	 * @param body
	 *            The body string.
	 */
	public MapiNote(String subject, String body) {
		this();
		this.body = body;
		this.subject = subject;
	}

	/**
	 * Initializes a new instance of the MapiNote class from
	 * <see cref="MapiMessage"/> object
	 * 
	 * @param msg
	 *            {@code MapiMessage} object
	 */
	MapiNote(MapiMessage msg) {
		msg.readClientSubmitTime().copyTo(timestamp);
		// These ids must match the ones toMapiMessage writes. Values are stored as read, without
		// the setters' non-negative check.
		color = this.readIntProperty(35584, msg);
		width = this.readIntProperty(35586, msg);
		height = this.readIntProperty(35587, msg);
		xPosition = this.readIntProperty(35588, msg);
		yPosition = this.readIntProperty(35589, msg);
		body = msg.getBody();
		subject = msg.getSubject();
		messageClass = msg.getMessageClass();
	}

	/**
	 * Gets the creation date property value of the message.
	 * 
	 * @return The date value of the creation.
	 */
	DateTimeValue getTimestamp() {
		return timestamp;
	}

	/**
	 * Creation or modification date of this item;
	 */
	public Date getCreationDate() {
		return getTimestamp().toDate();
	}

	/**
	 * Sets the timestamp.
	 * 
	 * @param value
	 *            The new timestamp.
	 */
	void setTimestamp(DateTimeValue value) {
		value.copyTo(timestamp);
	}

	/**
	 * Creation or modification date of this item;
	 */
	public void setCreationDate(Date value) {
		setTimestamp(DateTimeValue.fromDate(value));
	}

	/**
	 * Gets the note color.
	 * 
	 * @return note color
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Sets the note color.
	 * 
	 * @param value
	 *            The note color.
	 */
	public void setColor(int value) {
		color = value;
	}

	/**
	 * Gets the note width.
	 * 
	 * @return The note width.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Sets the note width.
	 * 
	 * @param value
	 *            The width of note window, not less than zero.
	 */
	public void setWidth(int value) {
		// Zero is accepted; only negative widths are rejected.
		if (value < 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"The width of note window must be greater than zero\r\nParameter name: value");
		}
		this.width = value;
	}

	/**
	 * Gets the note height.
	 * 
	 * @return The note height.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Sets the note height
	 * 
	 * @param value
	 *            The height of note window, not less than zero.
	 */
	public void setHeight(int value) {
		// Zero is accepted; only negative heights are rejected.
		if (value < 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"The height of note window must be greater than zero\r\nParameter name: value");
		}
		height = value;
	}

	/**
	 * Gets the horizontal position of note
	 * 
	 * @return The horizontal position of note.
	 */
	public int getXPosition() {
		return xPosition;
	}

	/**
	 * Sets the horizontal position
	 * 
	 * @param value
	 *            The horizontal position.
	 */
	public void setXPosition(int value) {
		xPosition = value;
	}

	/**
	 * Gets the vertical position of note
	 * 
	 * @return The vertical position of note.
	 */
	public int getYPosition() {
		return yPosition;
	}

	/**
	 * Sets the note y position
	 * 
	 * @param value
	 *            The y position.
	 */
	public void setYPosition(int value) {
		yPosition = value;
	}

	/**
	 * Gets the note body
	 * 
	 * @return The body string.
	 */
	@Override
	public String getBody() {
		return body;
	}

	/**
	 * Sets the note body
	 * 
	 * @param value
	 *            The body string.
	 */
	public void setBody(String value) {
		body = value;
	}

	/**
	 * Gets the note subject
	 * 
	 * @return The subject string.
	 */
	@Override
	public String getSubject() {
		return subject;
	}

	/**
	 * Sets the note subject
	 * 
	 * @param value
	 *            The subject string.
	 */
	public void setSubject(String value) {
		subject = value;
	}

	/**
	 * Reads specified int32 property from MapiMessage
	 * 
	 * @param propertyId
	 *            The named property id.
	 * @param message
	 *            The {@code MapiMessage} object.
	 * @return The property value, or 0 if it is missing.
	 */
	private int readIntProperty(int propertyId, MapiMessage message) {
		// This array is the out parameter of tryGetPropertyInt32 and starts at 0.
		int[] result = new int[1];
		message.tryGetPropertyInt32(
				message.findTagByPropertyId(propertyId), result);
		return result[0];
	}

	/**
	 * Gets the note message class
	 * 
	 * @return The message class string.
	 */
	@Override
	public String getMessageClass() {
		return messageClass;
	}

	/**
	 * This is a helper method, as this class uses {@code MapiMessage}
	 * internally.
	 * 
	 * @return The MAPI message.
	 */
	MapiMessage toMapiMessage() {
		// Property set of the note's named properties
		Guid namedPropertyGuid = new Guid(
				"0006200E-0000-0000-C000-000000000046");

		// Initialize (create mandatory props)
		MapiMessage result = new MapiMessage(null, null, (subject != null) ? subject : "", (body != null)
				? body : "", 1, false);

		// message class
		result.setProperty(MapiProperty.createBinaryProperty(
				MapiPropertyTag.PR_MESSAGE_CLASS_W,
				CodePage.UTF16LE.getBytes(this.messageClass)));

		// The note timestamp is stored as the client submit time
		result.setProperty(MapiProperty.createDateProperty(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME,
				timestamp.toFileTime()));

		// Write note specific (named) properties
		result.addNamedPropertyById(MapiPropertyType.PT_LONG,
				BitConverter.getBytesInt64((long) this.color),
				35584L, namedPropertyGuid.copy());
		// These ids, 35584 and 35586 to 35589, must match the ones the MapiMessage constructor
		// reads back. Each int is widened to 8 bytes before being stored as PT_LONG.
		result.addNamedPropertyById(MapiPropertyType.PT_LONG,
				BitConverter.getBytesInt64((long) this.width),
				35586L, namedPropertyGuid.copy());
		result.addNamedPropertyById(MapiPropertyType.PT_LONG,
				BitConverter.getBytesInt64((long) this.height),
				35587L, namedPropertyGuid.copy());
		result.addNamedPropertyById(MapiPropertyType.PT_LONG,
				BitConverter.getBytesInt64((long) this.xPosition),
				35588L, namedPropertyGuid.copy());
		result.addNamedPropertyById(MapiPropertyType.PT_LONG,
				BitConverter.getBytesInt64((long) this.yPosition),
				35589L, namedPropertyGuid.copy());

		return result;
	}
}
