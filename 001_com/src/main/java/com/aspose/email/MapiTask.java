package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Date;

/**
 * MAPI Task object.
 */
public final class MapiTask implements IMapiMessageItem
{
	/**
	 * The task body. Null is allowed here; toMessage writes a null body as an empty string.
	 */
	private String body;

	/// <summary>
	/// The actual body of the task.
	/// </summary>
	@Override
	public String getBody()
	{
		return this.body;
	}
	public void setBody(String value)
	{
		this.body = value;
	}

	private String subject;

	/// <summary>
	/// Specifies the topic of the information (activity to complete).
	/// </summary>
	@Override
	public String getSubject()
	{
		return this.subject;
	}
	public void setSubject(String value)
	{
		this.subject = value;
	}

	/**
	 * This field has no setter. The default constructor sets it to "IPM.Task", and the message
	 * constructor copies it from the source message. toMessage always writes it as
	 * PR_MESSAGE_CLASS_W.
	 */
	private String messageClass;

	/// <summary>
	/// Specifies the message class.
	/// </summary>
	@Override
	public String getMessageClass()
	{
		return this.messageClass;
	}

	private int percentComplete;

	/// <summary>
	/// Specifies the percent of the task completed.
	/// </summary>
	public int getPercentComplete()
	{
		return this.percentComplete;
	}
	public void setPercentComplete(int value)
	{
		// Both ends are inclusive, so 0 and 100 pass while -1 and 101 throw. The field is left
		// unchanged when the value is rejected.
		if ((value < 0) || (value > 100))
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than or equal to 100");
		}

		// A task at 100 percent is marked as complete
		if (value == 100)
		{
			// The status is set before the percentage is stored. A value below 100 never resets
			// it, so lowering the percentage later leaves the status at Complete.
			this.setStatus(MapiTaskStatus.Complete);
		}

