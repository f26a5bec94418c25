/*
 * Matches a particle set by term name and namespace and checks its occurrence count against its
 * bounds. findDerivation tries the set itself, then each child; applyDerivation records the match
 * and picks the next state from the count. addOccurrence appends a copy with bounds reduced by the
 * count used, and isValid tests both bounds.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.DecimalNumber;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.internal.eval.eval.eval.util.internal.ExceptionHelper;
import com.aspose.slides.internal.internal.eval.eval.eval.util.internal.ExceptionInfo;

class ParticleDerivation  extends BaseDerivation implements Cloneable {

    ParticleSet particleSet;

    public ParticleDerivation(ParticleSet particleSet, ParseContext parseContext)
    {
        super(parseContext);
        this.particleSet = particleSet;
    }


    private String getSourceName()
    {
        return particleSet.getTerm().getName();
    }

    private String getTargetName()
    {
        return particleSet.getTerm().getNamespace();
    }

    public void addOccurrence(ArrayList particles)
    {
        ParticleSet particle = (ParticleSet) particleSet.copy();

        // minOccurs is reduced by the count already seen and clamped at zero: with minOccurs 3 and
        // 5 occurrences, 3 - 5 = -2 becomes 0.
        DecimalNumber simplifiedMinOccurs = DecimalNumber.difference(particleSet.getMinOccurs(),DecimalNumber.fromInt32(getOccurrences()));
        particle.setMinOccurs(DecimalNumber.greaterThan(simplifiedMinOccurs, DecimalNumber.fromInt32(0))
            ? simplifiedMinOccurs
            : DecimalNumber.fromInt32(0));

        // A maximum equal to DecimalNumber.MAX_VALUE is written as the text "unbounded" instead of
        // being reduced.
        if (DecimalNumber.equals2(particleSet.getMaxOccurs(),DecimalNumber.MAX_VALUE))
        {
            particle.setMaxOccursText("unbounded");

        }
        else
        {
            // Otherwise the remaining maximum is maxOccurs minus the count, for example 4 - 1 = 3.
            particle.setMaxOccurs(DecimalNumber.difference(particleSet.getMaxOccurs(),DecimalNumber.fromInt32(getOccurrences())));
        }
        particles.addItem(particle);
    }

    public BaseDerivation findDerivation(String sourceName, String targetName)
    {
        // The set itself matches only when both strings are equal and it is not empty; an empty
        // set falls through to the child scan.
        if (StringHelper.equalsString(getSourceName(),sourceName) && StringHelper.equalsString(getTargetName(),targetName) && !particleSet.isEmpty())
        {

            return applyDerivation(particleSet);
        }

        for (int i = 0; i < particleSet.getParticles().size(); i++)
        {
            ParticleSet particle = (ParticleSet)particleSet.getParticles().get_Item(i);
            if (StringHelper.equalsString(particle.getTerm().getName(),sourceName) && StringHelper.equalsString(particle.getTerm().getNamespace(),targetName))
            {
                return applyDerivation(particle);
            }
        }

        return getNone();

    }

    private BaseDerivation applyDerivation(ParticleSet particle)
    {
        // Depth is raised and matchedParticle recorded even when the count check below then
        // returns getNone().
        setDepth (getDepth()+ 1);
        getResult().matchedParticle = particle;

        // Over maxOccurs gives getNone(), exactly at maxOccurs gives the result with its depth set
        // from Candidate.getCount(), and below it this derivation is returned to keep matching.
        if (DecimalNumber.greaterThan(DecimalNumber.fromInt32(getOccurrences()), particleSet.getMaxOccurs()))
        {
            return getNone();

        }
        else if (DecimalNumber.equals2(DecimalNumber.fromInt32(getOccurrences()), particleSet.getMaxOccurs()))
        {
            return getResult().setDepth (Candidate.getCount());

        }
        else
        {
            return this;

        }

    }

    public boolean isValid()
    {
        return isRestricted();

    }

    /**
     * Both bounds are inclusive: with minOccurs 1 and maxOccurs 3, counts 1 to 3 are valid and 0
     * or 4 are not.
     */
    boolean isRestricted()
    {
        return DecimalNumber.lessOrEqual(particleSet.getMinOccurs(), DecimalNumber.fromInt32(getOccurrences())) && DecimalNumber.greaterOrEqual(particleSet.getMaxOccurs(), DecimalNumber.fromInt32(getOccurrences()));

    }

    protected Object copy()
    {
        try {

            return clone();
        } catch (CloneNotSupportedException e)
        {
            // The checked CloneNotSupportedException is rethrown as an unchecked
            // IllegalStateException carrying the captured message.
            ExceptionInfo value = ExceptionHelper.capture(e);
            IllegalStateException rethrowable=new IllegalStateException(value.getMessage());
            value.attach(rethrowable);
            throw rethrowable;
        }

    }
}
