package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;

import java.util.Iterator;

//-----------------------------------------------------------------------------------------------
/**
 Represents group of effects that can be interactively triggered on click on a specify shape. 
*/ 
public class SequencesEx implements IEnumerable 
{
	private ArrayList items = new ArrayList();
	TimeLineEx timeLine;

	SequencesEx(TimeLineEx timeLine) 
	{
		this.timeLine = timeLine;
	}

/**
 Returns the number of sequences.
 <p><b>Value:</b>the number of sequences.</p>
*/
	public int getCount() 
	{
		return items.size();
	}

/**
 Adds a sequence to the time line.
 <p><b>Param:</b><b>trigger</b>Shape that will trigger sequence on mouse click.</p>
 <p><b>returns:</b>Adedd sequence</p>
*/
	public SequenceEx add(ShapeEx trigger) 
	{
		// The new sequence shares this collection's time line.
		SequenceEx sequence = new SequenceEx(timeLine);
		sequence.setTriggerShape(trigger);
		// add and insert both set trigger type 4, so keep them matching.
		sequence.triggerType = 4; 
		items.addItem(sequence);
		return sequence;
	}

	SequenceEx insert(int index, ShapeEx trigger) 
	{
		SequenceEx sequence = new SequenceEx(timeLine);
		sequence.setTriggerShape(trigger);
		sequence.triggerType = 4; 
		// index is passed straight to insertItem, so it must lie within 0..getCount().
		items.insertItem(index, sequence);
		return sequence;
	}

/**
 Removes a sequence.
 <p><b>Param:</b><b>sequence</b>Sequence to remove.</p>
*/
	public void remove(SequenceEx sequence) 
	{
		// Removes by reference; the caller's SequenceEx must be the stored instance.
		items.removeItem(sequence);
	}

/**
 Removes a sequence at the specified index.
 <p><b>Param:</b><b>index</b>Zero-based index.</p>
*/
	public void removeAt(int index) 
	{
		items.removeAt(index);
	}

/**
 Removes all sequence from the seqyence collection.
*/
	public void clear() 
	{
		items.clear();
	}

/**
 Gets sequence by index
 <p><b>Param:</b><b>index</b>Index of the sequence</p>
 <p><b>Value:</b>Sequence abject</p>
*/
	public SequenceEx get_Item(int index) 
	{
		return (SequenceEx) items.get_Item(index);
	}

/**
 Returns an enumerator to iterate trough the collection.
*/ 
	public IEnumerator iterator_3() 
	{
		return items.iterator_3();
	}

/**
 Returns an enumerator to iterate trough the collection.
*/  
	public Iterator iterator_2() 
	{
		// Compiles because IEnumerator is an Iterator; both methods walk the items in the same
		// order.
		return iterator_3();
	}
}
