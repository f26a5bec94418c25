package com.belvovio.viewer.results;

import java.io.Serializable;

/**
 * Defines an information about the character on the page.
 */
public interface Character
extends TextElement<java.lang.Character>, Serializable
{
	
}
