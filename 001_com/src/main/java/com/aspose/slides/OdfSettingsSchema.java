/*
 * Maps the XML element names of an OpenDocument settings document to the element classes that read
 * them, keeping them in one static registry that OdfElement reaches through getRegistry. The
 * static block runs once when the class loads. It maps document-settings and settings to
 * DocumentSettingsElement in the office namespace, and maps every name in
 * ConfigSetElement.elementNames to ConfigSetElement and config-item to ConfigItemElement in the
 * config namespace. Every instance, built from an OdpPresentationReader, shares the same registry.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.util.ClassUtil;

class OdfSettingsSchema extends OdfElement
{
  /**
   * Declared before the static block, so it is already built when the block adds elements to it.
   */
  static ElementRegistry namespaceRegistry = new ElementRegistry("urn:oasis:names:tc:opendocument:xmlns:office:1.0");
  static final String officeNamespace = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
  static final String xlinkNamespace = "http://www.w3.org/1999/xlink";
  static final String configNamespace = "urn:oasis:names:tc:opendocument:xmlns:config:1.0";
  static final String presentationNamespace = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
  static final String legacyOfficeNamespace = "http://openoffice.org/2004/office";
  static final String smilNamespace = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";
  static final String animationNamespace = "urn:oasis:names:tc:opendocument:xmlns:animation:1.0";
  static Class configSetClass;
  static Class configItemClass;
  static Class settingsClass;

  // Registers the element types of the settings document; class objects are cached lazily.
  static
  {
    namespaceRegistry.addElement("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "document-settings", ClassUtil.getType((settingsClass != null) ? settingsClass : (settingsClass = new DocumentSettingsElement[0].getClass().getComponentType())));
    // Reuses the settingsClass cached by the line above, so both names resolve to the same class.
    namespaceRegistry.addElement("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "settings", ClassUtil.getType((settingsClass != null) ? settingsClass : (settingsClass = new DocumentSettingsElement[0].getClass().getComponentType())));

    // One call registers each name in the array against ConfigSetElement.
    namespaceRegistry.addElements("urn:oasis:names:tc:opendocument:xmlns:config:1.0", ConfigSetElement.elementNames, ClassUtil.getType((configSetClass != null) ? configSetClass : (configSetClass = new ConfigSetElement[0].getClass().getComponentType())));
    namespaceRegistry.addElement("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "config-item", ClassUtil.getType((configItemClass != null) ? configItemClass : (configItemClass = new ConfigItemElement[0].getClass().getComponentType())));
  }

  public OdfSettingsSchema(OdpPresentationReader reader)
  {
    super(reader);
  }

  /**
   * Returns the shared static registry, so all instances see the same mappings.
   */
  protected ElementRegistry getRegistry()
  {
    return namespaceRegistry;
  }
}
