/*
 * Builds and queries key tables over documents. For each document id it walks the nodes and tests
 * them against every IndexEntry. It evaluates the entries' expressions to string keys and maps
 * each key to a sorted list of navigator copies. lookupBucket builds a table on the first lookup
 * for a document and keeps it in cache. matches checks bucket membership, and compile turns
 * resolved keys into a node iterator.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;

import java.util.Iterator;

class PathIndex
{
	public PathIndex(EvaluationContext context, ArrayList items)
	{
		this.context = context;
		this.items = items;
	}

	public ArrayList getItems()
	{
		return items;
	}

    private EvaluationContext context;

    private ArrayList items;

	private void indexAll(NavigatorBase nav, ScopeState globalScope, Hashtable index)
	{
		for (int i = 0; i < items.size(); i++)
		{
			indexItem(nav, globalScope, index, (IndexEntry) items.get_Item(i));
		}
	}

	private void indexItem(NavigatorBase nav, ScopeState globalScope, Hashtable index, IndexEntry entry)
	{
		// tester walks from the start of the document; inner is reused to hold each matched
		// position before it is copied into buckets.
		NavigatorBase tester = nav.copy();
		tester.moveToStart();
		NavigatorBase inner = nav.copy();
		boolean descend = false;
		// For these test kinds the walk also steps into child nodes.
		switch (entry.getTest().getKind())
		{
			// Test kinds 2 and 9 make the walk step into child nodes.
			case 2:
			case 9:
			{
				descend = true;
				break;
			}

			default:
				break;
		}
		do
		{
			if (entry.getTest().test(tester, globalScope))
			{
				inner.copyPositionFrom(tester);
				// The matched node is keyed by the expressions of every entry, not only the one
				// whose test matched.
				indexChildren(tester, inner, index);
			}
		} while (hasNextMatch(tester, descend));
		if (index != null)
		{
			// After each entry's walk, every bucket is sorted again with NodeOrder.COMPARER.
			Iterator iterator = com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators.iterator(index.getValues());
			while (iterator.hasNext())
			{
				((ArrayList) iterator.next()).sort(NodeOrder.COMPARER);
			}
		}
	}

	private boolean hasNextMatch(NavigatorBase nav, boolean descend)
	{
		// Returns true to continue the walk and false once moveNext fails. With descend set, a
		// non-type-2 node that has children continues without moving. A type-2 node continues at
		// once if it is the last child; otherwise it moves to the next node first.
		if (descend)
		{
			if (nav.getNodeType() != 2 && nav.hasChildren())
			{
				return true;
			}
			else if (nav.getNodeType() == 2)
			{
				if (nav.isLastChild())
				{
					return true;
				}
				else
				{
					nav.moveNext();
				}
			}
		}
		if (nav.isAtEnd())
			return true;
		do
		{
			if (nav.isMatched())
				return true;
			else if (!nav.moveNext())
				return false;
		} while (true);
	}

	private void indexChildren(NavigatorBase nav, NavigatorBase inner, Hashtable index)
	{
		for (int i = 0; i < items.size(); i++)
		{
			indexSelections(nav, inner, index, (IndexEntry) items.get_Item(i));
		}
	}

	private void indexSelections(NavigatorBase nav, NavigatorBase inner, Hashtable index, IndexEntry entry)
	{
		switch (entry.getExpression().getKind())
		{
			// Kind 3 selects nodes and adds each node's key. Kind 5 adds each key of a node-set
			// result, or the string value of any other result. Other kinds add one evaluated
			// string.
			case 3:
			{
				SequenceCopy selection = nav.selectIterator(entry.getExpression());
				while (selection.moveNext())
				{
					addToIndex(selection.currentNode().getKey(), inner, index);
				}
				break;
			}

			case 5:
			{
				Object nodes = nav.evaluateObject(entry.getExpression());
				SequenceCopy selection = nodes instanceof SequenceCopy ? (SequenceCopy)nodes : null;
				if (selection != null)
				{
					while (selection.moveNext())
					{
						addToIndex(selection.currentNode().getKey(), inner, index);
					}
				}
				else
				{
					addToIndex(XPathConvert.toStringValue(nodes), inner, index);
				}
				break;
			}

			default:
			{
				addToIndex(nav.evaluateToString(entry.getExpression(), null, null), inner, index);
				break;
			}
		}
	}

	private void addToIndex(String key, NavigatorBase inner, Hashtable index)
	{
		Object obj = index.get_Item(key);
		ArrayList list = obj instanceof ArrayList ? (ArrayList)obj : null;
		if (list == null)
		{
			list = new ArrayList();
			index.set_Item(key, list);
		}
		// A position already in the bucket is not added a second time.
		for (int i = 0; i < list.size(); i++)
		{
			if (((NavigatorBase) list.get_Item(i)).equalsPosition(inner))
			{
				return;
			}
		}
		// Stored as a copy because inner is moved on to later matches.
		list.addItem(inner.copy());
	}

    private Hashtable cache;

	private ArrayList lookupBucket(NavigatorBase nav, String key, ScopeState globalScope)
	{
		if (cache == null)
		{
			cache = new Hashtable();
		}
		// The first lookup for a document indexes everything with the globalScope given at that
		// time; later lookups reuse that table.
		Hashtable index = (Hashtable) cache.get_Item(nav.getDocumentId());
		if (index == null)
		{
			index = new Hashtable();
			cache.addItem(nav.getDocumentId(), index);
			indexAll(nav, globalScope, index);
		}
		Object obj = index.get_Item(key);
		ArrayList list = obj instanceof ArrayList ? (ArrayList) obj : null;
		return list;
	}

	public boolean matches(NavigatorBase nav, String key, ScopeState globalScope)
	{
		ArrayList list = lookupBucket(nav, key, globalScope);
		if (list == null)
			return false;
		for (int i = 0; i < list.size(); i++)
		{
			if (((NavigatorBase) list.get_Item(i)).equalsPosition(nav))
			{
				return true;
			}
		}
		return false;
	}

	public LinkAnnotation compile(LinkAnnotation nex, Resolver resolver)
	{
		SequenceCopy current = nex;
		if (nex.getPosition() == 0)
		{
			// Position 0 means there is no current node yet, so a copy is advanced to reach one
			// without moving nex.
			current = nex.copy();
			current.moveNext();
		}
		NavigatorBase nav = current.currentNode();
		Object keys = resolver.resolve(nex);
		SequenceCopy selection = keys instanceof SequenceCopy ? (SequenceCopy)keys : null;
		ParseState context = nex.getContext();
		ScopeState globalScope = context instanceof ScopeState ? (ScopeState)context : null;
		LinkAnnotation result = null;
		if (selection != null)
		{
			while (selection.moveNext())
			{
				ArrayList bucket = lookupBucket(nav, selection.currentNode().getKey(), globalScope);
				if (bucket == null)
					continue;
				ListNodeIterator iter = new ListNodeIterator(bucket, globalScope);
				// Example: keys a, b and c that all have buckets yield Union(Union(a, b), c); keys
				// without a bucket are skipped.
				result = result == null ? (LinkAnnotation) iter : (LinkAnnotation) new UnionIterator(nex, result, iter);
			}
		}
		else if (nav != null)
		{
			ArrayList bucket = lookupBucket(nav, XPathConvert.toStringValue(keys), globalScope);
			if (bucket != null)
			{
				result = new ListNodeIterator(bucket, globalScope);
			}
		}
		// When no bucket matched, the result is an empty node-set.
		return result != null ? result : (LinkAnnotation) new ListNodeIterator(new ArrayList(), globalScope);
	}
}