		this.percentComplete = value;
	}

	private int actualEffort;

	/// <summary>
	/// Specifies the total number of minutes already spent working toward completing the task.
	/// </summary>
	public int getActualEffort()
	{
		return this.actualEffort;
	}
	public void setActualEffort(int value)
	{
		// The valid range is 0 up to but not including 1525252319, which is the 0x5AE980DF quoted
		// in the message. setEstimatedEffort repeats the same bound, so the two must be kept in
		// step.
		int MinutesLimit = 1525252319;
		if ((value < 0) || (value >= MinutesLimit))
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
		}

		this.actualEffort = value;
	}

	private int estimatedEffort;

	/// <summary>
	/// Specifies the total number of minutes how long the task will take to complete.
	/// </summary>
	public int getEstimatedEffort()
	{
		return this.estimatedEffort;
	}
	public void setEstimatedEffort(int value)
	{
		int MinutesLimit = 1525252319;
		if ((value < 0) || (value >= MinutesLimit))
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
		}

		this.estimatedEffort = value;
	}

	/**
	 * DateTimeValue.MinValue counts as "not set" for this date and the other three. toMessage
	 * leaves out an unset due, start or completion date.
	 */
	private DateTimeValue dueDate = new DateTimeValue();

	/**
	 * This returns the field instance itself, not a copy. Changing the returned value changes the
	 * task.
	 */
	DateTimeValue getDueDateValue()
	{
		return this.dueDate;
	}

	/**
	 * Specifies a date you expect the task to be finished.
	 */
	public java.util.Date getDueDate()
	{
		return this.getDueDateValue().toDate();
	}

	/**
	 * The value is copied into the existing instance, so the field object is never replaced.
	 * References taken from getDueDateValue stay live.
	 */
	void assignDueDate(DateTimeValue value)
	{
		value.copyTo(this.dueDate);
	}

	/**
	 * Specifies a date you expect the task to be finished.
	 */
	public void setDueDate(java.util.Date value)
	{
		this.assignDueDate(DateTimeValue.fromDate(value));
	}

	private DateTimeValue startDate = new DateTimeValue();

	DateTimeValue getStartDateValue()
	{
		return this.startDate;
	}

	/**
	 * Specifies the date you expect the task to begin .
	 */
	public java.util.Date getStartDate()
	{
		return this.getStartDateValue().toDate();
	}

	/**
	 * The check runs only once a completion date is set. So whichever of the start and completion
	 * dates is assigned second is the one checked against the other. The start date is left
	 * unchanged when the check throws.
	 */
	void assignStartDate(DateTimeValue value)
	{
		// If the date of completion is assigned, verify the start date is not
		// greater than the completion date.

		if (!DateTimeValue.areEqual(this.dateCompleted, DateTimeValue.MinValue)
				&& DateTimeValue.greaterThan(value, this.dateCompleted))
		{
			throw new IllegalArgumentException("The start date should be less than the date completed.");
		}

		value.copyTo(this.startDate);

	}

	/**
	 * Specifies the date you expect the task to begin .
	 */
	public void setStartDate(java.util.Date value)
	{
		this.assignStartDate(DateTimeValue.fromDate(value));
	}

	private DateTimeValue dateCompleted = new DateTimeValue();

	DateTimeValue getDateCompletedValue()
	{
		return this.dateCompleted;
	}

	/**
	 * Specifies the date the task was completed.
	 */
	public java.util.Date getDateCompleted()
	{
		return this.getDateCompletedValue().toDate();
	}

	/**
	 * This mirrors assignStartDate. An unset start date skips the check, and the completion date
	 * is left unchanged when the check throws.
	 */
	void assignDateCompleted(DateTimeValue value)
	{
		// If the date started is assigned, verify the completion date is not less than 
		// start date.

		if (!DateTimeValue.areEqual(this.startDate, DateTimeValue.MinValue)
				&& DateTimeValue.lessThan(value, this.startDate))
		{
			throw new IllegalArgumentException("The date completed should be greater than the start date.");
		}

		value.copyTo(this.dateCompleted);
	}

	/**
	 * Specifies the date the task was completed.
	 */
	public void setDateCompleted(java.util.Date value)
	{
		this.assignDateCompleted(DateTimeValue.fromDate(value));
	}

	private DateTimeValue lastUpdate = new DateTimeValue();

	DateTimeValue getLastUpdateValue()
	{
		return this.lastUpdate;
	}

	/**
	 * Specifies the date the object was last updated.
	 */
	public java.util.Date getLastUpdate()
	{
		return this.getLastUpdateValue().toDate();
	}

	void assignLastUpdate(DateTimeValue value)
	{
		value.copyTo(this.lastUpdate);
	}

	/**
	 * Specifies the date the object was last updated.
	 */
	public void setLastUpdate(java.util.Date value)
	{
		this.assignLastUpdate(DateTimeValue.fromDate(value));
	}

	/**
	 * This may be null. toMessage then writes no recurrence property.
	 */
	private MapiCalendarRecurrencePattern recurrence;

	/**
	 * Gets/sets the recurrence pattern of the task.
	 */
	public MapiCalendarRecurrencePattern getRecurrence()
	{
		return this.recurrence;
	}
	public void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		this.recurrence = value;
	}

	private int history;

	/**
	 * Specifies the task history.
	 */
	public int getHistory()
	{
		return this.history;
	}
	public void setHistory(int value)
	{
		// Only values registered in MapiTaskHistory are accepted. Anything else throws and the
		// field keeps its old value. The other enum setters below follow the same rule.
		if (JavaEnums.isDefined(MapiTaskHistory.class,value))
		{
			this.history = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	private MapiTaskUsers users;

	/**
	 * Gets/sets the TaskUsers object associated with the task.
	 * 
	 * @return MapiTaskUsers object.
	 */
	public MapiTaskUsers getUsers()
	{
		return this.users;
	}
	public void setUsers(MapiTaskUsers value)
	{
		// Null is rejected, which keeps users non-null for every task built by the public
		// constructors and setters.
		if (value == null)
		{
			throw new IllegalArgumentException("value");
		}

		this.users = value;
	}

	private int status;

	/**
	 * Specifies the status of the task.
	 */
	public int getStatus()
	{
		return this.status;
	}
	public void setStatus(int value)
	{
		if (JavaEnums.isDefined(MapiTaskStatus.class,value))
		{
			this.status = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	private int mode;

	/**
	 * Specifies whether the task belongs to the recipient.
	 */
	public int getMode()
	{
		return this.mode;
	}
	public void setMode(int value)
	{
		if (JavaEnums.isDefined(MapiTaskMode.class,value))
		{
			this.mode = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	private int state;

	/**
	 * Specifies whether the message is embedded in a rejection response.
	 */
	public int getState()
	{
		return this.state;
	}
	public void setState(int value)
	{
		if (JavaEnums.isDefined(MapiTaskState.class,value))
		{
			this.state = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	private int acceptanceState;

	/**
	 * Specifies if the assigned task has been accepted, rejected, or no response
	 * has been made.
	 */
	public int getAcceptanceState()
	{
		return this.acceptanceState;
	}
	public void setAcceptanceState(int value)
	{
		if (JavaEnums.isDefined(MapiTaskAcceptanceState.class,value))
		{
			this.acceptanceState = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	/**
	 * The flags have no setter. They are filled only by readFlags in the message constructor.
	 * Otherwise they stay 0, and toMessage writes every flag as false.
	 */
	private int flags;

	/**
	 * Specifies the state of the task flags.
	 */
	public int getFlags()
	{
		return this.flags;
	}

	/**
	 * All enum fields start at 0: status NotStarted, history NoChanges, mode and acceptance state
	 * NotAssigned, and state EmbeddedInTaskRejection.
	 */
	public MapiTask()
	{
		// Set default values
		this.messageClass = "IPM.Task";

		this.users = new MapiTaskUsers();
	}

	/**
	 * The dates are copied directly, bypassing assignStartDate. The completion date is still unset
	 * at this point, so no ordering check would apply anyway.
	 */
	MapiTask(String subject, String body, DateTimeValue startDate, DateTimeValue dueDate)
	{
		this();

		this.subject = subject;
		this.body = body;
		startDate.copyTo(this.startDate);
		dueDate.copyTo(this.dueDate);
	}

	/**
	 * Initializes a new instance of the MapiTask class.
	 * 
	 * @param subject
	 *            Subject of the task.
	 * @param body
	 *            Body of the task.
	 * @param startDate
	 *            Start date of the task.
	 * @param dueDate
	 *            Due date of the task.
	 */
	public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate)
		{
			this(subject, body, DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(dueDate));
		}

	/**
	 * Builds a task from a message. A null message, or a class that is not "IPM.Task" and does not
	 * begin with it (compared ignoring case), throws IllegalArgumentException.
	 */
	MapiTask(MapiMessage msg)
	{
		// check that message class is appropriate
		if (msg == null)
		{
			throw new IllegalArgumentException("msg");
		}

		if (StringHelper.equals(msg.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase) 
				|| StringHelper.startsWith(msg.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase))
		{
			// Get percent complete
			byte[] propertyData = msg.tryGetPropertyData(msg.findTagByPropertyId(
					33026));
			// The value is stored as a fraction and rounded to the nearest percent, so 0.5 gives 50 and 0.29 gives 29.
			// A stored value outside 0..1 makes setPercentComplete throw, which aborts
			// construction. A value of 1.0 sets the status to Complete, which the status read
			// below then overwrites.
			this.setPercentComplete((propertyData != null)
				? ((int) Math.round(BitConverter.readDouble(propertyData, 0) * 100))
				: 0);
			// Get time spent working on the task
			{
				// The array is seeded with the current value, so the field keeps it unless the
				// call writes a result. Every ref_result block below uses the same pattern.
				int[] ref_result = new int[]{this.actualEffort};
				msg.tryGetPropertyInt32(msg.findTagByPropertyId(33040), ref_result);
				this.actualEffort = ref_result[0];
			}

			// Get time required to complete the task
			{
				int[] ref_result2 = new int[]{this.estimatedEffort};
				msg.tryGetPropertyInt32(msg.findTagByPropertyId(33041), ref_result2);
				this.estimatedEffort = ref_result2[0];
			}

			// Get due date
			{
				// The date results are copied into the existing field instances. They do not go
				// through assignStartDate or assignDateCompleted, so a start date after the
				// completion date is accepted here.
				DateTimeValue[] ref_result3 = new DateTimeValue[]{this.dueDate};
				msg.tryGetPropertyValue(msg.findTagByPropertyId(33029), ref_result3);
				ref_result3[0].copyTo(this.dueDate);
			}

			// Get start date
			{
				DateTimeValue[] ref_result4 = new DateTimeValue[]{this.startDate};
				msg.tryGetPropertyValue(msg.findTagByPropertyId(33028), ref_result4);
				ref_result4[0].copyTo(this.startDate);
			}

			// Get datecompleted
			{
				DateTimeValue[] ref_result5 = new DateTimeValue[]{this.dateCompleted};
				msg.tryGetPropertyValue(msg.findTagByPropertyId(33039), ref_result5);
				ref_result5[0].copyTo(this.dateCompleted);
			}

			// Get last update
			{
				DateTimeValue[] ref_result6 = new DateTimeValue[]{this.lastUpdate};
				msg.tryGetPropertyValue(msg.findTagByPropertyId(33045), ref_result6);
				ref_result6[0].copyTo(this.lastUpdate);
			}

			// Get the recurrence pattern
			propertyData = msg.tryGetPropertyData(msg.findTagByPropertyId(33046));
			if (propertyData != null)
			{
				// This stays null when the message has no recurrence property.
				this.recurrence = RecurrenceConverter.parsePattern(propertyData);
			}

			// Get the history of the task
			{int[] ref_result7 = new int[]{this.history};
			msg.tryGetPropertyInt32(msg.findTagByPropertyId(33050), ref_result7);
			this.history = ref_result7[0];}

			// Users
			this.users = new MapiTaskUsers(msg);


			// Status
			{int[] ref_result8 = new int[]{this.status};
			msg.tryGetPropertyInt32(msg.findTagByPropertyId(33025), ref_result8);
			// Status, mode, state, history and acceptance state are stored raw, without the
			// isDefined checks that the setters make. Values outside their enums are therefore
			// kept as read.
			this.status = ref_result8[0];}

			// Get the mode
			{int[] ref_result9 = new int[]{this.mode};
			msg.tryGetPropertyInt32(msg.findTagByPropertyId(34072), ref_result9);
			this.mode = ref_result9[0];}

			//Get the state of the task
			{int[] ref_result10 = new int[]{this.state};
			msg.tryGetPropertyInt32(msg.findTagByPropertyId(33043), ref_result10);
			this.state = ref_result10[0];}

			// Get the acceptance state
			{
				 int[] ref_result11 = new int[]{this.acceptanceState};
				msg.tryGetPropertyInt32(msg.findTagByPropertyId(33066), ref_result11);
				this.acceptanceState = ref_result11[0];
	}

	// Get the flags
	this.flags = readFlags(msg);

	// Body of the message
	this.body = msg.getBody();

	// Get the subject
	this.subject = msg.getSubject();

	// The message's own class, including anything after "IPM.Task", is kept and written back by
	// toMessage.
	this.messageClass = msg.getMessageClass();
	}
	else
	{
		throw new IllegalArgumentException(StringHelper.format("Unexpected message class (it should be MUST be \"{0}\" or begin with \"{0}\")", new Object[]{"IPM.Task"}) + "\r\n" + "Parameter name: " + "msg");
	}
	}

	/**
	 * Builds a new message from the task. A null subject or body becomes an empty string. Every
	 * task property is added under the same GUID, each with its own copy.
	 */
	MapiMessage toMessage()
	{
		Guid guid=new Guid("00062003-0000-0000-C000-000000000046");

		MapiMessage msg=new MapiMessage(
			null,
			null,
			(this.subject != null) ? this.subject : "",
			(this.body != null) ? this.body : "",
			1,
			false);
		msg.setProperty(MapiProperty.create(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UTF16LE.getBytes(this.messageClass)));

		// This is the inverse of the read in the message constructor: 75 percent is stored as
		// 0.75.
		msg.addNamedPropertyById(MapiType.PT_DOUBLE, BitConverter.getBytes((double) this.percentComplete / 100),
			33026L, guid.copy());

		msg.addNamedPropertyById(MapiType.PT_LONG, BitConverter.getBytesInt64((long)this.actualEffort),
			33040L, guid.copy());

		msg.addNamedPropertyById(MapiType.PT_LONG, BitConverter.getBytesInt64((long)this.estimatedEffort), 
			33041L, guid.copy());

		// Unset dates are left out of the message. Set dates are converted to universal time
		// first.
		if(!DateTimeValue.areEqual(this.dueDate,DateTimeValue.MinValue))
			msg.addNamedPropertyById(MapiType.PT_SYSTIME,MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE,this.dueDate.toUniversalTime()).getData(),33029L, guid.copy());

		if (!DateTimeValue.areEqual(this.startDate,DateTimeValue.MinValue))
			msg.addNamedPropertyById(MapiType.PT_SYSTIME,MapiProperty.createDateTime(MapiPropertyTag.PR_START_DATE,this.startDate.toUniversalTime()).getData(), 33028L,  guid.copy());

		if (!DateTimeValue.areEqual(this.dateCompleted,DateTimeValue.MinValue))
			msg.addNamedPropertyById(MapiType.PT_SYSTIME,MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE,this.dateCompleted.toUniversalTime()).getData(), 33039L, guid.copy());

		// Unlike the other dates, the last update is always written. An unset value is replaced by
		// a 1601-01-01 value instead of being omitted.
		DateTimeValue ut_lastUpdate=(DateTimeValue.areEqual(this.lastUpdate,DateTimeValue.MinValue)) ? new DateTimeValue( 1601, 1, 1, 0, 0, 0, 1L ) : this.lastUpdate.toUniversalTime();
		msg.addNamedPropertyById(MapiType.PT_SYSTIME,MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE,ut_lastUpdate).getData(), 33045L, guid.copy());

		msg.addNamedPropertyById(MapiType.PT_LONG,BitConverter.getBytesInt64((long)this.history), 
			33050L, guid.copy());

		msg.addNamedPropertyById(MapiType.PT_LONG,BitConverter.getBytesInt64((long)this.status), 
			33025L, guid.copy());

		msg.addNamedPropertyById(MapiType.PT_LONG,BitConverter.getBytesInt64((long)this.mode), 
			34072L, guid.copy());

		msg.addNamedPropertyById(MapiType.PT_LONG,BitConverter.getBytesInt64((long)this.state), 
			33043L, guid.copy());

		msg.addNamedPropertyById(MapiType.PT_LONG,BitConverter.getBytesInt64((long)this.acceptanceState), 
			33066L, guid.copy());

		// writeFlags adds all seven flag properties on every call, set or not.
		writeFlags(msg);

		if (this.users != null)
		{
			this.users.saveToMessage(msg);
		}

		if (this.recurrence != null)
		{
			// The pattern is encoded against the task's start and due dates in universal time. A
			// null result leaves the recurrence property out.
			byte[] recurrenceData = RecurrenceConverter.encodePattern(this.recurrence, this.startDate.toUniversalTime(), this.dueDate.toUniversalTime());
			if (recurrenceData != null)
			{
				msg.addNamedPropertyById(MapiType.PT_BINARY, recurrenceData, 33046L, guid.copy());
			}
		}

		return msg;
	}

	/**
	 * A flag is set only when its property is present and true; a missing property counts as
	 * false. The result ORs MapiTaskFlags values together, so Complete plus Recurring gives 9.
	 */
	private int readFlags(MapiMessage msg)
	{
		int flags = 0;

		// Complete
		long pt = msg.findTagByPropertyId(33052);

		if (msg.getPropertyBoolean(pt)!=null &&  msg.getPropertyBoolean(pt))
		{
			flags |= MapiTaskFlags.Complete;
		}
		// Accepted
		pt = msg.findTagByPropertyId(33032);
		if (msg.getPropertyBoolean(pt)!=null &&  msg.getPropertyBoolean(pt))
		{
			flags |= MapiTaskFlags.Accepted;
		}


		// Updates
		pt = msg.findTagByPropertyId(33051);
		if (msg.getPropertyBoolean(pt)!=null &&  msg.getPropertyBoolean(pt))
		{
			flags |= MapiTaskFlags.Updates;
		}

		// Recurring
		pt = msg.findTagByPropertyId(33062);
		if (msg.getPropertyBoolean(pt)!=null &&  msg.getPropertyBoolean(pt))
		{
			flags |= MapiTaskFlags.Recurring;
		}

		// Status on complete
		pt = msg.findTagByPropertyId(33049);
		if (msg.getPropertyBoolean(pt)!=null &&  msg.getPropertyBoolean(pt))
		{
			flags |= MapiTaskFlags.StatusOnComplete;
		}

		// Dead occurrence
		pt = msg.findTagByPropertyId(33033);
		if (msg.getPropertyBoolean(pt)!=null &&  msg.getPropertyBoolean(pt))
		{
			flags |= MapiTaskFlags.DeadOccurrence;
		}

		// Reset reminder
		pt = msg.findTagByPropertyId(33031);
		if (msg.getPropertyBoolean(pt)!=null &&  msg.getPropertyBoolean(pt))
		{
			flags |= MapiTaskFlags.ResetReminder;
		}

		return flags;
	}

	/**
	 * Every flag is written as 1 or 0, so the message always carries all seven flag properties.
	 */
	private void writeFlags(MapiMessage msg)
	{
		Guid guid=new Guid("00062003-0000-0000-C000-000000000046");

		// Complete flag
		msg.addNamedPropertyById(MapiType.PT_BOOLEAN,
			((this.flags & MapiTaskFlags.Complete) == MapiTaskFlags.Complete)
			? BitConverter.getBytesInt64((long)1)
			: BitConverter.getBytesInt64((long)0),
			33052L, guid.copy());

		// Accepted flag
		msg.addNamedPropertyById(MapiType.PT_BOOLEAN,
			((this.flags & MapiTaskFlags.Accepted) == MapiTaskFlags.Accepted)
			? BitConverter.getBytesInt64((long)1)
			: BitConverter.getBytesInt64((long)0),
			33032L, guid.copy());

		// Updates flag
		msg.addNamedPropertyById(MapiType.PT_BOOLEAN,
			((this.flags & MapiTaskFlags.Updates) == MapiTaskFlags.Updates)
			? BitConverter.getBytesInt64((long)1)
			: BitConverter.getBytesInt64((long)0),
			33051L, guid.copy());

		// Recurring flag
		msg.addNamedPropertyById(MapiType.PT_BOOLEAN,
			((this.flags & MapiTaskFlags.Recurring) == MapiTaskFlags.Recurring)
			? BitConverter.getBytesInt64((long)1)
			: BitConverter.getBytesInt64((long)0),
			33062L, guid.copy());

		// Status on complete flag
		msg.addNamedPropertyById(MapiType.PT_BOOLEAN,
			((this.flags & MapiTaskFlags.StatusOnComplete) == MapiTaskFlags.StatusOnComplete)
			? BitConverter.getBytesInt64((long)1)
			: BitConverter.getBytesInt64((long)0),
			33049L, guid.copy());

		// Dead occurrence flag
		msg.addNamedPropertyById(MapiType.PT_BOOLEAN,
			((this.flags & MapiTaskFlags.DeadOccurrence) == MapiTaskFlags.DeadOccurrence)
			? BitConverter.getBytesInt64((long)1)
			: BitConverter.getBytesInt64((long)0),
			33033L, guid.copy());

		// Reset reminder flag
		msg.addNamedPropertyById(MapiType.PT_BOOLEAN,
			((this.flags & MapiTaskFlags.ResetReminder) == MapiTaskFlags.ResetReminder)
			? BitConverter.getBytesInt64((long)1)
			: BitConverter.getBytesInt64((long)0),
			33031L, guid.copy());
	}
}
