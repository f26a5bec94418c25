package com.aspose.slides.imaging.format;

import com.aspose.slides.arrays.DateTime;

import java.util.Date;

/**
 * Represents document properties.
 * 
 */
public class DocumentProperties 
{
	/**
	 * Document title
	 */
	private String title;

	/**
	 * Document subject
	 */
	private String subject;

	/**
	 * Authors
	 */
	private String author;

	/**
	 * Document keywords
	 */
	private String keywords;

	/**
	 * Document comments
	 */
	private String comments;

	/**
	 * Document manager
	 */
	private String manager;

	/**
	 * Company
	 */
	private String company;

	/**
	 * Document category
	 */
	private String category;

	/**
	 * Document status
	 */
	private String status;

	/**
	 * Date when the document origins
	 */
	private DateTime created = DateTime.MIN_VALUE.deepClone();

	/**
	 * Date when the document was modified
	 */
	private DateTime modified = DateTime.MIN_VALUE.deepClone();

	/**
	 * Date when the document has been accessed
	 */
	private DateTime accessed = DateTime.MIN_VALUE.deepClone();

	/**
	 * Gets the title.
	 */
	public String getTitle() 
	{
		return this.title;
	}

	/**
	 * Sets the title.
	 * 
	 * @param value
	 */
	public void setTitle(String value) 
	{
		this.title = value;
	}

	/**
	 * Gets the subject.
	 */
	public String getSubject() 
	{
		return this.subject;
	}

	/**
	 * Sets the subject.
	 * 
	 * @param value
	 */
	public void setSubject(String value) 
	{
		this.subject = value;
	}

	/**
	 * Gets the author.
	 */
	public String getAuthor() 
	{
		return this.author;
	}

	/**
	 * Sets the author.
	 * 
	 * @param value
	 */
	public void setAuthor(String value) 
	{
		this.author = value;
	}

	/**
	 * Gets the keywords.
	 */
	public String getKeywords() 
	{
		return this.keywords;
	}

	/**
	 * Sets the keywords.
	 * 
	 * @param value
	 */
	public void setKeywords(String value) 
	{
		this.keywords = value;
	}

	/**
	 * Gets the comments.
	 */
	public String getComments() 
	{
		return this.comments;
	}

	/**
	 * Sets the comments.
	 * 
	 * @param value
	 */
	public void setComments(String value) 
	{
		this.comments = value;
	}

	/**
	 * Gets the manager.
	 */
	public String getManager() 
	{
		return this.manager;
	}

	/**
	 * Sets the manager.
	 * 
	 * @param value
	 */
	public void setManager(String value) 
	{
		this.manager = value;
	}

	/**
	 * Gets the Company.
	 */
	public String getCompany() 
	{
		return this.company;
	}

	/**
	 * Sets the Company.
	 * 
	 * @param value
	 */
	public void setCompany(String value) 
	{
		this.company = value;
	}

	/**
	 * Gets the category.
	 */
	public String getCategory() {
		return this.category;
	}

	/**
	 * Sets the category.
	 * 
	 * @param value
	 */
	public void setCategory(String value) 
	{
		this.category = value;
	}

	/**
	 * Gets the status.
	 */
	public String getStatus() 
	{
		return this.status;
	}

	/**
	 * Sets the status.
	 * 
	 * @param value
	 */
	public void setStatus(String value) 
	{
		this.status = value;
	}

	/**
	 * Returns the stored DateTime object itself, not a copy.
	 */
	DateTime createdValue() 
    {
		return this.created;
	}

	/**
	 * Gets the created.
	 */
	public Date getCreated()
	{ 
		// Stored dates are exposed as java.util.Date. An unset date converts from
		// DateTime.MIN_VALUE.
		return createdValue().toDate();
	}
	
	void writeCreated(DateTime value)
	{
		value.setValue(this.created);
	}

	/**
	 * Sets the Created.
	 * 
	 * @param value
	 */
	public void setCreated( Date value)
	{ 
		// Converts the Date with DateTime.fromDate and hands the result to writeCreated.
		writeCreated(DateTime.fromDate(value));
	}

	DateTime modifiedValue() 
	{
		return this.modified;
	}

	/**
	 * Gets the modified.
	 */
	public Date getModified() { return modifiedValue().toDate(); }
	
	void writeModified(DateTime value)
	{
		value.setValue(this.modified);
	}

	/**
	 * Sets the modified.
	 * 
	 * @param value
	 */
	public void setModified( Date value){ writeModified(DateTime.fromDate(value)); }

	DateTime accessedValue()
	{
		return this.accessed;
	}

	/**
	 * Gets the Accessed.
	 */
	public Date getAccessed(){ return accessedValue().toDate(); }
	
	void writeAccessed(DateTime value)
	{
		value.setValue(this.accessed);
	}

	/**
	 * Sets the Accessed.
	 * 
	 * @param value
	 */
	public void setAccessed( Date value){ writeAccessed(DateTime.fromDate(value)); }
}
