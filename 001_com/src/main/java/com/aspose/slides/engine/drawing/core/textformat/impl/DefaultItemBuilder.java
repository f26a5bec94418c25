/*
 * Turns a text run into layout items by feeding the run's text to a word tokenizer and creating
 * one item per token. Text and blank tokens become TextItem, and newline tokens become
 * LineBreakItem. Each buildItems call starts the list from empty.
 */
package com.aspose.slides.engine.drawing.core.textformat.impl;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.textformat.TextRun;
import com.aspose.slides.ms.System.ArgumentOutOfRangeException;

public class DefaultItemBuilder implements ItemBuilder {
  private TextContext owner;
  private ArrayList items = new ArrayList();
  private WordTokenizer tokenizer = 
      new WordTokenizer();
  
  public DefaultItemBuilder(TextContext owner)
  {
    this.owner = owner;
  }
  
  public void buildItems(TextRun run)
  {
    items.clear();
    
    tokenizer.setText(run.getText());
    while (tokenizer.advance())
    {
      // createItem reads the tokenizer's current kind, so it only makes sense after a successful
      // advance; the same tokenizer instance is passed to every item.
      Item item = createItem(run);
      items.addItem(item);
    }
  }
  
  public Item createItem(TextRun run)
  {
    Item item;
    switch (tokenizer.getTokenKind())
    {    
      case TokenKind.Text:
      case TokenKind.Blank:
        item = new TextItem(owner, run, tokenizer);
        break;
      case TokenKind.Newline:
        item = new LineBreakItem(owner, run, tokenizer);
        break;
      default:
        // WordTokenizer only reports the three kinds above, so this branch is reached only for
        // some other kind value.
        throw new ArgumentOutOfRangeException();
    }
    return item;
  }

  /**
   * The live list is returned, so the next buildItems call clears what callers hold.
   */
  public ArrayList getItems() {
    return items;
  }

}
