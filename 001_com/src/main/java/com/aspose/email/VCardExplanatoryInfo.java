/*
 * Holds the explanatory part of a vCard: categories, note, product id, revision time, sort string,
 * sound, UID, URLs and version. The package-private constructor reads these entries out of a
 * shared VCardProperties collection and removes each one it reads, so entries it does not
 * recognise stay in the collection. populateProperties goes the other way and writes fields back
 * as properties. It always stamps REV with the current UTC time and VERSION with the fixed text
 * "2.1", instead of using the revision and version fields. The revision is a single DateTimeValue
 * object that is updated in place through copyTo and never replaced.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * <h1>vCard结构中包含的说明性信息</h1> 
*/
public final class VCardExplanatoryInfo
{
	// #region Private fields
	/** 此vCard中定义的类别列表。
	 *  
	*/
	private ArrayList categories = new ArrayList();

	/** 此vCard的注释。
	 *  
	*/
	private String note;

	/** 标识生成此vCard的程序的标识符。
	 *  
	*/
	private String prodId;

	/** REV值表示最后一次修改此vCard的时间。
	 *  
	*/
	private DateTimeValue revision = new DateTimeValue();

	/** 指定与此vCard的属性和“名称”相关联的字符串。
	 *  
	*/
	private String sortString;

	/** 此vCard的声音（VCardSound）。
	 *  
	*/
	private VCardSound sound;

	/** 指定vCard的唯一标识。
	 *  
	*/
	private String uid;

	/** 指定与vCard中的其他数据相关的其他信息（VCardUrlCollection）。
	 *  
	*/
	private VCardUrlCollection urls = new VCardUrlCollection();

	/** 指定此vCard的版本。
	 *  
	*/
	private String version;

	// #endregion

	/** 
	 * 初始化VCardExplanatoryInfo类的新实例。
	 
	*/
	public VCardExplanatoryInfo()
	{
	}

	// #region Internal

	/** 
	 * 初始化VCardExplanatoryInfo类的新实例。
	 
	 @param properties The VCard's properties.
	*/
	VCardExplanatoryInfo(VCardProperties properties)
	{
		// A null collection is rejected with an IllegalArgumentException that names the parameter.
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		if (properties.contains("CATEGORIES"))
		{
			// The CATEGORIES value is split as a list and appended to the categories list, which
			// starts empty.
			CollectionUtils.addStrings(this.categories, VCardProperty.splitList(properties.get("CATEGORIES").getValue()));
			// Removing the entry after reading it marks it as consumed, so later readers of the
			// same collection do not see it.
			properties.remove("CATEGORIES");
		}

		if (properties.contains("NOTE"))
		{
			this.note = properties.get("NOTE").getValue();
			properties.remove("NOTE");
		}

		if (properties.contains("PRODID"))
		{
			this.prodId = properties.get("PRODID").getValue();
			properties.remove("PRODID");
		}

		if (properties.contains("REV"))
		{
			// The one-element array acts as an out parameter and is seeded with the current
			// revision object. The try-call's return value is ignored, and whatever slot 0 holds
			// afterwards is copied into the field, so the field keeps the same object.
			DateTimeValue[] tempOut_this_revision = new DateTimeValue[] { this.revision };
			properties.get("REV").tryGetDateTime(tempOut_this_revision);
			tempOut_this_revision[0].copyTo(this.revision);
			properties.remove("REV");
		}

		if (properties.contains("SORT-STRING"))
		{
			this.sortString = properties.get("SORT-STRING").getValue();
			properties.remove("SORT-STRING");
		}

		if (properties.contains("SOUND"))
		{
			this.sound = new VCardSound(properties.get("SOUND"));
			properties.remove("SOUND");
		}

		if (properties.contains("UID"))
		{
			this.uid = properties.get("UID").getValue();
			properties.remove("UID");
		}

		// getAll returns every URL entry, and null means there are none. Each entry is wrapped in
		// a VCardUrl in order, and removeAll then drops all of them in one step after the loop.
		VCardProperty[] url = properties.getAll("URL");
		if (url != null)
		{
			for (int i = 0; i < url.length; i++)
			{
				this.urls.add(new VCardUrl(url[i]));
			}

			properties.removeAll("URL");
		}

		if (properties.contains("VERSION"))
		{
			this.version = properties.get("VERSION").getValue();
			properties.remove("VERSION");
		}
	}

