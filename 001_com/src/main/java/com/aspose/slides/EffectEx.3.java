package com.aspose.slides;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.core.core.common.common.common.runtime.core.BitMath;
import com.aspose.slides.util.common.NumberFormatter;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;

/**
 * One animation effect on a shape. Type, subtype and preset class changes work by having the
 * sequence build a temporary effect and copying its settings back.
 */
public class EffectEx {
    /**
     * Holds the effect type returned by getType.
     */
    int ownerRef;
    ShapeEx shape;
    SequenceEx sequence;
    /**
     * Set from the preset class: 0 to 3 map to the same number, 4 maps to 5, and any other class
     * leaves it unchanged.
     */
    byte kind;
    /**
     * Holds the preset class: 0 entrance, 1 exit, 2 emphasis, 3 motion path, 4 media call, as
     * findPresetClassType assigns them.
     */
    int index;
    TextAnimationEx textAnimation = new TextAnimationEx();
    /**
     * Shared by all instances and keyed by boxed type. Motion path values are Object arrays
     * holding a preset ID and a path string.
     */
    static SortedList motionPathEffects = new SortedList();
    static SortedList mediaCallEffects = new SortedList();
    /**
     * Holds the subtype returned by getSubtype.
     */
    int count = 0;
    BehaviorsEx behaviors = new BehaviorsEx();
    TimingEx timing = new TimingEx();
    float floatValue;
    byte fillMode = 0;
    boolean autoReverse = false;
    int delay;
    /**
     * Each maps a boxed type to a SortedList from boxed subtype to effect XML.
     */
    static SortedList entranceEffects = new SortedList();
    static SortedList exitEffects = new SortedList();
    static SortedList emphasisEffects = new SortedList();
    
    /**
     * Gets the Sequence object associated with the effect.
     * 
     * @return The Sequence object associated with the effect.
     */
    public SequenceEx getSequence() {
        return sequence;
    }
    
    /**
     * Gets the TextAnimation object associated with the Effect.
     * 
     * @return The TextAnimation object associated with the effect.
     */
    public TextAnimationEx getTextAnimation() {
        return textAnimation;
    }
    
    /**
     * Retrieves the effect’s preset class type.
     * 
     * @return The preset class type.
     */
    public int getPresetClassType() {
        return index;
    }
    
    /**
     * Sets the effect’s preset class type.
     * 
     * @param value The type value.
     */
    public void setPresetClassType(int value) {
        // Must be set before the temporary effect is built so that it is created with the new
        // preset class; type and subtype stay as they are.
        index = value;
        
        // Add a new effect
        EffectEx tempEffect = sequence.addEffectWithPresetClass(shape, ownerRef, count, index,getTiming().getTriggerType());
        // Clears the old behaviors, then takes over the temporary effect's behaviors object itself
        // rather than a copy.
        behaviors.clear();
        
        // Copy properties
        behaviors = tempEffect.behaviors;
        floatValue = tempEffect.floatValue;
        fillMode = tempEffect.fillMode;
        autoReverse = tempEffect.autoReverse;
        delay = tempEffect.delay;
        
        // Values outside 0 to 4 leave kind as it was.
        switch (value) {
            case 0:
                kind = 0;
                break;
            
            case 1:
                kind = 1;
                break;
            
            case 2:
                kind = 2;
                break;
            
            case 3:
                kind = 3;
                break;
            
            case 4:
                kind = 5;
                break;
        }
        
        // Remove it
        sequence.remove(tempEffect);
    }
    
    /**
     * Retrieves the effect’s type.
     * 
     * @return The type.
     */
    public int getType() {
        return ownerRef;
    }
    
    /**
     * Sets the effect’s type.
     * 
     * @param value The type value.
     */
    public void setType(int value) {
        ownerRef = value;
        
        // Add a new effect
        EffectEx tempEffect = sequence.addEffect(shape, ownerRef, 0,getTiming().getTriggerType());
        behaviors.clear();
        
        // Copy properties
        behaviors = tempEffect.behaviors;
        floatValue = tempEffect.floatValue;
        fillMode = tempEffect.fillMode;
        autoReverse = tempEffect.autoReverse;
        delay = tempEffect.delay;
        index = tempEffect.index;
        count = tempEffect.count;
        
        // Remove it
        sequence.remove(tempEffect);
        
        // kind follows the preset class the sequence chose, not a value from the caller.
        switch (index) {
            case 0:
                kind = 0;
                break;
            
            case 1:
                kind = 1;
                break;
            
            case 2:
                kind = 2;
                break;
            
            case 3:
                kind = 3;
                break;
            
            case 4:
                kind = 5;
                break;
        }
    }
    
