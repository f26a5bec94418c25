package com.aspose.email;

/**
 * Despite its name, this extends CalendarComponent, not a property type, and accepts any component
 * name.
 */
class GenericProperty extends CalendarComponent {

	/**
	 * Initializes a new instance of the GenericProperty class.
	 *
	 * @param name The component name.
	 * @param parent The parent component.
	 */
	public GenericProperty(String name, ComponentParent parent) {
		super(name, parent);
	}
}
