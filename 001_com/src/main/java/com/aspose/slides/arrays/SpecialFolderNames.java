/*
 * Builds the name table that EnumBase uses to turn SpecialFolder values into names and back.
 * SpecialFolder's static initializer registers one instance, and this constructor adds one
 * name-value pair for each SpecialFolder constant.
 */
package com.aspose.slides.arrays;

final class SpecialFolderNames extends ColorEnumBase
{

	SpecialFolderNames(Class enumType, Class baseType)
	{
			super(enumType, baseType);
// MyDocuments here and Personal below both carry the value 5, so this table holds two names for a
// single number.
addValue("MyDocuments", SpecialFolder.MyDocuments);
addValue("Desktop", SpecialFolder.Desktop);
addValue("MyComputer", SpecialFolder.MyComputer);
addValue("Programs", SpecialFolder.Programs);
addValue("Personal", SpecialFolder.Personal);
addValue("Favorites", SpecialFolder.Favorites);
addValue("Startup", SpecialFolder.Startup);
addValue("Recent", SpecialFolder.Recent);
addValue("SendTo", SpecialFolder.SendTo);
addValue("StartMenu", SpecialFolder.StartMenu);
addValue("MyMusic", SpecialFolder.MyMusic);
addValue("DesktopDirectory", SpecialFolder.DesktopDirectory);
addValue("Templates", SpecialFolder.Templates);
addValue("ApplicationData", SpecialFolder.ApplicationData);
addValue("LocalApplicationData", SpecialFolder.LocalApplicationData);
addValue("InternetCache", SpecialFolder.InternetCache);
addValue("Cookies", SpecialFolder.Cookies);
addValue("History", SpecialFolder.History);
addValue("CommonApplicationData", SpecialFolder.CommonApplicationData);
addValue("System", SpecialFolder.System);
addValue("ProgramFiles", SpecialFolder.ProgramFiles);
addValue("MyPictures", SpecialFolder.MyPictures);
addValue("CommonProgramFiles", SpecialFolder.CommonProgramFiles);

	}

}