    /**
     * Retrieves the effect’s subtype.
     * 
     * @return The subtype.
     */
    public int getSubtype() {
        return count;
    }
    
    /**
     * Sets the effect’s subtype.
     * 
     * @param value The subtype value.
     */
    public void setSubtype(int value) {
        count = value;
        
        // Add a new effect
        EffectEx tempEffect = sequence.addEffectWithPresetClass(shape, ownerRef, count, index,getTiming().getTriggerType());
        behaviors.clear();
        
        // Copy properties
        behaviors = tempEffect.behaviors;
        floatValue = tempEffect.floatValue;
        fillMode = tempEffect.fillMode;
        autoReverse = tempEffect.autoReverse;
        delay = tempEffect.delay;
        
        // Remove it
        sequence.remove(tempEffect);
    }
    
    /**
     * Retrieves the effect's behaviors.
     * 
     * @return The effect's behaviors.
     */
    public BehaviorsEx getBehaviors() {
        return behaviors;
    }
    
    /**
     * Sets the effect's behaviors.
     * 
     * @param value The behaviors value.
     */
    public void setBehaviors(BehaviorsEx value) {
        behaviors = value;
    }
    
    /**
     * Retrieves the effect’s timing.
     * 
     * @return The timing.
     */
    public TimingEx getTiming() {
        return timing;
    }
    
    /**
     * Sets the effect's timing.
     * 
     * @param value The timing value.
     */
    public void setTiming(TimingEx value) {
        timing = value;
    }
    
    /**
     * Find the correct preset class type according to the given effect type and subtype.
     *
     * @param type The effect type.
     * @param subtype The effect subtype.
     */
    static int findPresetClassType(int type, int subtype) {
        // Tables are tried in the order entrance, exit, emphasis, motion path, media call, so a
        // type listed in several gets the first class. Subtype 0 matches any subtype of a listed
        // type, and motion path and media call ignore the subtype.
        SortedList effectSubtypes = null;
        effectSubtypes = (SortedList) entranceEffects.get_Item(BitMath.box(type));
        if (effectSubtypes != null) {
            if (subtype == 0) {
                return 0;
            } else if (effectSubtypes.get_Item(BitMath.box(subtype)) != null) {
                return 0;
            }
        }
        
        effectSubtypes = (SortedList) exitEffects.get_Item(BitMath.box(type));
        if (effectSubtypes != null) {
            if (subtype == 0) {
                return 1;
            } else if (effectSubtypes.get_Item(BitMath.box(subtype)) != null) {
                return 1;
            }
        }
        
        effectSubtypes = (SortedList) emphasisEffects.get_Item(BitMath.box(type));
        if (effectSubtypes != null) {
            if (subtype == 0) {
                return 2;
            } else if (effectSubtypes.get_Item(BitMath.box(subtype)) != null) {
                return 2;
            }
        }
        
        if (motionPathEffects.get_Item(BitMath.box(type)) != null) {
            return 3;
        }
        
        if (mediaCallEffects.get_Item(BitMath.box(type)) != null) {
            return 4;
        }
        
        // Reached when the type is in no table, or when the subtype is not listed for it in any
        // class table that holds the type.
        throw new PptxException("No approriate effect class type found!");
    }
    
