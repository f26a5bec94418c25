/*
 * Matches child elements against the particles of a Criteria in any order, each particle at most
 * once. visit finds the particle whose element has the given local name and namespace and records
 * it in matched. collect offers the particles not yet matched as candidates. isSatisfied and
 * checkCondition decide from matched whether every required particle has appeared.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.DecimalNumber;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.support.support.common.common.common.lang.support.CollectionIterators;

import java.util.Iterator;

class ItemMatcher extends BaseDerivation
{

	Criteria source;
	private ArrayList matched;

	public ItemMatcher(Criteria criteria, ParseContext context)
	{
		super(context);
		matched = new ArrayList();
		source = criteria;
	}

	public void collect(ArrayList list)
	{
		Iterator iterator = CollectionIterators.iterate(source.getParticles());

		Candidate candidate;

		while (iterator.hasNext())
		{
			candidate = (Candidate) iterator.next();
			if (!matched.contains(candidate))
				list.addItem(candidate);
		}
	}

	/**
	 * An empty particle list or an unknown name fails, and so does a name whose particle is
	 * already in matched, which rejects repeats. On a hit, the particle becomes the context's
	 * current particle, advance(1) is called and this matcher stays active.
	 */
	public BaseDerivation visit(String name, String ns)
	{
		if (source.getParticles().size() == 0)
			return BaseDerivation.failure();


		for (int i = 0; i < source.getParticles().size(); i++)
		{
			ParticleSet particle = (ParticleSet) source.getParticles().itemAt(i);

			if (StringHelper.equalsString(particle.getElement().getLocalName(), name) && StringHelper.equalsString(particle.getElement().getNamespaceUri(), ns))
			{
				if (matched.contains(particle))
					return BaseDerivation.failure();

				matched.addItem(particle);
				getContext().particle = particle;
				advance(1);
				return this;
			}
		}

		return BaseDerivation.failure();
	}

	/**
	 * With an unbounded source or a minOccurs of 0, the set is satisfied even when empty.
	 * Otherwise each particle whose minOccurs is above 0 must be in matched. With A required and B
	 * optional, matching A alone passes and matching B alone fails.
	 */
	public boolean isSatisfied()
	{
		if (source.isUnbounded() || DecimalNumber.equals2(source.getMinOccurs(), DecimalNumber.fromInt32(0)))
			return true;

		if (DecimalNumber.greaterThan(source.getMinOccurs(), DecimalNumber.fromInt32(0)) && matched.size() == 0)
			return false;

		if (source.getParticles().size() == matched.size())
			return true;

		ParticleSet particle;

		for (int i = 0; i < source.getParticles().size(); i++)
		{
			particle = (ParticleSet) source.getParticles().itemAt(i);
			if (DecimalNumber.greaterThan(particle.getMinOccurs(), DecimalNumber.fromInt32(0)) && !matched.contains(particle))
				return false;
		}

		return true;
	}

	/**
	 * Like isSatisfied but without its early checks for an empty or complete match, so the result
	 * rests only on the required-particle loop.
	 */
	boolean checkCondition()
	{
		if (source.isUnbounded() || DecimalNumber.equals2(source.getMinOccurs(), DecimalNumber.fromInt32(0)))
			return true;


		for (int i = 0; i < source.getParticles().size(); i++)
		{
			ParticleSet particle = (ParticleSet) source.getParticles().itemAt(i);

			if (DecimalNumber.greaterThan(particle.getMinOccurs(), DecimalNumber.fromInt32(0)) && !matched.contains(particle))
				return false;
		}

		return true;
	}
}
