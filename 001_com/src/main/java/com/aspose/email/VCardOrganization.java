/*
 * Holds the organisation part of a vCard: title, role, logo, agent, organisation name and
 * departments. The package-private constructor takes TITLE, ROLE, LOGO, AGENT and ORG out of a
 * shared VCardProperties collection and removes each one it reads. ORG is a single property with
 * several components: the first is the organisation and the rest are departments.
 * populateProperties rebuilds ORG from those fields, putting the organisation back in front of the
 * departments.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;

import java.util.ArrayList;

/**
 * <h1>VCard联系人的组织详细信息</h1> 
*/
public final class VCardOrganization
{
	// #region Private fields
	/** 
	 * 联系人的头衔。
	*/
	private String title;

	/** 
	 * 联系人的角色。
	*/
	private String role;

	/** 
	 * 组织的logo。
	*/
	private VCardPhoto logo;

	/** 
	 * 联系人的代理商
	*/
	private VCardAgent agent;

	/** 
	 * 联系人的组织。
	*/
	private String organization;

	/** 
	 * 组织中联系人的部门。
	*/
	private ArrayList departments = new ArrayList();

	// #endregion

	/** 
	 * 初始化VCardOrganization类的新实例。
	*/
	public VCardOrganization()
	{
	}

	// #region Internal

	/** 
	 * 初始化VCardOrganization类的新实例。
	 
	 @param properties The properties.
	*/
	VCardOrganization(VCardProperties properties)
	{
		// A null collection is rejected with an IllegalArgumentException naming the parameter.
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		if (properties.contains("TITLE"))
		{
			this.title = properties.get("TITLE").getValue();
			properties.remove("TITLE");
		}

		if (properties.contains("ROLE"))
		{
			this.role = properties.get("ROLE").getValue();
			properties.remove("ROLE");
		}

		if (properties.contains("LOGO"))
		{
			this.logo = new VCardPhoto(properties.get("LOGO"));
			properties.remove("LOGO");
		}

		if (properties.contains("AGENT"))
		{
			this.agent = new VCardAgent(properties.get("AGENT"));
			properties.remove("AGENT");
		}

		if (properties.contains("ORG"))
		{
			String[] organizationStrings = VCardProperty.splitComponents(properties.get("ORG").getValue());

			if (organizationStrings.length > 0)
			{
				this.organization = organizationStrings[0];
				if (organizationStrings.length > 1)
				{
					// All components are appended and then the first is removed, leaving only
					// departments. For example, components A;B;C give organization A and
					// departments [B, C]. A single component sets only the organisation.
					CollectionUtils.addStrings(this.departments, organizationStrings);
					this.departments.remove(0);
				}
			}

			// ORG is removed even when it has no components.
			properties.remove("ORG");
		}
	}

	// #endregion
	
	/** 
	 * 获取或设置联系人的头衔。
	*/
	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(String value)
	{
		this.title = value;
	}

	/** 
	 * 获取或设置联系人的角色。
	*/
	public String getRole()
	{
		return this.role;
	}

	public void setRole(String value)
	{
		this.role = value;
	}

	/** 
	 *获取或设置组织的logo。
	*/
	public VCardPhoto getLogo()
	{
		return this.logo;
	}

	public void setLogo(VCardPhoto value)
	{
		this.logo = value;
	}

	/** 
	 * 获取联系人的代理商
	*/
	public VCardAgent getAgent()
	{
		return this.agent;
	}

	public void setAgent(VCardAgent value)
	{
		this.agent = value;
	}

	/** 
	 *获取或设置联系人的组织。
	*/
	public String getOrganization()
	{
		return this.organization;
	}

	public void setOrganization(String value)
	{
		this.organization = value;
	}

	/** 
	 * 获取或设置组织中联系人的部门。
	*/
	public ArrayList getDepartments()
	{
		return this.departments;
	}

	/**
	 * Null is accepted here; populateProperties checks for null before reading the list.
	 */
	public void setDepartments(ArrayList value)
	{
		this.departments = value;
	}

	// #region Internal

	/** 
	 *使用此实例填充给定的属性列表
	 *
	 @param properties The properties.
	*/
	void populateProperties(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (!StringHelper.isNullOrEmpty(this.title))
		{
			VCardProperty titleProperty = new VCardProperty();
			titleProperty.setName("TITLE");
			titleProperty.setValue(this.title);

			properties.set("TITLE", titleProperty);
		}

		if (!StringHelper.isNullOrEmpty(this.role))
		{
			VCardProperty roleProperty = new VCardProperty();
			roleProperty.setName("ROLE");
			roleProperty.setValue(this.role);

			properties.set("ROLE", roleProperty);
		}

		if (this.agent != null)
		{
			properties.set("AGENT", this.agent.toProperty());
		}

		// Departments are gathered into a new list so that inserting the organisation at the front
		// does not change the departments field.
		ArrayList organizationStrings = new ArrayList();

		if (this.departments != null && this.departments.size() > 0)
		{
			CollectionUtils.addAll(organizationStrings, this.departments);
		}

		// ORG is written when either an organisation or at least one department exists.
		if (!StringHelper.isNullOrEmpty(this.organization) || organizationStrings.size() > 0)
		{
			// The organisation is inserted at index 0 even when it is null or empty, which keeps
			// the departments at index 1 onward. For example, a null organisation with departments
			// [X] is joined from [null, X].
			organizationStrings.add(0, this.organization);

			VCardProperty orgProperty = new VCardProperty();
			orgProperty.setName("ORG");
			orgProperty.setValue(VCardProperty.joinComponents(CollectionUtils.toArray(organizationStrings, String.class)));

			properties.set("ORG", orgProperty);
		}

		if (this.logo != null)
		{
			properties.set("LOGO", this.logo.toProperty("LOGO"));
		}
	}

	// #endregion
}
