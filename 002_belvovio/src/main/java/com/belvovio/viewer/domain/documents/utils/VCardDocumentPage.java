/*
 * Holds a page number and a mutable list of card numbers; the list starts empty and the setter
 * stores the caller's list reference as given.
 */
package com.belvovio.viewer.domain.documents.utils;

import java.util.ArrayList;
import java.util.List;

public class VCardDocumentPage
{
	public int getPageNumber()
	{
		return mPageNumber;
	}
	
	public void setPageNumber(int pageNumber)
	{
		mPageNumber = pageNumber;
	}
	
	public List<Integer> getCardsNumbers()
	{
		return CardsNumbers;
	}
	
	public void setCardsNumbers(List<Integer> cardsNumbers) { CardsNumbers = cardsNumbers; }
	
	private int mPageNumber;
	private List<Integer> CardsNumbers = new ArrayList<>();
}
