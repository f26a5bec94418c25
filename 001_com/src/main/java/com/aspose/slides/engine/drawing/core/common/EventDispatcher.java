/*
 * Keeps an ordered list of change listeners and calls them in registration order with the sender
 * and property name whenever notifyListeners runs. addListener ignores null and listeners already
 * in the list, so a registered listener sits in the list once.
 */
package com.aspose.slides.engine.drawing.core.common;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.System.ComparerException;
import com.aspose.slides.runtime.compat.base.core.system.lang.util.CollectionIterators;

import java.util.Iterator;

public class EventDispatcher
  implements EventSource
{
  private ArrayList listeners = new ArrayList();
  
  public void addListener(ChangeListener listener)
  {
    if (listener == null)
      return;
    
    if (listeners.contains(listener))
      return;
    
    listeners.addItem(listener);
  }
  
  public void removeListener(ChangeListener listener)
  {
    if (listener == null)
      return;
    
    listeners.removeItem(listener);
  }
  
  public void notifyListeners(Object sender, String property) {
    for (Iterator iterator = CollectionIterators.iterate(listeners); iterator.hasNext(); ) {
      ChangeListener listener = (ChangeListener)iterator.next();
      try
      {
        // Only ComparerException is swallowed. Any other exception thrown by a listener leaves the
        // loop, and the listeners after it are not called.
        listener.onChanged(sender, property);
      }
      catch (ComparerException comparerException)
      {
        // a failing listener does not stop the others
      } 
    }
  }

}
