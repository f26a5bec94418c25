/*
 * Collects, as string constants, the local names of OpenDocument XML elements and attributes
 * together with the enumerated attribute values and unit suffixes that go with them, so that
 * reading and writing code compares against and emits one shared spelling. No value contains a
 * namespace prefix or colon, so the namespace of each name has to be supplied wherever it is used.
 * Several entries serve more than one role, such as "none" or "text", because the same token
 * appears under different attributes. The class holds no state and has no methods, so no call
 * order applies.
 */
package com.aspose.slides;

/**
 * Element, attribute and attribute value names used in OpenDocument files.
 */
class OdfNames {
	/**
	 * Manifest names: MANIFEST and FILE_ENTRY are element names, while MEDIA_TYPE and FULL_PATH
	 * name attributes of a file entry that give each package part's MIME type and its path inside
	 * the zip. Every field is a compile-time constant built from a literal, so the Java compiler
	 * copies its value into each class that refers to it; a changed spelling takes effect in those
	 * classes only after they are recompiled.
	 */
	public static final String MANIFEST = "manifest";
	public static final String MEDIA_TYPE = "media-type";
	public static final String FULL_PATH = "full-path";
	public static final String FILE_ENTRY = "file-entry";
	/**
	 * Document metadata names, running through OBJECT_COUNT; DOCUMENT_META and META, which follow,
	 * name the root element and its container. KEYWORD is singular because each keyword is its own
	 * element, so a document with three keywords has three elements with that name rather than one
	 * list value.
	 */
	public static final String GENERATOR = "generator";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String SUBJECT = "subject";
	public static final String KEYWORD = "keyword";
	public static final String INITIAL_CREATOR = "initial-creator";
	public static final String CREATOR = "creator";
	public static final String PRINTED_BY = "printed-by";
	public static final String CREATION_DATE = "creation-date";
	public static final String DATE = "date";
	public static final String PRINT_DATE = "print-date";
	public static final String EDITING_CYCLES = "editing-cycles";
	public static final String EDITING_DURATION = "editing-duration";
	public static final String LANGUAGE = "language";
	public static final String OBJECT_COUNT = "object-count";
	public static final String DOCUMENT_META = "document-meta";
	public static final String META = "meta";
	/**
	 * Settings part names: CONFIG_ITEM_SET groups items, CONFIG_ITEM holds one typed value, and
	 * the indexed map with its entries stores repeated groups in order. The type of a config item
	 * is one of the tokens from BOOLEAN to BASE64_BINARY defined further down.
	 */
	public static final String DOCUMENT_SETTINGS = "document-settings";
	public static final String SETTINGS = "settings";
	public static final String CONFIG_ITEM_SET = "config-item-set";
	public static final String CONFIG_ITEM = "config-item";
	public static final String CONFIG_ITEM_MAP_INDEXED = "config-item-map-indexed";
	public static final String CONFIG_ITEM_MAP_ENTRY = "config-item-map-entry";
	/**
	 * Style container names. STYLES holds common styles, AUTOMATIC_STYLES holds styles generated
	 * for content and MASTER_STYLES holds master pages. STYLE is one style inside them, identified
	 * by NAME and FAMILY, and PARENT_STYLE_NAME lets it inherit: a style "P1" with parent
	 * "Standard" takes any property it does not set from "Standard".
	 */
	public static final String DOCUMENT_STYLES = "document-styles";
	public static final String STYLES = "styles";
	public static final String STYLE = "style";
	public static final String AUTOMATIC_STYLES = "automatic-styles";
	public static final String MASTER_STYLES = "master-styles";
	public static final String NAME = "name";
	public static final String FAMILY = "family";
	public static final String PARENT_STYLE_NAME = "parent-style-name";
	/**
	 * Text property attribute names. Many come as triples for Latin, Asian and complex scripts,
	 * such as FONT_FAMILY, FONT_FAMILY_ASIAN and FONT_FAMILY_COMPLEX; the suffix picks the script
	 * the value applies to, so reading only the unsuffixed form leaves Asian and complex text
	 * unset. LANGUAGE and COUNTRY together form a locale, for example "en" and "US".
	 */
	public static final String TEXT_PROPERTIES = "text-properties";
	public static final String FONT_VARIANT = "font-variant";
	public static final String TEXT_TRANSFORM = "text-transform";
	public static final String COLOR = "color";
	public static final String FONT_FAMILY = "font-family";
	public static final String FONT_SIZE = "font-size";
	public static final String LETTER_SPACING = "letter-spacing";
	public static final String LANGUAGE_ASIAN = "language-asian";
	public static final String LANGUAGE_COMPLEX = "language-complex";
	public static final String COUNTRY = "country";
	public static final String FONT_STYLE = "font-style";
	public static final String TEXT_SHADOW = "text-shadow";
	public static final String FONT_WEIGHT = "font-weight";
	/**
	 * BACKGROUND_COLOR and USE_WINDOW_FONT_COLOR are separate attributes; when the latter is
	 * "true" the font color follows the window color and COLOR is not what is drawn.
	 */
	public static final String BACKGROUND_COLOR = "background-color";
	public static final String USE_WINDOW_FONT_COLOR = "use-window-font-color";
	public static final String TEXT_OUTLINE = "text-outline";
	/**
	 * Line-through is spread over several attributes: TEXT_LINE_THROUGH_TYPE takes values such as
	 * NONE, SINGLE or DOUBLE, and TEXT_LINE_THROUGH_STYLE takes a pattern such as SOLID, DOTTED or
	 * WAVE, with width, color, text and mode defined further down.
	 */
	public static final String TEXT_LINE_THROUGH_TYPE = "text-line-through-type";
	public static final String TEXT_LINE_THROUGH_STYLE = "text-line-through-style";
	public static final String FONT_FAMILY_ASIAN = "font-family-asian";
	public static final String FONT_FAMILY_COMPLEX = "font-family-complex";
	/**
	 * Generic family attributes take one of ROMAN, SWISS, MODERN, DECORATIVE, SCRIPT or SYSTEM,
	 * and pitch attributes take FIXED or VARIABLE; those tokens are defined later and shared by
	 * the Latin, Asian and complex variants.
	 */
	public static final String FONT_FAMILY_GENERIC = "font-family-generic";
	public static final String FONT_FAMILY_GENERIC_ASIAN = "font-family-generic-asian";
	public static final String FONT_FAMILY_GENERIC_COMPLEX = "font-family-generic-complex";
	public static final String FONT_STYLE_NAME = "font-style-name";
	public static final String FONT_PITCH = "font-pitch";
	public static final String FONT_PITCH_ASIAN = "font-pitch-asian";
	public static final String FONT_PITCH_COMPLEX = "font-pitch-complex";
	/**
	 * Property element names. Each style family keeps its formatting in a child element such as
	 * PARAGRAPH_PROPERTIES or GRAPHIC_PROPERTIES, and one style may carry several of them, for
	 * example a graphic style with both graphic and text properties.
	 */
	public static final String PARAGRAPH_PROPERTIES = "paragraph-properties";
	public static final String GRAPHIC_PROPERTIES = "graphic-properties";
	/**
	 * List style names: a list style contains one level style per level, here the bullet form,
	 * whose LIST_LEVEL_PROPERTIES child holds placement such as SPACE_BEFORE and MIN_LABEL_WIDTH;
	 * the numbered form LIST_LEVEL_STYLE_NUMBER is defined near the end.
	 */
	public static final String LIST_STYLE = "list-style";
	public static final String LIST_LEVEL_STYLE_BULLET = "list-level-style-bullet";
	public static final String LIST_LEVEL_PROPERTIES = "list-level-properties";
	/**
	 * Named drawing resources kept among the styles. A shape refers to one by name through
	 * FILL_GRADIENT_NAME, FILL_HATCH_NAME, FILL_IMAGE_NAME or STROKE_DASH, so the resource has to
	 * be found by its NAME before its settings can be applied.
	 */
	public static final String GRADIENT = "gradient";
	public static final String HATCH = "hatch";
	public static final String FILL_IMAGE = "fill-image";
	public static final String STROKE_DASH = "stroke-dash";
	/**
	 * DEFAULT_STYLE holds the defaults for a whole family and carries FAMILY but no NAME, unlike
	 * STYLE.
	 */
	public static final String DEFAULT_STYLE = "default-style";
	public static final String MARKER = "marker";
	/**
	 * Layout and placeholder names. PLACEHOLDER elements in a page layout carry an object class,
	 * one of the tokens from OBJECT through HANDOUT, plus a position and size. TEXT, GRAPHIC,
	 * CHART and TABLE are reused as style family tokens, so a matching string alone does not tell
	 * which attribute it came from.
	 */
	public static final String PRESENTATION_PAGE_LAYOUT = "presentation-page-layout";
	public static final String PLACEHOLDER = "placeholder";
	public static final String OBJECT = "object";
	public static final String OUTLINE = "outline";
	public static final String SUBTITLE = "subtitle";
	public static final String TEXT = "text";
	public static final String GRAPHIC = "graphic";
	public static final String CHART = "chart";
	public static final String TABLE = "table";
	public static final String ORGCHART = "orgchart";
	public static final String PAGE = "page";
	public static final String NOTES = "notes";
	public static final String HANDOUT = "handout";
	/**
	 * Values of FAMILY include tokens in this group such as PARAGRAPH, SECTION, TABLE_CELL and
	 * DRAWING_PAGE; a style applies to an element only when both its name and its family match, so
	 * two styles may share a name in different families.
	 */
	public static final String PARAGRAPH = "paragraph";
	public static final String SECTION = "section";
	public static final String TABLE_COLUMN = "table-column";
	public static final String TABLE_ROW = "table-row";
	public static final String TABLE_CELL = "table-cell";
	public static final String TABLE_PAGE = "table-page";
	public static final String DEFAULT = "default";
	public static final String DRAWING_PAGE = "drawing-page";
	public static final String PRESENTATION = "presentation";
	public static final String CONTROL = "control";
	public static final String RUBY = "ruby";
	/**
	 * NAME has to be a valid XML name, so a style whose readable title contains spaces keeps that
	 * title in DISPLAY_NAME while references use NAME.
	 */
	public static final String DISPLAY_NAME = "display-name";
	/**
	 * Stroke-dash attributes. RECT and ROUND are dash end shapes; DOTS1 and DOTS2 give how many
	 * dashes of each kind form one pattern, the length forms their lengths and DISTANCE the gap.
	 * For example dots1 2 at 0.2cm, dots2 1 at 0.5cm and distance 0.1cm give two short dashes then
	 * one long dash, each followed by a 0.1cm gap.
	 */
	public static final String RECT = "rect";
	public static final String ROUND = "round";
	public static final String DOTS1 = "dots1";
	public static final String DOTS1_LENGTH = "dots1-length";
	public static final String DOTS2 = "dots2";
	public static final String DOTS2_LENGTH = "dots2-length";
	public static final String DISTANCE = "distance";
	/**
	 * XLink names used to point at embedded parts such as images: HREF holds the path, TYPE is
	 * normally SIMPLE, SHOW takes EMBED or NEW or REPLACE defined later, and ACTUATE takes ON_LOAD
	 * or ON_REQUEST. The camel-case spellings have to match exactly, since String.equals is
	 * case-sensitive and "onload" is not equal to ON_LOAD.
	 */
	public static final String HREF = "href";
	public static final String TYPE = "type";
	public static final String SIMPLE = "simple";
	public static final String SHOW = "show";
	public static final String EMBED = "embed";
	public static final String ACTUATE = "actuate";
	public static final String ON_LOAD = "onLoad";
	/**
	 * Hatch styles: SINGLE draws parallel lines, DOUBLE adds a crossing set and TRIPLE adds a
	 * diagonal set as well; ROTATION is the hatch angle. SINGLE and DOUBLE are also line-through
	 * type values.
	 */
	public static final String SINGLE = "single";
	public static final String DOUBLE = "double";
	public static final String TRIPLE = "triple";
	public static final String ROTATION = "rotation";
	/**
	 * Six gradient styles from LINEAR to RECTANGULAR, followed by the gradient attributes.
	 * START_INTENSITY and END_INTENSITY are percentages that scale the two colors, ANGLE turns the
	 * gradient and BORDER shrinks the area the blend covers.
	 */
	public static final String LINEAR = "linear";
	public static final String AXIAL = "axial";
	public static final String RADIAL = "radial";
	public static final String ELLIPSOID = "ellipsoid";
	public static final String SQUARE = "square";
	public static final String RECTANGULAR = "rectangular";
	public static final String START_COLOR = "start-color";
	public static final String END_COLOR = "end-color";
	public static final String START_INTENSITY = "start-intensity";
	public static final String END_INTENSITY = "end-intensity";
	public static final String ANGLE = "angle";
	public static final String BORDER = "border";
	public static final String CX = "cx";
	public static final String CY = "cy";
	/**
	 * Stroke styles NONE, DASH and SOLID, then the stroke attributes. A DASH stroke names its
	 * pattern through STROKE_DASH, while STROKE_DASH_NAMES holds a list of names; STROKE_OPACITY
	 * is a percentage.
	 */
	public static final String NONE = "none";
	public static final String DASH = "dash";
	public static final String SOLID = "solid";
	public static final String STROKE = "stroke";
	public static final String STROKE_DASH_NAMES = "stroke-dash-names";
	public static final String STROKE_WIDTH = "stroke-width";
	public static final String STROKE_COLOR = "stroke-color";
	/**
	 * Line end markers: MARKER_START and MARKER_END name a MARKER resource, the width forms size
	 * it, and the center flags, when true, put the marker's center rather than its tip on the line
	 * end.
	 */
	public static final String MARKER_START = "marker-start";
	public static final String MARKER_END = "marker-end";
	public static final String MARKER_START_WIDTH = "marker-start-width";
	public static final String MARKER_END_WIDTH = "marker-end-width";
	public static final String MARKER_START_CENTER = "marker-start-center";
	public static final String MARKER_END_CENTER = "marker-end-center";
	public static final String STROKE_OPACITY = "stroke-opacity";
	/**
	 * Line join values for STROKE_LINEJOIN; NONE and ROUND, defined earlier, belong to the same
	 * set, so its members are not all in one place.
	 */
	public static final String MITER = "miter";
	public static final String BEVEL = "bevel";
	public static final String MIDDLE = "middle";
	public static final String INHERIT = "inherit";
	public static final String STROKE_LINEJOIN = "stroke-linejoin";
	/**
	 * Fill kinds and fill attributes. FILL takes NONE, SOLID, BITMAP, GRADIENT or HATCH, and each
	 * kind reads a different attribute: FILL_COLOR for solid, FILL_GRADIENT_NAME, FILL_HATCH_NAME
	 * or FILL_IMAGE_NAME for the others. FILL_HATCH_SOLID, when true, fills the background behind
	 * the hatch lines.
	 */
	public static final String BITMAP = "bitmap";
	public static final String FILL = "fill";
	public static final String FILL_COLOR = "fill-color";
	public static final String SECONDARY_FILL_COLOR = "secondary-fill-color";
	public static final String FILL_GRADIENT_NAME = "fill-gradient-name";
	public static final String GRADIENT_STEP_COUNT = "gradient-step-count";
	public static final String FILL_HATCH_NAME = "fill-hatch-name";
	public static final String FILL_HATCH_SOLID = "fill-hatch-solid";
	public static final String FILL_IMAGE_NAME = "fill-image-name";
	/**
	 * Bitmap placement: REPEAT tiles the image, NO_REPEAT draws it once and STRETCH scales it to
	 * the shape. FILL_IMAGE_WIDTH and FILL_IMAGE_HEIGHT size each tile as a length or a
	 * percentage, and the reference point attributes anchor the tiles.
	 */
	public static final String REPEAT = "repeat";
	public static final String NO_REPEAT = "no-repeat";
	public static final String STRETCH = "stretch";
	public static final String FILL_IMAGE_WIDTH = "fill-image-width";
	public static final String FILL_IMAGE_HEIGHT = "fill-image-height";
	public static final String FILL_IMAGE_REF_POINT_X = "fill-image-ref-point-x";
	public static final String FILL_IMAGE_REF_POINT_Y = "fill-image-ref-point-y";
	/**
	 * FILL_IMAGE_REF_POINT takes one of the nine positions that follow, a three by three grid from
	 * TOP_LEFT to BOTTOM_RIGHT with CENTER in the middle. TILE_REPEAT_OFFSET shifts alternate rows
	 * or columns, so "50% horizontal" moves every second row by half a tile.
	 */
	public static final String FILL_IMAGE_REF_POINT = "fill-image-ref-point";
	public static final String TOP_LEFT = "top-left";
	public static final String TOP = "top";
	public static final String TOP_RIGHT = "top-right";
	public static final String LEFT = "left";
	public static final String CENTER = "center";
	public static final String RIGHT = "right";
	public static final String BOTTOM_LEFT = "bottom-left";
	public static final String BOTTOM = "bottom";
	public static final String BOTTOM_RIGHT = "bottom-right";
	public static final String TILE_REPEAT_OFFSET = "tile-repeat-offset";
	/**
	 * OPACITY is a percentage, 100% opaque and 0% transparent; OPACITY_NAME instead names a
	 * gradient used as a transparency mask.
	 */
	public static final String OPACITY = "opacity";
	public static final String OPACITY_NAME = "opacity-name";
	/**
	 * Fill rules for self-overlapping paths. With NONZERO a region inside two loops drawn the same
	 * way is filled, since its winding count is 2; with EVENODD the same region stays empty, since
	 * two crossings give an even count.
	 */
	public static final String NONZERO = "nonzero";
	public static final String EVENODD = "evenodd";
	public static final String FILL_RULE = "fill-rule";
	/**
	 * PADDING sets all four sides at once and each side form overrides one side. SHADOW takes
	 * VISIBLE or HIDDEN, and offsets of 0.2cm and 0.2cm place the shadow down and to the right.
	 */
	public static final String SYMBOL_COLOR = "symbol-color";
	public static final String PADDING = "padding";
	public static final String PADDING_TOP = "padding-top";
	public static final String PADDING_BOTTOM = "padding-bottom";
	public static final String PADDING_LEFT = "padding-left";
	public static final String PADDING_RIGHT = "padding-right";
	public static final String SHADOW = "shadow";
	public static final String VISIBLE = "visible";
	public static final String HIDDEN = "hidden";
	public static final String SHADOW_OFFSET_X = "shadow-offset-x";
	public static final String SHADOW_OFFSET_Y = "shadow-offset-y";
	public static final String SHADOW_COLOR = "shadow-color";
	public static final String SHADOW_OPACITY = "shadow-opacity";
	/**
	 * The horizontal text area alignment takes LEFT, CENTER, RIGHT or JUSTIFY and the vertical one
	 * takes TOP, MIDDLE, BOTTOM or JUSTIFY, which is why JUSTIFY sits beside them.
	 */
	public static final String TEXTAREA_HORIZONTAL_ALIGN = "textarea-horizontal-align";
	public static final String TEXTAREA_VERTICAL_ALIGN = "textarea-vertical-align";
	public static final String JUSTIFY = "justify";
	/**
	 * Image adjustments. COLOR_MODE takes GREYSCALE, MONO, WATERMARK or STANDARD; LUMINANCE,
	 * CONTRAST and the RED, GREEN and BLUE shifts are signed percentages, so -20% darkens and 20%
	 * brightens, while GAMMA is a plain factor where 1 leaves the image unchanged.
	 */
	public static final String COLOR_MODE = "color-mode";
	public static final String GREYSCALE = "greyscale";
	public static final String MONO = "mono";
	public static final String WATERMARK = "watermark";
	public static final String STANDARD = "standard";
	public static final String COLOR_INVERSION = "color-inversion";
	public static final String LUMINANCE = "luminance";
	public static final String CONTRAST = "contrast";
	public static final String GAMMA = "gamma";
	public static final String RED = "red";
	public static final String GREEN = "green";
	public static final String BLUE = "blue";
	/**
	 * List level attributes: LEVEL counts from 1 for the outermost level, BULLET_CHAR holds the
	 * character shown, and SPACE_BEFORE with MIN_LABEL_WIDTH place the text. Space-before 0.6cm
	 * and min-label-width 0.9cm start the bullet at 0.6cm and the text at 1.5cm.
	 */
	public static final String CONSECUTIVE_NUMBERING = "consecutive-numbering";
	public static final String LEVEL = "level";
	public static final String STYLE_NAME = "style-name";
	public static final String BULLET_CHAR = "bullet-char";
	public static final String SPACE_BEFORE = "space-before";
	public static final String MIN_LABEL_WIDTH = "min-label-width";
	public static final String MIN_LABEL_DISTANCE = "min-label-distance";
	/**
	 * Values for FONT_VARIANT (NORMAL, SMALL_CAPS) and TEXT_TRANSFORM (LOWERCASE, UPPERCASE,
	 * CAPITALIZE, or NONE from earlier); NORMAL is also a value of FONT_STYLE and FONT_WEIGHT.
	 */
	public static final String NORMAL = "normal";
	public static final String SMALL_CAPS = "small-caps";
	public static final String LOWERCASE = "lowercase";
	public static final String UPPERCASE = "uppercase";
	public static final String CAPITALIZE = "capitalize";
	public static final String DOTTED = "dotted";
	public static final String LONG_DASH = "long-dash";
	public static final String DOT_DASH = "dot-dash";
	public static final String DOT_DOT_DASH = "dot-dot-dash";
	public static final String WAVE = "wave";
	/**
	 * Remaining line-through attributes. TEXT_LINE_THROUGH_TEXT holds a character drawn in place
	 * of a line, and TEXT_POSITION raises or lowers text, so "33% 58%" sets superscript 33% above
	 * the baseline at 58% size.
	 */
	public static final String TEXT_LINE_THROUGH_WIDTH = "text-line-through-width";
	public static final String TEXT_LINE_THROUGH_TEXT = "text-line-through-text";
	public static final String TEXT_LINE_THROUGH_COLOR = "text-line-through-color";
	public static final String TEXT_POSITION = "text-position";
	/**
	 * FONT_NAME and its script variants refer to a declared font face by name, unlike FONT_FAMILY,
	 * which holds the family directly, so resolving FONT_NAME needs the list of declared faces.
	 */
	public static final String FONT_NAME = "font-name";
	public static final String FONT_NAME_ASIAN = "font-name-asian";
	public static final String FONT_NAME_COMPLEX = "font-name-complex";
	public static final String ROMAN = "roman";
	public static final String SWISS = "swiss";
	public static final String MODERN = "modern";
	public static final String DECORATIVE = "decorative";
	public static final String SCRIPT = "script";
	public static final String SYSTEM = "system";
	public static final String FONT_STYLE_NAME_ASIAN = "font-style-name-asian";
	public static final String FONT_STYLE_NAME_COMPLEX = "font-style-name-complex";
	public static final String FIXED = "fixed";
	public static final String VARIABLE = "variable";
	public static final String FONT_SIZE_ASIAN = "font-size-asian";
	public static final String FONT_SIZE_COMPLEX = "font-size-complex";
	/**
	 * Point unit suffix, 72pt making one inch. The relative size attributes add to the inherited
	 * size instead of replacing it, so a parent of 18pt with font-size-rel 2pt gives 20pt.
	 */
	public static final String PT = "pt";
	public static final String FONT_SIZE_REL = "font-size-rel";
	public static final String FONT_SIZE_REL_ASIAN = "font-size-rel-asian";
	public static final String FONT_SIZE_REL_COMPLEX = "font-size-rel-complex";
	/**
	 * SCRIPT_TYPE takes LATIN, ASIAN, COMPLEX or IGNORE and picks which member of the
	 * script-specific attribute triples applies to a run.
	 */
	public static final String SCRIPT_TYPE = "script-type";
	public static final String LATIN = "latin";
	public static final String ASIAN = "asian";
	public static final String COMPLEX = "complex";
	public static final String IGNORE = "ignore";
	public static final String COUNTRY_ASIAN = "country-asian";
	public static final String COUNTRY_COMPLEX = "country-complex";
	/**
	 * ITALIC and OBLIQUE join NORMAL as font style values; FONT_RELIEF takes NONE, EMBOSSED or
	 * ENGRAVED.
	 */
	public static final String ITALIC = "italic";
	public static final String OBLIQUE = "oblique";
	public static final String FONT_STYLE_ASIAN = "font-style-asian";
	public static final String FONT_STYLE_COMPLEX = "font-style-complex";
	public static final String FONT_RELIEF = "font-relief";
	public static final String EMBOSSED = "embossed";
	public static final String ENGRAVED = "engraved";
	/**
	 * Underline is split like line-through into type, style, width and mode attributes, the last
	 * two defined further down. LINE_HEIGHT_AT_LEAST sets a minimum, so 0.5cm keeps lines at least
	 * that tall while larger fonts still push them apart.
	 */
	public static final String TEXT_UNDERLINE_TYPE = "text-underline-type";
	public static final String TEXT_UNDERLINE_STYLE = "text-underline-style";
	public static final String LINE_HEIGHT_AT_LEAST = "line-height-at-least";
	public static final String FONT_INDEPENDENT_LINE_SPACING = "font-independent-line-spacing";
	/**
	 * START and END are alignment tokens; TRUE and FALSE must be compared exactly, since "True"
	 * does not equal TRUE under String.equals.
	 */
	public static final String START = "start";
	public static final String END = "end";
	public static final String FALSE = "false";
	public static final String TRUE = "true";
	/**
	 * Geometry names and the metric unit suffixes. A length joins a number and a unit with no
	 * space, so 2.54 with "cm" gives "2.54cm", which equals "25.4mm" and "1in".
	 */
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String X = "x";
	public static final String Y = "y";
	public static final String CM = "cm";
	public static final String MM = "mm";
	public static final String IN = "in";
	/**
	 * Page-level names: BODY wraps the content, and a drawing page links to its master through
	 * MASTER_PAGE_NAME and to its layout through PRESENTATION_PAGE_LAYOUT_NAME. The three use-name
	 * attributes refer to header, footer and date-time declarations by name.
	 */
	public static final String BODY = "body";
	public static final String MASTER_PAGE_NAME = "master-page-name";
	public static final String PRESENTATION_PAGE_LAYOUT_NAME = "presentation-page-layout-name";
	public static final String USE_HEADER_NAME = "use-header-name";
	public static final String USE_FOOTER_NAME = "use-footer-name";
	public static final String USE_DATE_TIME_NAME = "use-date-time-name";
	public static final String ID = "id";
	/**
	 * DRAWING_PAGE_PROPERTIES carries slide transition and background settings such as
	 * TRANSITION_TYPE, TRANSITION_STYLE and TRANSITION_SPEED.
	 */
	public static final String DRAWING_PAGE_PROPERTIES = "drawing-page-properties";
	public static final String MASTER_PAGE = "master-page";
	/**
	 * TRANSITION_TYPE takes MANUAL, AUTOMATIC or SEMI_AUTOMATIC, which control whether the slide
	 * advances by user action or on its own.
	 */
	public static final String TRANSITION_TYPE = "transition-type";
	public static final String MANUAL = "manual";
	public static final String AUTOMATIC = "automatic";
	public static final String SEMI_AUTOMATIC = "semi-automatic";
	/**
	 * Transition styles. The directional families come in fixed sets of eight for fade, move and
	 * uncover, the four sides then the four corners in the same order each time; the corner forms
	 * are single words such as "upperleft".
	 */
	public static final String FADE_FROM_LEFT = "fade-from-left";
	public static final String FADE_FROM_TOP = "fade-from-top";
	public static final String FADE_FROM_RIGHT = "fade-from-right";
	public static final String FADE_FROM_BOTTOM = "fade-from-bottom";
	public static final String FADE_FROM_UPPERLEFT = "fade-from-upperleft";
	public static final String FADE_FROM_UPPERRIGHT = "fade-from-upperright";
	public static final String FADE_FROM_LOWERLEFT = "fade-from-lowerleft";
	public static final String FADE_FROM_LOWERRIGHT = "fade-from-lowerright";
	public static final String MOVE_FROM_LEFT = "move-from-left";
	public static final String MOVE_FROM_TOP = "move-from-top";
	public static final String MOVE_FROM_RIGHT = "move-from-right";
	public static final String MOVE_FROM_BOTTOM = "move-from-bottom";
	public static final String MOVE_FROM_UPPERLEFT = "move-from-upperleft";
	public static final String MOVE_FROM_UPPERRIGHT = "move-from-upperright";
	public static final String MOVE_FROM_LOWERLEFT = "move-from-lowerleft";
	public static final String MOVE_FROM_LOWERRIGHT = "move-from-lowerright";
	public static final String UNCOVER_TO_LEFT = "uncover-to-left";
	public static final String UNCOVER_TO_TOP = "uncover-to-top";
	public static final String UNCOVER_TO_RIGHT = "uncover-to-right";
	public static final String UNCOVER_TO_BOTTOM = "uncover-to-bottom";
	public static final String UNCOVER_TO_UPPERLEFT = "uncover-to-upperleft";
	public static final String UNCOVER_TO_UPPERRIGHT = "uncover-to-upperright";
	public static final String UNCOVER_TO_LOWERLEFT = "uncover-to-lowerleft";
	public static final String UNCOVER_TO_LOWERRIGHT = "uncover-to-lowerright";
	/**
	 * Further transition styles: four wavy line, four spiral, four roll and four stretch
	 * directions, four interlocking forms, and MELT, FLY_AWAY, OPEN and CLOSE. RANDOM picks a
	 * style at show time rather than naming one.
	 */
	public static final String FADE_TO_CENTER = "fade-to-center";
	public static final String FADE_FROM_CENTER = "fade-from-center";
	public static final String VERTICAL_STRIPES = "vertical-stripes";
	public static final String HORIZONTAL_STRIPES = "horizontal-stripes";
	public static final String CLOCKWISE = "clockwise";
	public static final String COUNTERCLOCKWISE = "counterclockwise";
	public static final String OPEN_VERTICAL = "open-vertical";
	public static final String OPEN_HORIZONTAL = "open-horizontal";
	public static final String CLOSE_VERTICAL = "close-vertical";
	public static final String CLOSE_HORIZONTAL = "close-horizontal";
	public static final String WAVYLINE_FROM_LEFT = "wavyline-from-left";
	public static final String WAVYLINE_FROM_TOP = "wavyline-from-top";
	public static final String WAVYLINE_FROM_RIGHT = "wavyline-from-right";
	public static final String WAVYLINE_FROM_BOTTOM = "wavyline-from-bottom";
	public static final String SPIRALIN_LEFT = "spiralin-left";
	public static final String SPIRALIN_RIGHT = "spiralin-right";
	public static final String SPIRALOUT_LEFT = "spiralout-left";
	public static final String SPIRALOUT_RIGHT = "spiralout-right";
	public static final String ROLL_FROM_TOP = "roll-from-top";
	public static final String ROLL_FROM_LEFT = "roll-from-left";
	public static final String ROLL_FROM_RIGHT = "roll-from-right";
	public static final String ROLL_FROM_BOTTOM = "roll-from-bottom";
	public static final String STRETCH_FROM_LEFT = "stretch-from-left";
	public static final String STRETCH_FROM_TOP = "stretch-from-top";
	public static final String STRETCH_FROM_RIGHT = "stretch-from-right";
	public static final String STRETCH_FROM_BOTTOM = "stretch-from-bottom";
	public static final String VERTICAL_LINES = "vertical-lines";
	public static final String HORIZONTAL_LINES = "horizontal-lines";
	public static final String DISSOLVE = "dissolve";
	public static final String RANDOM = "random";
	public static final String VERTICAL_CHECKERBOARD = "vertical-checkerboard";
	public static final String HORIZONTAL_CHECKERBOARD = "horizontal-checkerboard";
	public static final String INTERLOCKING_HORIZONTAL_LEFT = "interlocking-horizontal-left";
	public static final String INTERLOCKING_HORIZONTAL_RIGHT = "interlocking-horizontal-right";
	public static final String INTERLOCKING_VERTICAL_TOP = "interlocking-vertical-top";
	public static final String INTERLOCKING_VERTICAL_BOTTOM = "interlocking-vertical-bottom";
	public static final String FLY_AWAY = "fly-away";
	public static final String OPEN = "open";
	public static final String CLOSE = "close";
	public static final String MELT = "melt";
	/**
	 * TRANSITION_SPEED takes SLOW, MEDIUM or FAST. The SMIL-style names that follow describe a
	 * transition by TYPE and SUBTYPE with DIRECTION FORWARD or REVERSE; FADE_COLOR is camel case,
	 * unlike the hyphenated names around it, and must match exactly.
	 */
	public static final String TRANSITION_STYLE = "transition-style";
	public static final String SLOW = "slow";
	public static final String MEDIUM = "medium";
	public static final String FAST = "fast";
	public static final String TRANSITION_SPEED = "transition-speed";
	public static final String SUBTYPE = "subtype";
	public static final String DIRECTION = "direction";
	public static final String FORWARD = "forward";
	public static final String REVERSE = "reverse";
	public static final String FADE_COLOR = "fadeColor";
	/**
	 * Page background and display flags. BACKGROUND_SIZE takes FULL or BORDER, and the four
	 * display flags are booleans that show or hide header, footer, page number and date-time on
	 * that page.
	 */
	public static final String VISIBILITY = "visibility";
	public static final String BACKGROUND_SIZE = "background-size";
	public static final String FULL = "full";
	public static final String BACKGROUND_OBJECTS_VISIBLE = "background-objects-visible";
	public static final String BACKGROUND_VISIBLE = "background-visible";
	public static final String DISPLAY_HEADER = "display-header";
	public static final String DISPLAY_FOOTER = "display-footer";
	public static final String DISPLAY_PAGE_NUMBER = "display-page-number";
	public static final String DISPLAY_DATE_TIME = "display-date-time";
	/**
	 * Page layout names. PAGE_USAGE takes ALL, LEFT, RIGHT or MIRRORED; with MIRRORED the left and
	 * right margins swap between facing pages.
	 */
	public static final String PAGE_LAYOUT_NAME = "page-layout-name";
	public static final String NEXT_STYLE_NAME = "next-style-name";
	public static final String PAGE_LAYOUT = "page-layout";
	public static final String PAGE_USAGE = "page-usage";
	public static final String ALL = "all";
	public static final String MIRRORED = "mirrored";
	public static final String PAGE_LAYOUT_PROPERTIES = "page-layout-properties";
	/**
	 * Borders and margins follow the padding pattern: the general form covers all four sides and
	 * each side form overrides one. BORDER_LINE_WIDTH holds three widths for a double line, inner,
	 * gap and outer, for example "0.02cm 0.05cm 0.02cm".
	 */
	public static final String BORDER_BOTTOM = "border-bottom";
	public static final String BORDER_LEFT = "border-left";
	public static final String BORDER_RIGHT = "border-right";
	public static final String BORDER_TOP = "border-top";
	public static final String MARGIN = "margin";
	public static final String MARGIN_BOTTOM = "margin-bottom";
	public static final String MARGIN_LEFT = "margin-left";
	public static final String MARGIN_RIGHT = "margin-right";
	public static final String MARGIN_TOP = "margin-top";
	/**
	 * The paper size; for A4 portrait height is 29.7cm and width 21cm, and landscape swaps the
	 * two.
	 */
	public static final String PAGE_HEIGHT = "page-height";
	public static final String PAGE_WIDTH = "page-width";
	public static final String BORDER_LINE_WIDTH = "border-line-width";
	public static final String BORDER_LINE_WIDTH_BOTTOM = "border-line-width-bottom";
	public static final String BORDER_LINE_WIDTH_LEFT = "border-line-width-left";
	public static final String BORDER_LINE_WIDTH_RIGHT = "border-line-width-right";
	public static final String BORDER_LINE_WIDTH_TOP = "border-line-width-top";
	/**
	 * Remaining page layout attributes, mostly for the layout grid used with Asian text;
	 * LAYOUT_GRID_MODE takes NONE, LINE or BOTH.
	 */
	public static final String FIRST_PAGE_NUMBER = "first-page-number";
	public static final String FOOTNOTE_MAX_HEIGHT = "footnote-max-height";
	public static final String LAYOUT_GRID_BASE_HEIGHT = "layout-grid-base-height";
	public static final String LAYOUT_GRID_BASE_WIDTH = "layout-grid-base-width";
	public static final String LAYOUT_GRID_COLOR = "layout-grid-color";
	public static final String LAYOUT_GRID_DISPLAY = "layout-grid-display";
	public static final String LAYOUT_GRID_LINES = "layout-grid-lines";
	public static final String LINE = "line";
	public static final String BOTH = "both";
	public static final String LAYOUT_GRID_MODE = "layout-grid-mode";
	public static final String LAYOUT_GRID_PRINT = "layout-grid-print";
	public static final String LAYOUT_GRID_RUBY_BELOW = "layout-grid-ruby-below";
	public static final String LAYOUT_GRID_RUBY_HEIGHT = "layout-grid-ruby-height";
	public static final String LAYOUT_GRID_SNAP_TO = "layout-grid-snap-to";
	public static final String LAYOUT_GRID_STANDARD_MODE = "layout-grid-standard-mode";
	/**
	 * Numbering attributes: NUM_FORMAT gives the style, such as "1" or "i", and a prefix "(" with
	 * suffix ")" turns page 3 into "(3)". NUM_LETTER_SYNC, when true, repeats one letter past z,
	 * so the 28th item is "bb" rather than "ab".
	 */
	public static final String NUM_FORMAT = "num-format";
	public static final String NUM_LETTER_SYNC = "num-letter-sync";
	public static final String NUM_PREFIX = "num-prefix";
	public static final String NUM_SUFFIX = "num-suffix";
	public static final String PAPER_TRAY_NAME = "paper-tray-name";
	public static final String PRINT_ORIENTATION = "print-orientation";
	public static final String PRINT_PAGE_ORDER = "print-page-order";
	/**
	 * SCALE_TO is a percentage and SCALE_TO_PAGES a page count for fitting printed output; PRINT
	 * takes a list chosen from HEADERS, GRID, ANNOTATIONS, OBJECTS, CHARTS, DRAWINGS, FORMULAS and
	 * ZERO_VALUES.
	 */
	public static final String REGISTER_TRUTH_REF_STYLE_NAME = "register-truth-ref-style-name";
	public static final String SCALE_TO = "scale-to";
	public static final String SCALE_TO_PAGES = "scale-to-pages";
	public static final String TABLE_CENTERING = "table-centering";
	public static final String WRITING_MODE = "writing-mode";
	public static final String HEADERS = "headers";
	public static final String GRID = "grid";
	public static final String ANNOTATIONS = "annotations";
	public static final String OBJECTS = "objects";
	public static final String CHARTS = "charts";
	public static final String DRAWINGS = "drawings";
	public static final String FORMULAS = "formulas";
	public static final String ZERO_VALUES = "zero-values";
	public static final String PRINT = "print";
	public static final String LANDSCAPE = "landscape";
	public static final String PORTRAIT = "portrait";
	public static final String TTB = "ttb";
	public static final String LTR = "ltr";
	/**
	 * Writing mode values. The compound tokens join a line direction and a block direction, so
	 * "lr-tb" runs left to right with lines stacked top to bottom and "tb-rl" runs top to bottom
	 * with columns moving right to left. The short tokens such as "lr" are separate strings and do
	 * not equal the compound ones.
	 */
	public static final String HORIZONTAL = "horizontal";
	public static final String VERTICAL = "vertical";
	public static final String LR_TB = "lr-tb";
	public static final String RL_TB = "rl-tb";
	public static final String TB_RL = "tb-rl";
	public static final String TB_LR = "tb-lr";
	public static final String LR = "lr";
	public static final String RL = "rl";
	public static final String TB = "tb";
	/**
	 * Common drawing shape attributes. Z_INDEX orders shapes from 0 at the bottom, and TRANSFORM
	 * holds operations such as "rotate (0.5) translate (2cm 3cm)" applied in order.
	 * END_CELL_ADDRESS, END_X and END_Y tie a shape's far corner to a spreadsheet cell.
	 */
	public static final String CUSTOM_SHAPE = "custom-shape";
	public static final String CAPTION_ID = "caption-id";
	public static final String CLASS_NAMES = "class-names";
	public static final String DATA = "data";
	public static final String ENGINE = "engine";
	public static final String LAYER = "layer";
	public static final String TEXT_STYLE_NAME = "text-style-name";
	public static final String TRANSFORM = "transform";
	public static final String Z_INDEX = "z-index";
	public static final String END_CELL_ADDRESS = "end-cell-address";
	public static final String END_X = "end-x";
	public static final String END_Y = "end-y";
	public static final String TABLE_BACKGROUND = "table-background";
	/**
	 * LAYER places a shape on a named layer, and a layer's DISPLAY takes ALWAYS, SCREEN, PRINTER
	 * or NONE, so a shape on a "printer" layer is printed but not shown.
	 */
	public static final String ANCHOR_PAGE_NUMBER = "anchor-page-number";
	public static final String ANCHOR_TYPE = "anchor-type";
	public static final String LAYER_SET = "layer-set";
	public static final String ALWAYS = "always";
	public static final String SCREEN = "screen";
	public static final String PRINTER = "printer";
	public static final String DISPLAY = "display";
	public static final String PROTECTED = "protected";
	/**
	 * Custom shape geometry. An EQUATION carries a NAME and a FORMULA others can refer to, so
	 * "width/2" lets a handle follow the shape's width; ENHANCED_GEOMETRY holds the path, text
	 * areas, handles and the 3D settings that follow.
	 */
	public static final String EQUATION = "equation";
	public static final String FORMULA = "formula";
	public static final String ENHANCED_GEOMETRY = "enhanced-geometry";
	/**
	 * PROJECTION takes PARALLEL or PERSPECTIVE, and SHADE_MODE takes FLAT, PHONG, GOURAUD or
	 * DRAFT, defined below.
	 */
	public static final String PROJECTION = "projection";
	public static final String PARALLEL = "parallel";
	public static final String PERSPECTIVE = "perspective";
	public static final String SHADE_MODE = "shade-mode";
	public static final String CONCENTRIC_GRADIENT_FILL_ALLOWED = "concentric-gradient-fill-allowed";
	public static final String ENHANCED_PATH = "enhanced-path";
	/**
	 * Extrusion attributes give a custom shape its 3D look once EXTRUSION is true; light levels,
	 * brightness and specularity are percentages.
	 */
	public static final String EXTRUSION = "extrusion";
	public static final String EXTRUSION_ALLOWED = "extrusion-allowed";
	public static final String EXTRUSION_BRIGHTNESS = "extrusion-brightness";
	public static final String EXTRUSION_COLOR = "extrusion-color";
	public static final String EXTRUSION_DEPTH = "extrusion-depth";
	public static final String EXTRUSION_DIFFUSION = "extrusion-diffusion";
	public static final String EXTRUSION_FIRST_LIGHT_DIRECTION = "extrusion-first-light-direction";
	public static final String EXTRUSION_FIRST_LIGHT_HARSH = "extrusion-first-light-harsh";
	public static final String EXTRUSION_FIRST_LIGHT_LEVEL = "extrusion-first-light-level";
	public static final String EXTRUSION_LIGHT_FACE = "extrusion-light-face";
	public static final String EXTRUSION_METAL = "extrusion-metal";
	public static final String EXTRUSION_NUMBER_OF_LINE_SEGMENTS = "extrusion-number-of-line-segments";
	public static final String EXTRUSION_ORIGIN = "extrusion-origin";
	public static final String EXTRUSION_ROTATION_ANGLE = "extrusion-rotation-angle";
	public static final String EXTRUSION_ROTATION_CENTER = "extrusion-rotation-center";
	public static final String EXTRUSION_SECOND_LIGHT_DIRECTION = "extrusion-second-light-direction";
	public static final String EXTRUSION_SECOND_LIGHT_HARSH = "extrusion-second-light-harsh";
	public static final String EXTRUSION_SECOND_LIGHT_LEVEL = "extrusion-second-light-level";
	public static final String EXTRUSION_SHININESS = "extrusion-shininess";
	public static final String EXTRUSION_SKEW = "extrusion-skew";
	public static final String EXTRUSION_SPECULARITY = "extrusion-specularity";
	public static final String EXTRUSION_VIEWPOINT = "extrusion-viewpoint";
	/**
	 * Glue point, mirror and stretch attributes. MIRROR_HORIZONTAL flips the path left to right
	 * before drawing, and the stretch point attributes mark where the path may stretch, so
	 * resizing moves only coordinates past that point.
	 */
	public static final String GLUE_POINT_LEAVING_DIRECTIONS = "glue-point-leaving-directions";
	public static final String GLUE_POINTS = "glue-points";
	public static final String GLUE_POINT_TYPE = "glue-point-type";
	public static final String MIRROR_HORIZONTAL = "mirror-horizontal";
	public static final String MIRROR_VERTICAL = "mirror-vertical";
	public static final String MODIFIERS = "modifiers";
	public static final String PATH_STRETCHPOINT_X = "path-stretchpoint-x";
	public static final String PATH_STRETCHPOINT_Y = "path-stretchpoint-y";
	/**
	 * Text-on-path attributes: TEXT_PATH_MODE chooses how text follows the path and
	 * TEXT_PATH_SCALE whether it scales to the path length or to the shape.
	 */
	public static final String TEXT_AREAS = "text-areas";
	public static final String TEXT_PATH = "text-path";
	public static final String TEXT_PATH_ALLOWED = "text-path-allowed";
	public static final String TEXT_PATH_MODE = "text-path-mode";
	public static final String TEXT_PATH_SAME_LETTER_HEIGHTS = "text-path-same-letter-heights";
	public static final String TEXT_PATH_SCALE = "text-path-scale";
	public static final String TEXT_ROTATE_ANGLE = "text-rotate-angle";
	/**
	 * Camel case like the SVG name; it holds min x, min y, width and height mapping path
	 * coordinates to the shape, so "0 0 100 100" on a shape 2cm wide makes one unit 0.02cm.
	 */
	public static final String VIEW_BOX = "viewBox";
	public static final String FLAT = "flat";
	public static final String PHONG = "phong";
	public static final String GOURAUD = "gouraud";
	public static final String DRAFT = "draft";
	public static final String SEGMENTS = "segments";
	/**
	 * Uses an underscore, unlike the hyphenated names here, and has to be compared with that exact
	 * spelling.
	 */
	public static final String STR_RECTANGLE = "str_rectangle";
	public static final String PATH = "path";
	public static final String SHAPE = "shape";
	/**
	 * Angle unit suffixes. A right angle is 90deg, 100grad or about 1.5708rad, since a full turn
	 * is 360 degrees, 400 grads or 2π radians.
	 */
	public static final String RAD = "rad";
	public static final String GRAD = "grad";
	public static final String DEG = "deg";
	/**
	 * Presentation show settings: ENDLESS replays the show, PAUSE is the time shown between
	 * rounds, START_PAGE names the first slide, and the remaining flags are booleans.
	 */
	public static final String ANIMATIONS = "animations";
	public static final String ENDLESS = "endless";
	public static final String FORCE_MANUAL = "force-manual";
	public static final String FULL_SCREEN = "full-screen";
	public static final String MOUSE_AS_PEN = "mouse-as-pen";
	public static final String MOUSE_VISIBLE = "mouse-visible";
	public static final String PAUSE = "pause";
	public static final String SHOW_END_OF_PRESENTATION_SLIDE = "show-end-of-presentation-slide";
	public static final String SHOW_LOGO = "show-logo";
	public static final String START_PAGE = "start-page";
	public static final String START_WITH_NAVIGATOR = "start-with-navigator";
	public static final String STAY_ON_TOP = "stay-on-top";
	public static final String TRANSITION_ON_CLICK = "transition-on-click";
	/**
	 * ENABLED and DISABLED are values of settings such as ANIMATIONS, which take these tokens
	 * rather than TRUE or FALSE.
	 */
	public static final String ENABLED = "enabled";
	public static final String DISABLED = "disabled";
	/**
	 * Type tokens for CONFIG_ITEM, spelled as the XML Schema type names, which is why
	 * BASE64_BINARY is camel case. An item of type "int" with text "3" holds the number 3, and a
	 * "boolean" item holds "true" or "false".
	 */
	public static final String BOOLEAN = "boolean";
	public static final String SHORT = "short";
	public static final String INT = "int";
	public static final String LONG = "long";
	public static final String STRING = "string";
	public static final String BASE64_BINARY = "base64Binary";
	public static final String X1 = "x1";
	public static final String Y1 = "y1";
	public static final String X2 = "x2";
	public static final String Y2 = "y2";
	/**
	 * A connector joins START_SHAPE to END_SHAPE through the glue point indexes, and LINE_SKEW
	 * shifts its bend lines.
	 */
	public static final String CONNECTOR = "connector";
	public static final String D = "d";
	public static final String END_GLUE_POINT = "end-glue-point";
	public static final String END_SHAPE = "end-shape";
	public static final String LINE_SKEW = "line-skew";
	public static final String START_GLUE_POINT = "start-glue-point";
	public static final String START_SHAPE = "start-shape";
	public static final String CURVE = "curve";
	/**
	 * Ellipse attributes: KIND takes FULL, SECTION, CUT or ARC, and START_ANGLE and END_ANGLE
	 * bound the part drawn, counterclockwise in degrees, so 0 to 90 gives the upper right quarter.
	 */
	public static final String MEASURE = "measure";
	public static final String RX = "rx";
	public static final String RY = "ry";
	public static final String ELLIPSE = "ellipse";
	public static final String END_ANGLE = "end-angle";
	public static final String KIND = "kind";
	public static final String START_ANGLE = "start-angle";
	public static final String CUT = "cut";
	public static final String R = "r";
	/**
	 * With CONCAVE true a regular polygon is a star, CORNERS counts its points and SHARPNESS, a
	 * percentage, sets how deep the inner corners go, so 5 corners and 50% give a five-pointed
	 * star.
	 */
	public static final String REGULAR_POLYGON = "regular-polygon";
	public static final String CONCAVE = "concave";
	public static final String CORNERS = "corners";
	public static final String SHARPNESS = "sharpness";
	/**
	 * POLYLINE and POLYGON take POINTS as x,y pairs separated by spaces, such as "0,0 100,0
	 * 100,100", which a polygon closes and a polyline leaves open.
	 */
	public static final String CAPTION = "caption";
	public static final String CAPTION_POINT_X = "caption-point-x";
	public static final String CAPTION_POINT_Y = "caption-point-y";
	public static final String POLYLINE = "polyline";
	public static final String POINTS = "points";
	public static final String POLYGON = "polygon";
	public static final String G = "g";
	public static final String RESOURCE = "resource";
	public static final String LOCATOR = "locator";
	public static final String ARC = "arc";
	/**
	 * TAB_STOPS holds one TAB_STOP per stop, each with a POSITION and a TYPE of LEFT, CENTER,
	 * RIGHT or CHAR, where CHAR aligns on a given character such as a decimal point.
	 */
	public static final String TAB_STOPS = "tab-stops";
	public static final String TAB_STOP = "tab-stop";
	public static final String FONT_WEIGHT_ASIAN = "font-weight-asian";
	public static final String FONT_WEIGHT_COMPLEX = "font-weight-complex";
	public static final String TEXT_LINE_THROUGH_MODE = "text-line-through-mode";
	public static final String COLUMN = "column";
	public static final String ROW = "row";
	public static final String EXTENDED = "extended";
	public static final String OTHER = "other";
	public static final String ON_REQUEST = "onRequest";
	/**
	 * DASHED and DOT_DASHED are different strings from DASH and DOT_DASH above, so a value has to
	 * be compared with the constant of the attribute it came from.
	 */
	public static final String DASHED = "dashed";
	public static final String BASELINE = "baseline";
	public static final String DOT_DASHED = "dot-dashed";
	/**
	 * TEXT_UNDERLINE_WIDTH takes AUTO, BOLD, THIN, THICK or a length; TEXT_UNDERLINE_MODE with
	 * SKIP_WHITE_SPACE leaves gaps under spaces, while CONTINUOUS draws one unbroken line.
	 */
	public static final String TEXT_UNDERLINE_WIDTH = "text-underline-width";
	public static final String TEXT_UNDERLINE_MODE = "text-underline-mode";
	public static final String LINE_SPACING = "line-spacing";
	public static final String CONTINUOUS = "continuous";
	public static final String SKIP_WHITE_SPACE = "skip-white-space";
	public static final String AUTO = "auto";
	public static final String BOLD = "bold";
	public static final String THIN = "thin";
	public static final String THICK = "thick";
	/**
	 * TEXT_COMBINE puts LETTERS or LINES into one character cell, and TEXT_EMPHASIZE takes a mark
	 * such as ACCENT, DOT, CIRCLE or DISC placed ABOVE or BELOW. TEXT_SCALE is a width percentage,
	 * so 200% doubles each glyph's width.
	 */
	public static final String LETTER_KERNING = "letter-kerning";
	public static final String TEXT_BLINKING = "text-blinking";
	public static final String TEXT_COMBINE = "text-combine";
	public static final String TEXT_COMBINE_START_CHAR = "text-combine-start-char";
	public static final String TEXT_COMBINE_END_CHAR = "text-combine-end-char";
	public static final String TEXT_ROTATION_ANGLE = "text-rotation-angle";
	public static final String TEXT_ROTATION_SCALE = "text-rotation-scale";
	public static final String TEXT_EMPHASIZE = "text-emphasize";
	public static final String ACCENT = "accent";
	public static final String DOT = "dot";
	public static final String CIRCLE = "circle";
	public static final String DISC = "disc";
	public static final String ABOVE = "above";
	public static final String BELOW = "below";
	public static final String TEXT_SCALE = "text-scale";
	/**
	 * The hyphenation counts are minimum character counts, so remain 2 and push 2 forbid a break
	 * that leaves fewer than two letters on either line.
	 */
	public static final String CONDITION = "condition";
	public static final String LETTERS = "letters";
	public static final String LINES = "lines";
	public static final String HYPHENATE = "hyphenate";
	public static final String HYPHENATION_REMAIN_CHAR_COUNT = "hyphenation-remain-char-count";
	public static final String HYPHENATION_PUSH_CHAR_COUNT = "hyphenation-push-char-count";
	/**
	 * TEXT_ALIGN takes START, END, LEFT, RIGHT, CENTER or JUSTIFY, and TEXT_ALIGN_LAST sets the
	 * last line of a justified paragraph. WIDOWS and ORPHANS are line counts, so 2 keeps at least
	 * two lines of a paragraph together at a page top or bottom.
	 */
	public static final String TEXT_ALIGN = "text-align";
	public static final String TEXT_ALIGN_LAST = "text-align-last";
	public static final String JUSTIFY_SINGLE_WORD = "justify-single-word";
	public static final String KEEP_TOGETHER = "keep-together";
	public static final String WIDOWS = "widows";
	public static final String ORPHANS = "orphans";
	public static final String MARGINS = "margins";
	/**
	 * The leader attributes describe the fill drawn up to a tab stop, for example LEADER_TEXT "."
	 * for a dotted leader.
	 */
	public static final String POSITION = "position";
	public static final String CHAR = "char";
	public static final String LEADER_TYPE = "leader-type";
	public static final String LEADER_STYLE = "leader-style";
	public static final String LEADER_WIDTH = "leader-width";
	public static final String LEADER_COLOR = "leader-color";
	public static final String LEADER_TEXT = "leader-text";
	public static final String LEADER_TEXT_STYLE = "leader-text-style";
	/**
	 * Spacing of default tab stops, so 1.25cm puts them at 1.25cm, 2.5cm, 3.75cm and onward.
	 */
	public static final String TAB_STOP_DISTANCE = "tab-stop-distance";
	public static final String HYPHENATION_KEEP = "hyphenation-keep";
	public static final String HYPHENATION_LADDER_COUNT = "hyphenation-ladder-count";
	/**
	 * BREAK_BEFORE and BREAK_AFTER take tokens such as PAGE or COLUMN; TEXT_INDENT indents the
	 * first line and may be negative for a hanging indent.
	 */
	public static final String BREAK_BEFORE = "break-before";
	public static final String BREAK_AFTER = "break-after";
	public static final String TEXT_INDENT = "text-indent";
	public static final String AUTO_TEXT_INDENT = "auto-text-indent";
	public static final String DROP_CAP = "drop-cap";
	public static final String LENGTH = "length";
	public static final String REGISTER_TRUE = "register-true";
	public static final String BACKGROUND_IMAGE = "background-image";
	public static final String FILTER_NAME = "filter-name";
	public static final String NEW = "new";
	public static final String REPLACE = "replace";
	/**
	 * Column layout: COLUMN_COUNT with COLUMN_GAP sets equal columns, so two columns with a 1cm
	 * gap in a 17cm area are each 8cm wide.
	 */
	public static final String COLUMNS = "columns";
	public static final String COLUMN_COUNT = "column-count";
	public static final String COLUMN_GAP = "column-gap";
	public static final String KEEP_WITH_NEXT = "keep-with-next";
	public static final String NUMBER_LINES = "number-lines";
	public static final String LINE_NUMBER = "line-number";
	/**
	 * TEXT_AUTOSPACE with IDEOGRAPH_ALPHA adds space between ideographic and Latin characters, and
	 * PUNCTUATION_WRAP with HANGING lets punctuation hang past the margin.
	 */
	public static final String TEXT_AUTOSPACE = "text-autospace";
	public static final String IDEOGRAPH_ALPHA = "ideograph-alpha";
	public static final String PUNCTUATION_WRAP = "punctuation-wrap";
	public static final String HANGING = "hanging";
	public static final String LINE_BREAK = "line-break";
	public static final String STRICT = "strict";
	public static final String VERTICAL_ALIGN = "vertical-align";
	public static final String WRITING_MODE_AUTOMATIC = "writing-mode-automatic";
	public static final String SNAP_TO_LAYOUT_GRID = "snap-to-layout-grid";
	/**
	 * A percentage that mirrors opacity, so 25% transparency means 75% opacity.
	 */
	public static final String BACKGROUND_TRANSPARENCY = "background-transparency";
	public static final String PAGE_NUMBER = "page-number";
	public static final String RUBY_PROPERTIES = "ruby-properties";
	public static final String RUBY_POSITION = "ruby-position";
	/**
	 * Takes values such as LEFT, CENTER, RIGHT, DISTRIBUTE_LETTER or DISTRIBUTE_SPACE.
	 */
	public static final String RUBY_ALIGN = "ruby-align";
	public static final String DISTRIBUTE_LETTER = "distribute-letter";
	public static final String DISTRIBUTE_SPACE = "distribute-space";
	public static final String SECTION_PROPERTIES = "section-properties";
	public static final String EDITABLE = "editable";
	public static final String PROTECT = "protect";
	public static final String END_INDENT = "end-indent";
	public static final String START_INDENT = "start-indent";
	public static final String SPACE_AFTER = "space-after";
	public static final String REL_WIDTH = "rel-width";
	public static final String COLUMN_SEP = "column-sep";
	/**
	 * When true, columns are filled one after another instead of being evened out.
	 */
	public static final String DONT_BALANCE_TEXT_COLUMNS = "dont-balance-text-columns";
	public static final String MAY_BREAK_BETWEEN_ROWS = "may-break-between-rows";
	public static final String ALIGN = "align";
	/**
	 * Takes COLLAPSING or SEPARATING, which decide whether adjacent cell borders merge into one or
	 * stay apart.
	 */
	public static final String BORDER_MODEL = "border-model";
	public static final String COLLAPSING = "collapsing";
	public static final String SEPARATING = "separating";
	public static final String TABLE_PROPERTIES = "table-properties";
	public static final String TABLE_COLUMN_PROPERTIES = "table-column-properties";
	public static final String TABLE_ROW_PROPERTIES = "table-row-properties";
	public static final String COLUMN_WIDTH = "column-width";
	/**
	 * Uses a star weight, so columns of "1*" and "3*" split the width one quarter to three
	 * quarters.
	 */
	public static final String REL_COLUMN_WIDTH = "rel-column-width";
	public static final String USE_OPTIMAL_COLUMN_WIDTH = "use-optimal-column-width";
	public static final String MIN_ROW_HEIGHT = "min-row-height";
	public static final String ROW_HEIGHT = "row-height";
	public static final String USE_OPTIMAL_ROW_HEIGHT = "use-optimal-row-height";
	public static final String TABLE_CELL_PROPERTIES = "table-cell-properties";
	public static final String WRAP = "wrap";
	public static final String NO_WRAP = "no-wrap";
	/**
	 * Takes NONE, HIDDEN_AND_PROTECTED, PROTECTED, FORMULA_HIDDEN or the two-word
	 * PROTECTED_FORMULA_HIDDEN.
	 */
	public static final String CELL_PROTECT = "cell-protect";
	public static final String FORMULA_HIDDEN = "formula-hidden";
	public static final String HIDDEN_AND_PROTECTED = "hidden-and-protected";
	/**
	 * Holds two tokens separated by a space. Comparing a whole attribute with equals matches only
	 * this exact pair in this order, while splitting on whitespace gives "protected" and
	 * "formula-hidden", which equal PROTECTED and FORMULA_HIDDEN.
	 */
	public static final String PROTECTED_FORMULA_HIDDEN = "protected formula-hidden";
	public static final String DECIMAL_PLACES = "decimal-places";
	/**
	 * DIAGONAL_BL_TR runs from bottom-left to top-right and DIAGONAL_TL_BR from top-left to
	 * bottom-right; the widths forms hold three widths as border line widths do.
	 */
	public static final String DIAGONAL_BL_TR = "diagonal-bl-tr";
	public static final String DIAGONAL_TL_BR = "diagonal-tl-br";
	public static final String DIAGONAL_BL_TR_WIDTHS = "diagonal-bl-tr-widths";
	public static final String DIAGONAL_TL_BR_WIDTHS = "diagonal-tl-br-widths";
	public static final String PRINT_CONTENT = "print-content";
	public static final String REPEAT_CONTENT = "repeat-content";
	public static final String ROTATION_ALIGN = "rotation-align";
	public static final String ROTATION_ANGLE = "rotation-angle";
	public static final String SHRINK_TO_FIT = "shrink-to-fit";
	/**
	 * Takes FIX or VALUE_TYPE, the latter aligning cell content by its type instead of a fixed
	 * setting.
	 */
	public static final String TEXT_ALIGN_SOURCE = "text-align-source";
	public static final String FIX = "fix";
	public static final String VALUE_TYPE = "value-type";
	/**
	 * Table template element names, each naming a style for a region such as the first row or the
	 * banded odd and even rows; the four corner names cover cells where a first or last row meets
	 * a first or last column.
	 */
	public static final String TABLE_TEMPLATE = "table-template";
	public static final String EVEN_COLUMNS = "even-columns";
	public static final String EVEN_ROWS = "even-rows";
	public static final String FIRST_COLUMN = "first-column";
	public static final String FIRST_ROW = "first-row";
	public static final String LAST_COLUMN = "last-column";
	public static final String LAST_ROW = "last-row";
	public static final String ODD_COLUMNS = "odd-columns";
	public static final String ODD_ROWS = "odd-rows";
	public static final String FIRST_ROW_END_COLUMN = "first-row-end-column";
	public static final String FIRST_ROW_START_COLUMN = "first-row-start-column";
	public static final String LAST_ROW_END_COLUMN = "last-row-end-column";
	public static final String LAST_ROW_START_COLUMN = "last-row-start-column";
	public static final String PARAGRAPH_STYLE_NAME = "paragraph-style-name";
	public static final String HANDOUT_MASTER = "handout-master";
	public static final String COPY_OF = "copy-of";
	/**
	 * Holds the same string as Z_INDEX, so both match one attribute, and they cannot both be case
	 * labels in one string switch, since duplicate labels do not compile.
	 */
	public static final String FRAME_Z_INDEX = "z-index";
	/**
	 * CLASS takes values such as TITLE, OUTLINE, DATE_TIME, FOOTER or HEADER, and
	 * USER_TRANSFORMED, when true, marks a placeholder moved or resized by the user.
	 */
	public static final String CLASS = "class";
	public static final String DATE_TIME = "date-time";
	public static final String FOOTER = "footer";
	public static final String HEADER = "header";
	public static final String USER_TRANSFORMED = "user-transformed";
	public static final String TEXT_BOX = "text-box";
	/**
	 * Links a text box to the next box its text flows into.
	 */
	public static final String CHAIN_NEXT_NAME = "chain-next-name";
	public static final String CORNER_RADIUS = "corner-radius";
	public static final String MAX_HEIGHT = "max-height";
	public static final String MAX_WIDTH = "max-width";
	public static final String MIN_HEIGHT = "min-height";
	public static final String MIN_WIDTH = "min-width";
	public static final String P = "p";
	public static final String SPAN = "span";
	/**
	 * Names a conditional style used in place of STYLE_NAME when its conditions hold.
	 */
	public static final String COND_STYLE_NAME = "cond-style-name";
	/**
	 * RDFa-style metadata attributes: ABOUT names the subject, PROPERTY the predicate, CONTENT a
	 * literal value and DATATYPE its type.
	 */
	public static final String ABOUT = "about";
	public static final String CONTENT = "content";
	public static final String DATATYPE = "datatype";
	public static final String PROPERTY = "property";
	/**
	 * PAGE_ADJUST offsets a page number field, and SELECT_PAGE takes CURRENT, NEXT or PREVIOUS, so
	 * on page 4 with PREVIOUS the field shows 3.
	 */
	public static final String PAGE_ADJUST = "page-adjust";
	public static final String CURRENT = "current";
	public static final String NEXT = "next";
	public static final String PREVIOUS = "previous";
	public static final String SELECT_PAGE = "select-page";
	public static final String PAGE_THUMBNAIL = "page-thumbnail";
	/**
	 * Anchor type that keeps a frame inline, moving with the characters around it.
	 */
	public static final String AS_CHAR = "as-char";
	public static final String FRAME = "frame";
	/**
	 * Handle attributes: HANDLE_POSITION places the handle and may use equation references, and
	 * the range attributes clamp it, so a handle dragged past HANDLE_RANGE_X_MAXIMUM stops there.
	 */
	public static final String HANDLE = "handle";
	public static final String HANDLE_MIRROR_HORIZONTAL = "handle-mirror-horizontal";
	public static final String HANDLE_MIRROR_VERTICAL = "handle-mirror-vertical";
	public static final String HANDLE_RADIUS_RANGE_MAXIMUM = "handle-radius-range-maximum";
	public static final String HANDLE_RADIUS_RANGE_MINIMUM = "handle-radius-range-minimum";
	public static final String HANDLE_RANGE_X_MAXIMUM = "handle-range-x-maximum";
	public static final String HANDLE_RANGE_X_MINIMUM = "handle-range-x-minimum";
	public static final String HANDLE_RANGE_Y_MAXIMUM = "handle-range-y-maximum";
	public static final String HANDLE_RANGE_Y_MINIMUM = "handle-range-y-minimum";
	public static final String HANDLE_SWITCHED = "handle-switched";
	public static final String HANDLE_POSITION = "handle-position";
	public static final String IMAGE = "image";
	public static final String LIST = "list";
	public static final String LIST_ITEM = "list-item";
	public static final String AUTO_GROW_WIDTH = "auto-grow-width";
	public static final String AUTO_GROW_HEIGHT = "auto-grow-height";
	/**
	 * DISPLAY_LEVELS sets how many parent numbers are shown, so 3 at the third level shows
	 * "1.2.3", and START_VALUE is the first number.
	 */
	public static final String LIST_LEVEL_STYLE_NUMBER = "list-level-style-number";
	public static final String DISPLAY_LEVELS = "display-levels";
	public static final String START_VALUE = "start-value";
	/**
	 * Either a length or a percentage of the normal height, so 150% spaces lines one and a half
	 * times apart.
	 */
	public static final String LINE_HEIGHT = "line-height";
	public static final String S = "s";
	public static final String C = "c";
}