    /**
     * Build effect xml string.
     *
     * @param type The effect type.
     * @param subtype The effect subtype.
     * @param presetClassType The preset class Type.
     * @param targetShape The target shape.
     */
    static String buildEffectXml(int type, int subtype, int presetClassType, ShapeEx targetShape) {
        // Every template keeps {0} for the namespace prefix; it is not filled in here.
        String xml = "";
        SortedList effectSubtypes = null;
        switch (presetClassType) {
            case 0:
                // The type must be in the table for presetClassType, as findPresetClassType
                // ensures; otherwise effectSubtypes is null.
                if (subtype == 0) {
                    effectSubtypes = (SortedList) entranceEffects.get_Item(BitMath.box(type));
                    
                    // Return first found
                    xml = (String) effectSubtypes.getByIndex(0);
                } else {
                    effectSubtypes = (SortedList) entranceEffects.get_Item(BitMath.box(type));
                    // A subtype not listed for the type leaves xml null.
                    xml = (String) effectSubtypes.get_Item(BitMath.box(subtype));
                }
                
                break;
            
            case 1:
                if (subtype == 0) {
                    effectSubtypes = (SortedList) exitEffects.get_Item(BitMath.box(type));
                    
                    // Return first found
                    xml = (String) effectSubtypes.getByIndex(0);
                    
                } else {
                    effectSubtypes = (SortedList) exitEffects.get_Item(BitMath.box(type));
                    xml = (String) effectSubtypes.get_Item(BitMath.box(subtype));
                }
                
                break;
            
            case 2:
                if (subtype == 0) {
                    effectSubtypes = (SortedList) emphasisEffects.get_Item(BitMath.box(type));
                    
                    // Return first found
                    xml = (String) effectSubtypes.getByIndex(0);
                } else {
                    effectSubtypes = (SortedList) emphasisEffects.get_Item(BitMath.box(type));
                    xml = (String) effectSubtypes.get_Item(BitMath.box(subtype));
                }
                break;
            
            case 3:
                // objs[0] is the preset ID as an Integer and objs[1] is the path string.
                Object[] objs =
                        (Object[]) (Object[]) motionPathEffects.get_Item(BitMath.box(type));
                xml = StringHelper.concatAll(new String[] { "<{0}:cTn id=\"8\" presetID=\"",
                        NumberParser.toText((Integer) objs[0]),
                        "\" presetClass=\"path\" presetSubtype=\"0\" accel=\"50000\" decel=\"50000\" fill=\"hold\" grpId=\"1\" " +
                                "nodeType=\"afterEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:animMotion origin=\"layout\" path=",
                        "\"", ((String) objs[1]),
                        "\" pathEditMode=\"relative\" ptsTypes=\"\"><{0}:cBhvr><{0}:cTn id=\"9\" dur=\"2000\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"16\" /></{0}:tgtEl><{0}:attrNameLst><{0}:attrName> ppt_x</{0}:attrName><{0}:attrName> ppt_y</{0}:attrName></{0}:attrNameLst></{0}:cBhvr></{0}:animMotion></{0}:childTnLst></{0}:cTn> " });
                
                break;
            
            case 4:
                // Only types 55, 56 and 57 have templates. targetShape must be non-null here
                // because its shape ID becomes spid.
                switch (type) {
                    case 55:
                        xml = StringHelper.concatAll(new String[] {
                                "<{0}:cTn id=\"5\" presetID=\"2\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\">" +
                                        "<{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd type=\"call\" cmd=\"togglePause\">" +
                                        "<{0}:cBhvr><{0}:cTn id=\"6\" dur=\"1\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"",
                                NumberFormatter.toText(targetShape.getShapeId()),
                                "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> " });
                        break;
                    
                    case 56:
                        xml = StringHelper.concatAll(new String[] {
                                "<{0}:cTn id=\"5\" presetID=\"1\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"afterEffect\">" +
                                        "<{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst>" +
                                        "<{0}:cmd type=\"call\" cmd=\"playFrom(0.0)\"><{0}:cBhvr><{0}:cTn id=\"6\" dur=\"0\" fill=\"hold\" /><{0}:tgtEl>" +
                                        "<{0}:spTgt spid=\"",
                                NumberFormatter.toText(targetShape.getShapeId()),
                                "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> " });
                        break;
                    
                    case 57:
                        xml = StringHelper.concatAll(new String[] {
                                "<{0}:cTn id=\"11\" presetID=\"3\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\">" +
                                        "<{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd type=\"call\" cmd=\"stop\"><{0}:cBhvr><{0}:cTn id=\"12\" dur=\"1\" fill=\"hold\" />" +
                                        "<{0}:tgtEl><{0}:spTgt spid=\"",
                                NumberFormatter.toText(targetShape.getShapeId()),
                                "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> " });
                        break;
                    
                    default:
                        throw new PptxException("invalid type.");
                }
                break;
            
            default:
                throw new PptxException("presetClass not init.");
        }
        
        return xml;
    }
}
