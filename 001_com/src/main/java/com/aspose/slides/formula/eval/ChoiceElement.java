/*
 * Represents a member whose value may take one of several alternatives, and picks, names and
 * compares those alternatives. resolveType works out once whether every alternative shares one
 * element of schema kind 3, and hasType reports that result. selectAlternative picks an
 * alternative in one of three ways: it returns the only one, reads a choice array from the owner,
 * or matches the value's runtime type. buildPath writes a bracketed path and a namespace into
 * one-element output arrays.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.internal.internal.system.system.system.util.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.util.internal.LongKeys;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;

import java.util.Iterator;

class ChoiceElement extends MemberBase
{
	public boolean hasType()
	{
		return resolveType() != null;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String value)
	{
		memberName = value;
	}

	/**
	 * Set on the first resolveType call so the outcome, null included, is computed only once;
	 * setAlternatives does not clear it.
	 */
	private boolean resolved;

	private Element resolvedType;

	public Element resolveType()
	{
		if (resolved)
		{
			return resolvedType;
		}
		else
		{
			resolved = true;
			// The first alternative supplies the candidate element, so the list must not be empty.
			resolvedType = ((Alternative) alternatives.get_Item(0)).getElement();

			if (resolvedType == null)
			{
				return null;
			}

			// A candidate whose schema type kind is not 3 is dropped, and null is cached.
			if (resolvedType.getSchemaType().getKind() != 3)
			{
				resolvedType = null;
				return null;
			}

			Iterator iterator = com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators.iterator(alternatives);
			// Compared by reference, starting again with the first alternative; one alternative
			// that points at a different Element instance makes the cached result null.
			while (iterator.hasNext())
			{
				Alternative alt = (Alternative) iterator.next();
				if (alt.getElement() != resolvedType)
				{
					resolvedType = null;
					return null;
				}
			}
			return resolvedType;
		}
	}

	public AlternativeList getAlternatives()
	{
		return alternatives;
	}

	public void setAlternatives(AlternativeList value)
	{
		alternatives = value;
	}

    private AlternativeList alternatives;
    private String memberName;

	public Alternative selectAlternative(Object owner, int index, Object value)
	{
		// A single alternative is returned without looking at the index or the value.
		if (alternatives.size() == 1)
		{
			return (Alternative) alternatives.get_Item(0);
		}

		// An index of -1 or a missing member name skips the choice array and falls back to
		// matching the value's type.
		if (memberName != null && index != -1)
		{
			Object[] array = (Object[]) ChoiceHelper.getChoices(owner, memberName);
			// Example: a two-element choice array with index 2 throws instead of returning null.
			if (array == null || index >= array.length)
			{
				throw new InvalidOperationException(StringHelper.concatAll(new String[]{"Invalid or missing choice enum value in member '", memberName, "'."}));
			}
			Object choice = array[index];
			// Enum choices become the key of their enum value before they are compared with each
			// alternative's value.
			if (choice instanceof EnumBase)
			{
				choice = LongKeys.toKey(((EnumBase) choice).get_Value());
			}

			Iterator iterator = com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators.iterator(alternatives);
			while (iterator.hasNext())
			{
				Alternative alternative = (Alternative) iterator.next();
				// Alternatives with no value are skipped, and the first whose value equals the
				// choice wins.
				if (alternative.getValue() != null && alternative.getValue().equals(choice))
				{
					return alternative;
				}
			}
		}
		else if (value != null)
		{
			TypeInfo valueType = ObjectHelper.getType(value);
			Iterator iterator = com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators.iterator(alternatives);
			while (iterator.hasNext())
			{
				Alternative alternative = (Alternative) iterator.next();
				if (alternative.getTypeDescriptor().getTypeInfo() == valueType)
				{
					return alternative;
				}
			}
		}
		// Also reached when the index path finds no equal value, or when there is no usable index
		// and the value is null.
		return null;
	}

	public Alternative findAlternative(String name, String ns)
	{
		Iterator iterator = com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators.iterator(alternatives);
		while (iterator.hasNext())
		{
			Alternative alt = (Alternative) iterator.next();
			// Both name and namespace must be equal; the first alternative that meets both is
			// returned.
			if (StringHelper.equalsString(alt.getName(), name) && StringHelper.equalsString(alt.getNamespace(), ns))
			{
				return alt;
			}
		}
		return null;
	}

	public Alternative findDefaultAlternative()
	{
		Iterator iterator = com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators.iterator(alternatives);
		while (iterator.hasNext())
		{
			Alternative alt = (Alternative) iterator.next();
			if (alt.isDefault())
			{
				return alt;
			}
		}
		return null;
	}

	public String getTypeName()
	{
		Alternative a0 = (Alternative) alternatives.get_Item(0);
		if (a0.getElement() != null)
		{
			return TypeNames.nameOf(a0.getElement().getClassName());
		}
		else
		{
			return TypeNames.nameOf(a0.getTypeDescriptor().getName());
		}
	}

	public void buildPath(int index, String[] path, String[] _namespace)
	{
		String append = "[]";
		// Example: index -1 leaves the suffix "[]"; any other index is formatted between the
		// brackets.
		if (index != -1)
		{
			append = StringHelper.concatObjects(new Object[]{"[", BitMath.formatIndex(index), "]"});
		}

		Alternative alternative = (Alternative) alternatives.get_Item(0);
		// For kind 3, the first alternative's element member is cast to ChoiceElement and asked
		// for its own path with index -1. Its name therefore gets "[]" before this level's suffix
		// is added, and the nested call fills _namespace.
		if (alternative.getTypeDescriptor().getKind() == 3)
		{
			ChoiceElement choice = (ChoiceElement) alternative.getElement().getMember();
			String[] buffer = new String[]{null};

			choice.buildPath(-1, buffer, _namespace);
			String buildPath0 = buffer[0];
			path[0] = StringHelper.concatAll(new String[]{buildPath0, append});
		}
		else if (alternative.getElement() != null)
		{
			path[0] = StringHelper.concatAll(new String[]{alternative.getElement().getClassName(), append});
			_namespace[0] = alternative.getElement().getName();
		}
		else
		{
			path[0] = StringHelper.concatAll(new String[]{alternative.getTypeDescriptor().getName(), append});
			_namespace[0] = alternative.getTypeNamespace();
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		ChoiceElement other = obj instanceof ChoiceElement ? (ChoiceElement) obj : null;
		if (other == null)
			return false;

		if (alternatives.size() != other.alternatives.size())
			return false;

		// Order matters: the same alternatives in a different order compare unequal.
		for (int i = 0; i < alternatives.size(); i++)
		{
			if (!alternatives.get_Item(i).equals(other.alternatives.get_Item(i)))
				return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}
}