	// #endregion
	
	/** 
	 * 获取此vCard中定义的类别的列表。
	*/
	public ArrayList getCategories()
	{
		return this.categories;
	}

	public void setCategories(ArrayList value)
	{
		this.categories = value;
	}

	/** 
	 * 获取vCard的注释。
	*/

	public String getNote()
	{
		return this.note;
	}

	public void setNote(String value)
	{
		this.note = value;
	}

	/** 
	 * 获取ProdId属性。
	*/
	public String getProdId()
	{
		return this.prodId;
	}

	/** 
	 * 获取日期vCard修订时间值。
	*/
	DateTimeValue getRevisionTime()
	{
		return this.revision;
	}

	/** 
	 * 获取日期vCard修订。
	*/

	public Date getRevision()
	{
		// The Date is rebuilt from the stored DateTimeValue on every call.
		return getRevisionTime().toDate();
	}

	/** 
	 * 将指定的DateTimeValue复制为修订时间。
	 
	 @param revision The revision.
	*/
	void applyRevision(DateTimeValue revision)
	{
		// The value is copied into the existing field object, so a reference obtained earlier from
		// getRevisionTime sees the new time.
		revision.copyTo(this.revision);
	}

	public void setRevision(Date value)
	{
		applyRevision(DateTimeValue.fromDate(value));
	}

	/** 
	 * 获取/设置一个字符串，该字符串定义与此vCard的名称相关的排序字符串。
	*/
	public String getSortString()
	{
		return this.sortString;
	}

	public void setSortString(String value)
	{
		this.sortString = value;
	}

	/** 
	 * 获取/设置此vCard的声音。
	*/
	public VCardSound getSound()
	{
		return this.sound;
	}

	public void setSound(VCardSound value)
	{
		this.sound = value;
	}

	public String getUid()
	{
		return this.uid;
	}

	public void setUid(String value)
	{
		this.uid = value;
	}

	public VCardUrlCollection getUrls()
	{
		return this.urls;
	}

	public void setUrls(VCardUrlCollection value)
	{
		this.urls = value;
	}

	/** 
	 * 获取VCard版本。
	*/
	public String getVersion()
	{
		return this.version;
	}

	// #region Internal

	/** 
	 * 使用此说明性信息的属性填充指定的属性列表。
	 
	 @param properties The properties.
	*/
	void populateProperties(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		// A null or empty note produces no NOTE property.
		if (!StringHelper.isNullOrEmpty(this.note))
		{
			VCardProperty noteProperty = new VCardProperty();
			noteProperty.setName("NOTE");
			noteProperty.setValue(this.note);

			properties.set("NOTE", noteProperty);
		}

		// REV is always written from the clock, not from the revision field. The pattern gives an
		// eight-digit date, a literal T, a six-digit time and a literal Z marking UTC.
		VCardProperty revProperty = new VCardProperty();
		revProperty.setName("REV");
		revProperty.setValue(DateTimeValue.getNow()
			.toUniversalTime()
			.format("yyyyMMdd'T'HHmmss'Z'"));

		properties.set("REV", revProperty);

		if (!StringHelper.isNullOrEmpty(this.uid))
		{
			VCardProperty uidProperty = new VCardProperty();
			uidProperty.setName("UID");
			uidProperty.setValue(this.uid);

			properties.set("UID", uidProperty);
		}

		// VERSION is always "2.1", whatever value the version field holds.
		VCardProperty versionProperty = new VCardProperty();
		versionProperty.setName("VERSION");
		versionProperty.setValue("2.1");

		properties.set("VERSION", versionProperty);

		if (this.sound != null)
		{
			properties.set("SOUND", this.sound.toProperty());
		}

		// urls can be null after setUrls(null). Each URL is appended with add rather than set, so
		// several URL properties can exist side by side.
		if (this.urls != null)
		{
			Iterator iterator = this.urls.iterator();
			while (iterator.hasNext())
			{
				properties.add(((VCardUrl) iterator.next()).toProperty());
			}
		}
	}

	// #endregion
}
