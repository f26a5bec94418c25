package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Collects several page settings from one combined command; -10 in any numeric field means the
 * value was not given.
 */
public class PageParameters extends Token
{
	private int columnCount = -10;
	private int horizontalPitch = -10;
	private int verticalPitch = -10;
	private float charPitch = -10;
	private float linePitch = -10;
	private int linesPerPage = -10;
	private float fontSize = -10;
	private int topMargin = -10;
	private int printDirection = -10;
	/**
	 * consume never sets these two; only their setters change them.
	 */
	private float leftMarginPos = -10;
	private float rightMarginPos = -10;
	/**
	 * Null until setFontName is called, since consume never sets it.
	 */
	private String fontName;

	@Override
	public final int consume(String str)
	{
		// Skips the two leading characters; the rest is read as digit runs, each ended by a letter
		// that picks the field.
		char[] buf = str.substring(2).toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char c : buf)
		{
			// A letter ends the current number; a letter not listed below, or one with no digits
			// before it, just discards it.
			if (Character.isLetter(c))
			{
				if (sb.length() != 0)
				{
					switch (c)
					{
						case 'a':
						case 'A':
							// Integer fields throw NumberFormatException if their digits include a
							// '.'.
							columnCount = Integer.parseInt(sb.toString());
							break;
						case 'h':
						case 'H':
							horizontalPitch = Integer.parseInt(sb.toString());
							break;
						case 'o':
						case 'O':
							verticalPitch = Integer.parseInt(sb.toString());
							break;
						case 'e':
						case 'E':
							charPitch = Float.parseFloat(sb.toString());
							break;
						case 'f':
						case 'F':
							linePitch = Float.parseFloat(sb.toString());
							break;
						case 'l':
						case 'L':
							linesPerPage = Integer.parseInt(sb.toString());
							break;
						case 'c':
						case 'C':
							fontSize = Float.parseFloat(sb.toString());
							break;
						case 'd':
						case 'D':
							topMargin = Integer.parseInt(sb.toString());
							break;
						case 'p':
						case 'P':
							printDirection = Integer.parseInt(sb.toString());
							break;
					}
				}
				// A fresh number starts after every letter, so digits never carry across
				// parameters.
				sb = new StringBuilder();
			}
			else if ((Character.isDigit(c) || (c == '.')))
			{
				// Signs and other characters are dropped, so "-5a" sets columnCount to 5.
				sb.append(c);
			}
		}

		// Digits after the final letter are never assigned.
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Passes this object; fields still at -10 mean the value was absent.
		composer.setPageParameters(this);
	}

	@Override
	public String toString()
	{
		//  &l[pcolumn]a
		//  [pcolumn]h
		//  [prow]o
		//  [cpitch]e
		//  [lpitch]f
		//  [plength]l
		//  [fontsize]c
		//  [offset]d
		//  [orientation]p

		// string to build command in
		StringBuilder buf = new StringBuilder(escapeLabel);
		// Fields are written in the fixed order a, h, o, e, f, l, c, d, p, whatever order they
		// were read in.
		buf.append('&');
		buf.append('l');

		// &l[pcolumn]a
		if (this.columnCount != -10)
		{
			buf.append(this.columnCount);
			buf.append('a');
		}
		// [pcolumn]h
		if (this.horizontalPitch != -10)
		{
			buf.append(this.horizontalPitch);
			buf.append('h');
		}
		// [prow]o
		if (this.verticalPitch != -10)
		{
			buf.append(this.verticalPitch);
			buf.append('o');
		}
		// [cpitch]e
		if (this.charPitch != -10)
		{
			buf.append(formatNumber(this.charPitch, fineFormat));
			buf.append('e');
		}
		// [lpitch]f
		if (this.linePitch != -10)
		{
			buf.append(formatNumber(this.linePitch, fineFormat));
			buf.append('f');
		}
		// [plength]l
		if (this.linesPerPage != -10)
		{
			buf.append(this.linesPerPage);
			buf.append('l');
		}
		// [fontsize]c
		if (this.fontSize != -10)
		{
			buf.append(formatNumber(this.fontSize, fineFormat));
			buf.append('c');
		}
		// [offset]d
		if (this.topMargin != -10)
		{
			buf.append(this.topMargin);
			buf.append('d');
		}
		// [orientation]p
		if (this.printDirection != -10)
		{
			buf.append(this.printDirection);
			buf.append('p');
		}

		// make last symbol up case
		char last = buf.charAt(buf.length() - 1);
		// For example, columnCount 2 and linesPerPage 60 give escapeLabel + "&l2a60L"; with
		// nothing set the result ends in "&L".
		buf.replace(buf.length() - 1, buf.length(), String.valueOf(Character.toUpperCase(last)));
		// return string
		return buf.toString();
	}

	/**
	 Returns number of columns per page.

	 @return Returns number of columns per page.
	 */
	public final int getColumnCount()
	{
		return this.columnCount;
	}

	public final void setColumnCount(int value)
	{
		this.columnCount = value;
	}

	/**
	 Returns horizontal pitch.

	 @return Returns horizontal pitch.
	 */
	public final int getHorizontalPitch()
	{
		return this.horizontalPitch;
	}

	public final void setHorizontalPitch(int value)
	{
		this.horizontalPitch = value;
	}

	/**
	 Returns vertical pitch.

	 @return Returns vertical pitch.
	 */
	public final int getVerticalPitch()
	{
		return this.verticalPitch;
	}

	public final void setVerticalPitch(int value)
	{
		this.verticalPitch = value;
	}

	/**
	 Returns character pitch.

	 @return Returns character pitch.
	 */
	public final float getCharPitch()
	{
		return this.charPitch;
	}

	public final void setCharPitch(float value)
	{
		this.charPitch = value;
	}

	/**
	 Returns line pitch.

	 @return Returns line pitch.
	 */
	public final float getLinePitch()
	{
		return this.linePitch;
	}

	/**
	 Returns number of lines per page.

	 @return Returns number of lines per page.
	 */
	public final int getLinesPerPage()
	{
		return this.linesPerPage;
	}

	/**
	 Returns font size.

	 @return Returns font size.
	 */
	public final float getFontSize()
	{
		return this.fontSize;
	}

	/**
	 Returns top margin.

	 @return Returns top margin.
	 */
	public final int getTopMargin()
	{
		return this.topMargin;
	}

	/**
	 Returns print direction.

	 @return Returns print direction.
	 */
	public final int getPrintDirection()
	{
		return this.printDirection;
	}

	/**
	 Gets left margin position.
	 */
	public final float getLeftMarginPos()
	{
		return leftMarginPos;
	}

	/**
	 Sets left margin position.
	 */
	public final void setLeftMarginPos(float leftMarginPos)
	{
		this.leftMarginPos = leftMarginPos;
	}

	/**
	 Gets right margin position.
	 */
	public final float getRightMarginPos()
	{
		return rightMarginPos;
	}

	public final void setRightMarginPos(float rightMarginPos)
	{
		this.rightMarginPos = rightMarginPos;
	}

	/**
	 Returns font name.

	 @return Returns font name.
	 */
	public final String getFontName()
	{
		return fontName;
	}

	public final void setFontName(String token)
	{
		this.fontName = token;
	}
}
