package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.ObjectHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Represents Collection of Dates for calendar recurring
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class DateCollection extends ArrayList
{

	DateCollection() {
	}

	DateCollection (DateCollection collection){
		super(collection);
	}
	
	// Elements are stored as DateTimeValue, and getItem converts one to Date on each call.
	DateTimeValue getRaw(int index){
		return (DateTimeValue)super.get(index);
	}

	void setRaw(int index, DateTimeValue value) {
		super.set(index, value.copy());
	}
	
	
	/**
	 * Gets the date at the given index.
	 *
	 * @param index the index
	 * @return the java.util. date
	 */
	public Date getItem(int index) {
		return getRaw(index).toDate();
	}

	/**
	 * Sets the date at the given index.
	 *
	 * @param index the index
	 * @param value the new item
	 */
	public void setItem(int index, Date value) {
		setRaw(index, DateTimeValue.fromDate(value));
	}

    /**
     * This method compares this collection with another by its values.
     * Dates in this collection are compared by values and count, in any order.
     *
     * @param other  the other
     * @return true, if equals
     */
    public boolean equals(DateCollection other){
        // The comparison ignores order but respects duplicates. Each element of this must match a
        // distinct, still-unused element of a copy of other, so [a, a, b] and [a, b, b] differ.
        // Matches are removed from the copy only, and the cost grows with the square of the size.
        if (ObjectHelper.referenceEquals(null, other)){return false;}
        if (ObjectHelper.referenceEquals(this, other)){return true;}
        if (this.size() != other.size()){return false;}

        DateCollection tempCollection = new DateCollection(other);

        for (int i = 0; i < this.size(); i++){
            boolean equals = false;
            for (int j = 0; j < tempCollection.size(); j++){
                if (this.getRaw(i).equals(tempCollection.getRaw(j).copy())){
                    equals = true;
                    tempCollection.remove(j);
                    break; 
                }
            }
            if (!equals){
                return false; 
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)){return false;}
        if (ObjectHelper.referenceEquals(this, obj)){return true;}
        // Only the exact class qualifies, so a subclass never compares equal.
        if (ObjectHelper.getType(obj) != DateCollection.class){return false;}
        return this.equals((DateCollection)obj);
    }

    @Override
    public int hashCode()
    {
        // A constant hash keeps it consistent with the order-insensitive equals.
        return 0;
    }
}
