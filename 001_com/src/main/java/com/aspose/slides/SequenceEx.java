/*
 * Holds an ordered list of animation effects for one slide's time line and converts them to and
 * from a tree of timing nodes. On reading, readNode takes a timing holder, may resolve a trigger
 * shape, and calls buildNode, which walks the tree depth-first and turns every node carrying a
 * preset class into an EffectEx with one behavior per entry. On writing, buildTiming adds a fresh
 * holder under the parent, then calls addStartNode and appendEffect for each effect whose shape is
 * still on the slide. Those calls share idCounter, mainChild, lastWithPrevious and the running
 * times accumulatedTime, previousEnd and currentDuration, so they must run in that order.
 * addEffect builds a new effect by generating XML and sending it through the same buildNode path,
 * then links it to a text animation registered on the time line.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.internal.core.IdConverter;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.util.util.core.core.core.collections.util.CollectionIterators;

import java.util.Iterator;

public class SequenceEx implements IEnumerable {
	/**
	 * Effects in sequence order; getCount, get_Item, the iterators and buildTiming all read this
	 * list, and buildNode appends to its end.
	 */
	ArrayList effects;
	byte sequenceType;
	TimeLineEx timeLine;
	TimingHolder rootHolder;
	/**
	 * Set by buildEffect and applied in buildNode only while pendingShape is non-null; nodes read
	 * from a document take their trigger type from nodeType instead.
	 */
	int triggerType;
	/**
	 * Set from the node most recently converted by buildNode, then combined with the node kind to
	 * look up the effect's ownerRef.
	 */
	long presetClassBase;
	ShapeEx triggerShape;
	/**
	 * Source of node ids while writing: buildTiming resets it to 2 and every new start node,
	 * group, effect node and behavior takes the next value.
	 */
	int idCounter;
	/**
	 * Non-null only during buildEffect; it makes buildNode and applyBehaviorData use the caller's
	 * shape and trigger type instead of resolving them from the parsed node.
	 */
	ShapeEx pendingShape;
	/**
	 * Current start node made by addStartNode; appendEffect adds each new group to its entries.
	 */
	TimingChild mainChild;
	/**
	 * Running time offset within the current start node; each new group's start condition uses its
	 * value at creation.
	 */
	float accumulatedTime;
	/**
	 * End time of the last appended effect, measured as its longest behavior end plus its own
	 * trigger delay.
	 */
	float previousEnd;
	/**
	 * Longest behavior end (delay plus duration) of the effect appendEffect is writing.
	 */
	float currentDuration;
	long presetIdBase;
	/**
	 * Group that a trigger type 2 effect joins instead of opening its own; buildTiming clears it
	 * and appendEffect replaces it each time it opens a group.
	 */
	TimingChild lastWithPrevious;
	
	public int getCount() {
		return effects.size();
	}
	/**
	 * Also drops the effect from its text animation's own effect list; a null item skips that step
	 * and only the main list removal runs.
	 */
	public void remove(EffectEx item) {
		if (item != null)
			(item).textAnimation.effects.removeItem(item);
		effects.removeItem(item);
	}
	/**
	 * Same as remove but by position, so the effect must be read before the list entry is removed.
	 */
	public void removeAt(int index) {
		if ((EffectEx)effects.get_Item(index) != null)
			((EffectEx)effects.get_Item(index)).textAnimation.effects.removeItem(((EffectEx)effects.get_Item(index)));
		
		effects.removeAt(index);
	}
	/**
	 * Matches are collected first and removed in a second pass so the time line's list is not
	 * changed while being iterated; only text animations whose sequence is this one are removed.
	 */
	public void clear() {
		ArrayList removeList = new ArrayList();
		for (Iterator animations_Enum = CollectionIterators.iterate(timeLine.textAnimations); animations_Enum.hasNext();) {
			TextAnimationEx ani = (TextAnimationEx) animations_Enum.next();
			if (ani.sequence == this)
				removeList.addItem(ani);
		}
		for (Iterator removeList_Enum = CollectionIterators.iterate(removeList); removeList_Enum.hasNext();) {
			TextAnimationEx item = (TextAnimationEx)removeList_Enum.next();
			timeLine.textAnimations.getItems().removeItem(item);
		}
		effects.clear();
	}
	public EffectEx get_Item(int index) {
		return (EffectEx)effects.get_Item(index);
	}
	/**
	 * Enumerates the effects list directly, in sequence order.
	 */
	public IEnumerator iterator_3()
	{
		return effects.iterator_3();
	}

	
	public ShapeEx getTriggerShape() {
		return triggerShape;
	}
	public void setTriggerShape(ShapeEx value) {
		triggerShape = value;
	}
	
	
	/**
	 * Collects first so the effects list is not modified during its own iteration, then goes
	 * through remove so each effect's text animation is updated too; shapes are matched by
	 * reference.
	 */
	public void removeByShape(ShapeEx shape) {
		ArrayList removeList = new ArrayList();
		for (Iterator effects_Enum = CollectionIterators.iterate(effects); effects_Enum.hasNext();) {
			EffectEx item = (EffectEx) effects_Enum.next();
			if (item.shape == shape)
				removeList.addItem(item);
		}
		for (Iterator removeList_Enum = CollectionIterators
				.iterate(removeList); removeList_Enum.hasNext();) {
			remove((EffectEx) removeList_Enum.next());
		}
	}
	
	/**
	 * Returns a new list, empty if no effect uses the shape; matching is by reference, not by id.
	 */
	public ArrayList getEffectsByShape(ShapeEx shape) {
		ArrayList effectList = new ArrayList();
		for (Iterator effects_Enum = CollectionIterators.iterate(effects); effects_Enum.hasNext();) {
			EffectEx item = (EffectEx) effects_Enum.next();
			if (item.shape == shape)
				effectList.addItem(item);
		}
		return effectList;
	}
	/**
	 * Matches on shape id, so every effect here must have a non-null shape.
	 */
	public ArrayList getEffectsByShapeId(long shapeId) {
		ArrayList effectList = new ArrayList();
		for (Iterator effects_Enum = CollectionIterators.iterate(effects); effects_Enum.hasNext();) {
			EffectEx item = (EffectEx) effects_Enum.next();
			if (item.shape.getShapeId() == shapeId)
				effectList.addItem(item);
		}
		return effectList;
	}
	/**
	 * Counts effects whose shape is the same object as the argument.
	 */
	public int getCount(ShapeEx shape) {
		int count = 0;
		for (Iterator effects_Enum = CollectionIterators
				.iterate(effects); effects_Enum.hasNext();) {
			EffectEx item = (EffectEx) effects_Enum.next();
			if (((EffectEx) item).shape == shape)
				count++;
		}
		return count;
	}
	/**
	 * Generates a preset effect as XML inside a temporary par element, parses it into a
	 * TimingChild and lets buildNode convert it, so new effects and loaded effects share one path.
	 * The template is formatted with the document's prefixes for its own namespace and for the
	 * drawing namespace. The result is taken as the last effect in the list, so the generated XML
	 * must contain a node with a preset class.
	 */
	EffectEx buildEffect(ShapeEx shape, int presetClass, int presetId,
			int presetSubtype, int triggerType) {
		// Must be set before buildNode runs, so the new effect gets this shape and trigger type
		// rather than values resolved from the generated target ids.
		pendingShape = shape;
		this.triggerType = triggerType;
		SlideMasterPart part = timeLine.getSlide().getPart();
		String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
		String customNs = part.getDocument().getNamespaceURI();
		XmlElement effectNode = part
				.getDocument().createElement("par", customNs);
		effectNode.setInnerXml(StringHelper.format(EffectEx.buildEffectXml(
				presetClass,
				presetId,
				(int) presetSubtype, shape), new Object[]{part
				.getDocument().getPrefixOfNamespace(customNs), part
				.getDocument().getPrefixOfNamespace(ns)}));
		effectNode.finish();
		effectNode.close();
		TimingChild node = new TimingChild();
		node.readFrom(effectNode);
		buildNode(node);
		// The element only served as a parse source and is removed once read.
		part.getDocument().removeChild(effectNode);
		// Cleared so later readNode calls resolve shapes and trigger types from the document
		// again.
		pendingShape = null;
		EffectEx result = (EffectEx)effects.get_Item(effects.size() - 1);
		((EffectEx) result).getTiming().setTriggerType(triggerType);
		return result;
	}
	/**
	 * The subtype comes from findPresetClassType for the class and id pair. A new text animation
	 * for paragraph 0 is registered on the time line and linked both ways with the effect, which
	 * lets remove and clear find it later.
	 */
	public EffectEx addEffect(ShapeEx shape, int presetClass, int presetId,
			int triggerType) {
		EffectEx result = (EffectEx) buildEffect(shape, presetClass,
				presetId, EffectEx.findPresetClassType(presetClass, presetId),
				triggerType);
		TextAnimationEx animation = new TextAnimationEx();
		animation.sequence = this;
		timeLine.textAnimations.add(animation);
		animation.effect = result;
		animation.shape = shape;
		animation.paragraphIndex = 0;
		animation.effects.addItem(result);
		((EffectEx) result).enabledFlag = true;
		((EffectEx) result).textAnimation = animation;
		return result;
	}
	/**
	 * Copies one parsed entry's timing and attribute data onto its behavior, then settles which
	 * shape the owning effect targets. Since this runs once per entry, the last entry whose target
	 * kind is 2 decides the effect's shape.
	 */
	void applyBehaviorData(BehaviorData data, EffectEx effect,
			BehaviorEx behavior) {
		behavior.getTiming().setDuration(((BehaviorData) data).duration);
		behavior.getTiming().setAccelerate(((BehaviorData) data).accelerate);
		behavior.getTiming().setDecelerate(((BehaviorData) data).decelerate);
		behavior.getTiming().setAutoReverse(((BehaviorData) data).autoReverse);
		behavior.getTiming().setRepeatCount(((BehaviorData) data).repeatCount);
		behavior.getTiming().setRepeatDuration(
				((BehaviorData) data).repeatDuration);
		behavior.getTiming().setRestart(((BehaviorData) data).restart);
		behavior.getTiming().setSpeed(((BehaviorData) data).speed);
		behavior.shape = ((BehaviorData) data).shape;
		behavior.kind = ((BehaviorData) data).kind;
		behavior.attributeIndex = ((BehaviorData) data).attributeIndex;
		behavior.attribute = ((BehaviorData) data).attribute;
		// Only -1, 0 and 1 are copied; any other value leaves the behavior's accumulate setting as
		// it was.
		switch (((BehaviorData) data).accumulate) {
		case -1:
			behavior.setAccumulate(((byte) -1));
			break;
		case 0:
			behavior.setAccumulate(((byte) 0));
			break;
		case 1:
			behavior.setAccumulate(((byte) 1));
			break;
		}
		behavior.setAdditive(((BehaviorData) data).additive);
		// Each non-NaN delay overwrites the previous one, so the last defined delay wins; for
		// delays NaN, 0.5, 1.0 the trigger delay becomes 1.0.
		for (Iterator delays_Enum = CollectionIterators
				.iterate(((BehaviorData) data).delays); delays_Enum.hasNext();) {
			TimingBehavior delay = (TimingBehavior) delays_Enum.next();
			if (!FloatUtil.isNaN(delay.delay))
				behavior.getTiming().setTriggerDelayTime(delay.delay);
		}
		// Kinds 0, 1 and 3 leave the effect's shape unchanged, kind 2 resolves a shape id on the
		// slide, and any other kind throws.
		if (pendingShape != null) {
			effect.shape = pendingShape;
		} else {
			switch (((BehaviorData) data).target.kind) {
			case 0:
			case 1:
				break;
			case 2:
				effect.shape = findShapeById(NumberParser.parseId((((BehaviorData) data).target.shapeId)));
				break;
			case 3:
				break;
			default:
				throw new PptxException("fail!");
			}
		}
	}
	/**
	 * Converts a node with a preset class into an effect and appends it, then recurses into every
	 * TimingChild entry whether or not this node was an effect, so effects at any depth are
	 * collected in document order.
	 */
	void buildNode(TimingNode parameter) {
		if (((TimingNode) parameter).presetClassId != -1) {
			// stored ids are offset by Integer.MIN_VALUE
			presetClassBase = ((TimingNode) parameter).presetClassId + -2147483648L;
			presetIdBase = ((TimingNode) parameter).presetId + -2147483648L;
			EffectEx effect = null;
			effect = new EffectEx(this);
			effect.getTiming().setAccelerate(
					((TimingNode) parameter).accelerate);
			effect.getTiming().setDecelerate(
					((TimingNode) parameter).decelerate);
			effect.getTiming().setAutoReverse(
					((TimingNode) parameter).autoReverse);
			effect.getTiming().setRepeatCount(
					((TimingNode) parameter).repeatCount);
			effect.getTiming().setRepeatDuration(
					((TimingNode) parameter).repeatDuration);
			effect.getTiming().setRestart(((TimingNode) parameter).restart);
			effect.getTiming().setSpeed(((TimingNode) parameter).speed);
			effect.getTiming().setDuration(((TimingNode) parameter).duration);
			// Every defined delay overwrites the last, so the final one in the list is kept.
			for (Iterator delays_Enum = CollectionIterators
					.iterate(((TimingNode) parameter).delays); delays_Enum.hasNext();) {
				TimingBehavior delay = (TimingBehavior) delays_Enum.next();
				if (!FloatUtil.isUndefined(delay.delay))
					effect.getTiming().setTriggerDelayTime(delay.delay);
			}
			// nodeType 0, 1 and 2 map to trigger types 1, 2 and 0, the inverse of the mapping
			// appendEffect writes; an unknown nodeType throws.
			if (pendingShape != null) {
				effect.getTiming().setTriggerType(triggerType);
			} else {
				switch (((TimingNode) parameter).nodeType) {
				case 0:
					effect.getTiming().setTriggerType(1);
					break;
				case 1:
					effect.getTiming().setTriggerType(2);
					break;
				case 2:
					effect.getTiming().setTriggerType(0);
					break;
				default:
					throw new PptxException("Not found approriate value!");
				}
			}
			// Each entry becomes the first behavior class whose data type it matches; the behavior
			// is added to the effect before applyBehaviorData copies timing and target onto it.
			for (Iterator parameter_Enum = CollectionIterators
					.iterate(((TimingNode) parameter).getEntries()); parameter_Enum
					.hasNext();) {
				BehaviorData data = (BehaviorData) parameter_Enum.next();
				BehaviorEx behavior = null;
				if (data instanceof MotionBehaviorData)
					behavior = new MotionEffectEx();
				else if (data instanceof SetBehaviorData)
					behavior = new SetEffectEx();
				else if (data instanceof FilterEffectData)
					behavior = new FilterEffectEx();
				else if (data instanceof PropertyBehaviorData)
					behavior = new PropertyEffectEx();
				else if (data instanceof ColorBehaviorData)
					behavior = new ColorEffectEx();
				else if (data instanceof ScaleBehaviorData)
					behavior = new ScaleEffectEx();
				else if (data instanceof RotationBehaviorData)
					behavior = new RotationEffectEx();
				else if (data instanceof TimingRoot)
					behavior = new CommandEffectEx();
				
				behavior.effect = effect;
				behavior.readFrom(data);
				effect.getBehaviors().add(behavior);
				applyBehaviorData(data, effect, behavior);
			}
			// Child nodes are kept unparsed on the effect so appendEffect can attach them again
			// under the rebuilt node.
			for (Iterator parameter_Enum = CollectionIterators
					.iterate(((TimingNode) parameter).getChildren()); parameter_Enum
					.hasNext();) {
				TimingNode child = (TimingNode) parameter_Enum.next();
				effect.entries.addItem(child);
			}
			effect.autoReverse = ((TimingNode) parameter).reverseFlag;
			effect.fillMode = ((TimingNode) parameter).fillMode;
			effect.floatValue = ((TimingNode) parameter).floatValue;
			effect.delay = ((TimingNode) parameter).delay;
			effect.kind = ((TimingNode) parameter).kind;
			// Kinds 0 to 3 keep the same index, kind 5 maps to index 4, and kind 4 or any other
			// value leaves index untouched.
			switch (effect.kind) {
			case 0:
				effect.index = 0;
				break;
			case 1:
				effect.index = 1;
				break;
			case 2:
				effect.index = 2;
				break;
			case 3:
				effect.index = 3;
				break;
			case 5:
				effect.index = 4;
				break;
			case 4:
				break;
			}
			effect.timeStamp = ((TimingNode) parameter).timeStamp;
			// Reads the first entry, so an effect node must have at least one behavior entry.
			effect.enabledFlag = ((BehaviorData) ((TimingNode) parameter).getEntries().get(0)).target.flag == 1;
			// ownerRef and count are found from the preset class and id after the offset is
			// removed; appendEffect reverses both lookups with getValueOf and getValueById.
			effect.ownerRef = EffectEx.findKeyOf(presetClassBase,
					((TimingNode) parameter).kind);
			effect.count = EffectEx.findKeyByValue(effect.kind, effect.ownerRef,
					presetIdBase);
			effects.addItem(effect);
		}
		// Recursion covers entries only, not the children kept in effect.entries.
		for (Iterator parameter_Enum = CollectionIterators
				.iterate(((TimingNode) parameter).getEntries()); parameter_Enum
				.hasNext();) {
			TimingNode child = (TimingNode) parameter_Enum.next();
			if (child instanceof TimingChild)
				buildNode((TimingNode) child);
		}
	}

	/**
	 * Returns the first slide shape whose id, read as an unsigned 32-bit value, equals the
	 * argument; it throws rather than returning null when nothing matches.
	 */
	ShapeEx findShapeById(int shapeId) {
		for (Iterator shapes_Enum = CollectionIterators
				.iterate(timeLine.getSlide().getShapes()); shapes_Enum.hasNext();) {
			ShapeEx item = (ShapeEx) shapes_Enum.next();
			if (((long) (item).getShapeId() & 0xFFFFFFFFl) == shapeId)
				return item;
		}
		throw new PptxException("Shape not found!");
	}

	/**
	 * Writes one effect as a node under a group in the current start node and advances the shared
	 * timing state. A trigger type 2 effect joins the last opened group when there is one; every
	 * other effect opens a new group whose start delay is the current accumulatedTime.
	 */
	void appendEffect(EffectEx effect) {
		TimingChild par = null;
		TimingChild node = null;
		if (((EffectEx) effect).getTiming().getTriggerType() == 2
				&& lastWithPrevious != null) {
			par = lastWithPrevious;
		} else {
			par = new TimingChild();
			// The new group becomes the one later trigger type 2 effects join.
			lastWithPrevious = par;
			((TimingChild) par).id = ++idCounter;
			((TimingChild) par).delay = 2;
			((TimingChild) par).reverseFlag = false;
			((TimingChild) par).fillMode = 0;
			((TimingChild) par).floatValue = Float.NaN;
			((TimingChild) par).speed = 1.0f;
			((TimingChild) par).accelerate = 0.0f;
			((TimingChild) par).decelerate = 0.0f;
			TimingBehavior behavior = new TimingBehavior();
			// The group starts at the time accumulated so far in this start node.
			behavior.delay = accumulatedTime;
			behavior.type = -1;
			behavior.target.kind = -1;
			((TimingChild) par).delays.add(behavior);
			mainChild.getEntries().add(par);
		}
		// The preset ids written below add 2147483648 to the looked-up values, undoing the
		// subtraction in buildNode: a value of 1 is stored as 2147483649 and read back as 1.
		node = new TimingChild();
		((TimingChild) par).getEntries().add(node);
		((TimingChild) node).id = ++idCounter;
		((TimingChild) node).presetClassId = EffectEx.getValueOf(
				((EffectEx) effect).ownerRef, ((EffectEx) effect).kind)
				- -2147483648L;
		((TimingChild) node).presetId = EffectEx.getValueById(((EffectEx) effect).count)
				- -2147483648L;
		((TimingChild) node).kind = ((EffectEx) effect).kind;
		((TimingChild) node).accelerate = ((EffectEx) effect).getTiming()
				.getAccelerate();
		((TimingChild) node).decelerate = ((EffectEx) effect).getTiming()
				.getDecelerate();
		((TimingChild) node).autoReverse = ((EffectEx) effect).getTiming()
				.getAutoReverse();
		((TimingChild) node).restart = (byte) ((EffectEx) effect).getTiming()
				.getRestart();
		((TimingChild) node).speed = ((EffectEx) effect).getTiming().getSpeed();
		((TimingChild) node).duration = ((EffectEx) effect).getTiming()
				.getDuration();
		((TimingChild) node).repeatCount = ((EffectEx) effect).getTiming()
				.getRepeatCount();
		((TimingChild) node).delay = (byte) ((EffectEx) effect).delay;
		((TimingChild) node).reverseFlag = ((EffectEx) effect).autoReverse;
		((TimingChild) node).fillMode = ((EffectEx) effect).fillMode;
		((TimingChild) node).floatValue = ((EffectEx) effect).floatValue;
		((EffectEx) effect).cache = node;
		// Trigger types 0, 1 and 2 become nodeType 2, 0 and 1, the inverse of buildNode; other
		// values throw.
		switch (((EffectEx) effect).getTiming().getTriggerType()) {
		case 0:
			((TimingChild) node).nodeType = 2;
			break;
		case 1:
			((TimingChild) node).nodeType = 0;
			break;
		case 2:
			((TimingChild) node).nodeType = 1;
			break;
		default:
			throw new PptxException("fail.");
		}
		// The effect's own trigger delay, which may be NaN, becomes the node's start condition.
		TimingBehavior behavior = new TimingBehavior();
		behavior.delay = ((EffectEx) effect).getTiming().getTriggerDelayTime();
		behavior.type = -1;
		behavior.target.kind = -1;
		((TimingChild) node).delays.add(behavior);
		// Reset per effect; the loop below raises it to the latest behavior end.
		currentDuration = 0.0f;
		for (Iterator effect_Enum = CollectionIterators
				.iterate(((EffectEx) effect).behaviors); effect_Enum.hasNext();) {
			BehaviorEx behavior2 = (BehaviorEx) effect_Enum.next();
			BehaviorData data = null;
			// writeTo returns its data through this one-element array; a null result throws.
			BehaviorData[] value = { data };
			behavior2.writeTo(value);
			data = value[0];
			if (data == null)
				throw new PptxException("fail.");
			switch (behavior2.getAccumulate()) {
			case -1:
				((BehaviorData) data).accumulate = -1;
				break;
			case 0:
				((BehaviorData) data).accumulate = 0;
				break;
			case 1:
				((BehaviorData) data).accumulate = 1;
				break;
			}
			((BehaviorData) data).attribute = ((BehaviorEx) behavior2).attribute;
			((BehaviorData) data).reverseFlag = false;
			((BehaviorData) data).fillMode = 0;
			((BehaviorData) data).floatValue = Float.NaN;
			((BehaviorData) data).duration = ((BehaviorEx) behavior2)
					.getTiming().getDuration();
			((BehaviorData) data).speed = ((BehaviorEx) behavior2).getTiming()
					.getSpeed();
			((BehaviorData) data).accelerate = ((BehaviorEx) behavior2)
					.getTiming().getAccelerate();
			((BehaviorData) data).decelerate = ((BehaviorEx) behavior2)
					.getTiming().getDecelerate();
			((BehaviorData) data).autoReverse = ((BehaviorEx) behavior2)
					.getTiming().getAutoReverse();
			((BehaviorData) data).repeatCount = ((BehaviorEx) behavior2)
					.getTiming().getRepeatCount();
			((BehaviorData) data).additive = (byte) ((BehaviorEx) behavior2)
					.getAdditive();
			((BehaviorData) data).target.kind = 2;
			((BehaviorData) data).target.shapeId = IdConverter
					.convertId(((EffectEx) effect).shape.getShapeId());
			((BehaviorData) data).attributeIndex = (byte) ((BehaviorEx) behavior2).attributeIndex;
			((BehaviorData) data).shape = ((BehaviorEx) behavior2).shape;
			((BehaviorData) data).kind = ((BehaviorEx) behavior2).kind;
			((BehaviorData) data).id = ++idCounter;
			// A NaN delay counts as 0 here. With behaviors (NaN delay, 0.5 s) and (0.25 s delay,
			// 1.0 s), currentDuration ends at 1.25.
			float time = FloatUtil.isNaN(((BehaviorEx) behavior2).getTiming()
					.getTriggerDelayTime()) ? 0.0f : ((BehaviorEx) behavior2)
					.getTiming().getTriggerDelayTime();
			if (time + ((BehaviorEx) behavior2).getTiming().getDuration() > currentDuration)
				currentDuration = time
						+ ((BehaviorEx) behavior2).getTiming().getDuration();
			// A delay condition is written only when the behavior has a defined trigger delay.
			if (!FloatUtil.isNaN(((BehaviorEx) behavior2).getTiming()
					.getTriggerDelayTime())) {
				TimingBehavior behavior3 = new TimingBehavior();
				behavior3.delay = ((BehaviorEx) behavior2).getTiming()
						.getTriggerDelayTime();
				behavior3.type = -1;
				behavior3.target.kind = -1;
				((BehaviorData) data).delays.add(behavior3);
			}
			((TimingChild) node).getEntries().add(data);
		}

		// Stored child nodes are reattached under the new node. Because node ids are renumbered on
		// every write, the first type 2 condition of each TimingEffect child has its val rewritten
		// to the new id.
		for (Iterator effect_Enum = CollectionIterators
				.iterate(((EffectEx) effect).entries); effect_Enum.hasNext();) {
			TimingNode child = (TimingNode) effect_Enum.next();
			if ((child instanceof TimingEffect)) {
				// point the first condition of type 2 at the new node's id
				for (Iterator delays_Enum = CollectionIterators
						.iterate(((TimingEffect) child).delays); delays_Enum.hasNext();) {
					TimingBehavior d = (TimingBehavior) delays_Enum.next();
					if (((TimingBehavior) d).type == 2) {
						((TimingBehavior) d).element.setIntAttribute("val", "",
								((TimingChild) node).id);
						break;
					}
				}
			}
			((TimingChild) node).getChildren().add(child);
		}

		// A trigger type 2 effect moves accumulatedTime only by how far it runs past the previous
		// effect's end. With accumulatedTime 3, previousEnd 1 and this effect ending at 1.5, the
		// total becomes 3.5; ending at 0.8 leaves it at 3. Other effects add their full end time.
		if (((EffectEx) effect).getTiming().getTriggerType() == 2) {
			float thisTime = currentDuration
					+ (FloatUtil.isNaN(((EffectEx) effect).getTiming()
							.getTriggerDelayTime()) ? 0.0f : ((EffectEx) effect)
							.getTiming().getTriggerDelayTime());
			if (thisTime > previousEnd) {
				accumulatedTime -= previousEnd;
				accumulatedTime += thisTime;
			}
		} else {
			accumulatedTime += currentDuration
					+ (FloatUtil.isNaN(((EffectEx) effect).getTiming()
							.getTriggerDelayTime()) ? 0.0f : ((EffectEx) effect)
							.getTiming().getTriggerDelayTime());
		}
		// Set to this effect's end unconditionally, even when it ends before the previous one.
		previousEnd = currentDuration
				+ (FloatUtil.isNaN(((EffectEx) effect).getTiming()
						.getTriggerDelayTime()) ? 0.0f : ((EffectEx) effect)
						.getTiming().getTriggerDelayTime());
	}

	/**
	 * Starts a new top-level step: resets the running times and appends a new mainChild to the
	 * root holder. Its start condition has delay 0 only for the first step of sequence type 4,
	 * otherwise positive infinity. lastWithPrevious is not reset here, so the appendEffect that
	 * follows decides grouping.
	 */
	void addStartNode(boolean isFirst) {
		accumulatedTime = 0.0f;
		previousEnd = 0.0f;
		mainChild = new TimingChild();
		mainChild.id = ++idCounter;
		mainChild.delay = 2;
		mainChild.reverseFlag = false;
		mainChild.fillMode = 0;
		mainChild.floatValue = Float.NaN;
		mainChild.speed = 1.0f;
		mainChild.accelerate = 0.0f;
		mainChild.decelerate = 0.0f;
		mainChild.delays.add(new TimingBehavior());
		if (sequenceType == 4 && isFirst)
			mainChild.delays.get(0).delay = 0.0f;
		else
			mainChild.delays.get(0).delay = Float.POSITIVE_INFINITY;
		mainChild.delays.get(0).target.kind = -1;

		// Requires at least one effect, which buildTiming ensures by returning early when the list
		// is empty.
		if (isFirst) {
			EffectEx first = (EffectEx) effects.get_Item(0);
			if (first.getTiming().getTriggerType() == 0
					|| first.getTiming().getTriggerType() == 2) {
				// When the first effect's trigger type is 0 or 2, a second condition is added
				// whose element points at idCounter minus 1, the id handed out just before
				// mainChild's. After buildTiming sets idCounter to 2, mainChild gets 3 and the
				// value is 2, matching the holder id set for sequence types 3 and 4.
				mainChild.delays.add(new TimingBehavior());
				mainChild.delays.get(1).type = 0;
				mainChild.delays.get(1).delay = 0.0f;
				mainChild.delays.get(1).target.kind = -1;
				SlideMasterPart part = timeLine.getSlide().getPart();
				String ns = "http://schemas.openxmlformats.org/presentationml/2006/main";
				mainChild.delays.get(1).element = (XmlElement) part.createElement(part
						.getDocument().getPrefixOfNamespace(ns), "tn", ns);
				mainChild.delays.get(1).element.init();
				mainChild.delays.get(1).element.setIntAttributeOpt("val", "",
						idCounter - 1, 0);
			}
		}
		rootHolder.getEntries().add(mainChild);
	}
	/**
	 * Writes the whole sequence under the first entry of the parent. Nothing is written when there
	 * are no effects, or for sequence type 4 when the trigger shape is not on the slide. For types
	 * other than 3 and 4 the holder keeps its default fields.
	 */
	void buildTiming(TimingParent parameter) {
		if (getCount() == 0)
			return;
		TimingHolder mainHolder = new TimingHolder();
		if (sequenceType == 3) {
			mainHolder.id = 2L;
			mainHolder.nodeKind = 1;
			mainHolder.nodeLevel = 1;
			mainHolder.duration = Float.POSITIVE_INFINITY;
			mainHolder.nodeType = 3;
			mainHolder.speed = 1.0f;
			mainHolder.accelerate = 0.0f;
			mainHolder.decelerate = 0.0f;
			mainHolder.reverseFlag = false;
			mainHolder.fillMode = 0;
			mainHolder.floatValue = Float.NaN;
			mainHolder.startConditions.add(new TimingBehavior());
			mainHolder.startConditions.get(0).type = 9;
			mainHolder.startConditions.get(0).delay = 0.0f;
			mainHolder.startConditions.get(0).target.kind = 0;
			mainHolder.endConditions.add(new TimingBehavior());
			mainHolder.endConditions.get(0).type = 8;
			mainHolder.endConditions.get(0).delay = 0.0f;
			mainHolder.endConditions.get(0).target.kind = 0;
		} else if (sequenceType == 4) {
			boolean found = false;
			// The trigger shape is looked up by reference among the slide's current shapes.
			for (Iterator shapes_Enum = CollectionIterators
					.iterate(timeLine.getSlide().getShapes()); shapes_Enum.hasNext();) {
				if ((ShapeEx) shapes_Enum.next() == triggerShape) {
					found = true;
					break;
				}
			}
			if (!found)
				return;
			long shapeId = (triggerShape).getShapeId();
			mainHolder.id = 2L;
			mainHolder.nodeKind = 1;
			mainHolder.nodeLevel = 1;
			mainHolder.duration = Float.NaN;
			mainHolder.nodeType = 4;
			mainHolder.speed = 1.0f;
			mainHolder.accelerate = 0.0f;
			mainHolder.decelerate = 0.0f;
			mainHolder.reverseFlag = false;
			mainHolder.fillMode = 0;
			mainHolder.floatValue = Float.NaN;
			mainHolder.restart = 1;
			mainHolder.delay = 2;
			mainHolder.eventName = "cancelBubble";
			mainHolder.delays.add(new TimingBehavior());
			mainHolder.delays.get(0).type = 4;
			mainHolder.delays.get(0).delay = 0.0f;
			mainHolder.delays.get(0).target.kind = 2;
			mainHolder.delays.get(0).target.shapeId = IdConverter
					.convertId((long) shapeId);
			mainHolder.endConditions.add(new TimingBehavior());
			mainHolder.endConditions.get(0).type = 4;
			mainHolder.endConditions.get(0).delay = 0.0f;
			mainHolder.endConditions.get(0).target.kind = 2;
			mainHolder.endConditions.get(0).target.shapeId = IdConverter
					.convertId((long) shapeId);
			// A stop condition whose element carries val set to all.
			mainHolder.stopCondition = new TimingBehavior();
			mainHolder.stopCondition.type = 3;
			mainHolder.stopCondition.delay = 0.0f;
			mainHolder.stopCondition.target.kind = -1;
			SlideMasterPart part = timeLine.getSlide().getPart();
			String ns = "http://schemas.openxmlformats.org/presentationml/2006/main";
			mainHolder.stopCondition.element = (XmlElement) part.createElement(part
					.getDocument().getPrefixOfNamespace(ns), "rtn", ns);
			mainHolder.stopCondition.element.init();
			mainHolder.stopCondition.element.setAttribute("val", "all");
		}
		// The holder must be attached and stored in rootHolder before addStartNode, which appends
		// to rootHolder.
		parameter.getEntries().get(0).getEntries().add(mainHolder);
		rootHolder = mainHolder;
		rootHolder.getEntries().refresh();
		// Reset on each write so node ids are numbered from 3 upward under the holder id 2.
		idCounter = 2;
		lastWithPrevious = null;
		addStartNode(true);
		// Effects whose shape is no longer on the slide are skipped; each later effect with
		// trigger type 1 opens a new start node before it is appended.
		for (int i = 0; i < getCount(); ++i) {
			EffectEx effect = this.get_Item(i);
			boolean entryBuilded = false;
			for (Iterator timeLine_Slide_Shapes_Enum = CollectionIterators
					.iterate(timeLine.getSlide().getShapes()); timeLine_Slide_Shapes_Enum
					.hasNext();) {
				ShapeEx shape = (ShapeEx) timeLine_Slide_Shapes_Enum.next();
				if ((ShapeEx) shape == (((EffectEx) effect).shape)) {
					entryBuilded = true;
					break;
				}
			}
			if (!entryBuilded)
				continue;
			if (i > 0 && ((EffectEx) effect).getTiming().getTriggerType() == 1) {
				addStartNode(false);
			}
			appendEffect(effect);
		}
	}

	/**
	 * Reads an existing holder: for sequence type 4 every type 4 condition sets the trigger shape,
	 * so the last one wins and a missing shape throws. Every entry must be a TimingChild, and each
	 * is converted through buildNode.
	 */
	void readNode(TimingNode node) {
		rootHolder = (TimingHolder) node;
		if (sequenceType == 4) {
			for (Iterator node_Enum = CollectionIterators
					.iterate(((TimingHolder) node).delays); node_Enum.hasNext();) {
				TimingBehavior delay = (TimingBehavior) node_Enum.next();
				if ((delay).type == 4) {
					triggerShape = findShapeById(NumberParser.parseId((delay).target.shapeId));
				}
			}
		}
		for (Iterator node_Enum = CollectionIterators
				.iterate(((TimingNode) node).getEntries()); node_Enum.hasNext();) {
			TimingNode parameter = (TimingNode) node_Enum.next();
			if (!(parameter instanceof TimingChild))
				throw new PptxException("fail!");
			this.buildNode((TimingNode) (TimingChild) parameter);
		}
	}



	
	/**
	 * Follows the first TimingChild with entries down one level at a time, restarting the scan at
	 * index 0. It stops at the first TimingChild with no entries or when a level has no such
	 * child. For entries [X, A] where A holds only an empty B, it returns B.
	 */
	static TimingChild findDeepestChild(TimingNode timingNode1) {
		TimingNode child = timingNode1;
		int i = 0;
		while (i < child.getEntries().size()) {
			if (child.getEntries().get(i) instanceof TimingChild) {
				if (child.getEntries().get(i).getEntries().size() != 0) {
					// descend and restart the scan at the first entry
					child = child.getEntries().get(i);
					i = 0;
					continue;
				}
				child = child.getEntries().get(i);
			}
			i++;
		}
		return (TimingChild) child;
	}
	/**
	 * Delegates to iterator_3, so both iterators walk the effects list.
	 */
	public Iterator iterator_2()
	{
		return iterator_3();
	}
	
	/**
	 * rootHolder and mainChild stay null until readNode or buildTiming sets them, and sequenceType
	 * is not set here.
	 */
	SequenceEx(TimeLineEx value) {
		this.effects = new ArrayList();
		this.timeLine = value;
		this.accumulatedTime = 0.0f;
		this.previousEnd = 0.0f;
		this.currentDuration = 0.0f;
	}


}
