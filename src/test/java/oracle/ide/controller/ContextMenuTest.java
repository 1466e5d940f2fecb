/*
 * Checks how a context menu gathers items from listeners registered per element class, runs a
 * default action, orders items by section, and applies filters. Each prepareShow call asks the
 * listeners to add items for the context, and getGUI(false) exposes the resulting popup's
 * components for inspection. The nodes are plain Node instances, so a listener registered for
 * TextNode is expected to add nothing and to handle no default action.
 */
package oracle.ide.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;

import org.junit.Test;

public class ContextMenuTest
{
  /** Adds an item for the element's class and handles the default action of a node. */
  private static class ItemListener implements ContextMenuListener
  {
    /**
     * Kept as a single instance so the test can look for this exact item among the popup's
     * components.
     */
    final JMenuItem item;
    final List<Context> defaultActions = new ArrayList<Context>();

    ItemListener(String label)
    {
      item = new JMenuItem(label);
    }

    public void menuWillShow(ContextMenu popup)
    {
      popup.add(item, MenuConstants.SECTION_EDIT_CTXT_MENU);
    }

    public void menuWillHide(ContextMenu popup)
    {
    }

    public boolean handleDefaultAction(Context context)
    {
      defaultActions.add(context);
      // Returning true reports the default action as handled, and fireDefaultAction then returns
      // true.
      return true;
    }
  }

  private static Context nodeContext(Node node)
  {
    Context context = new Context();
    context.setNode(node);
    // The node is both the context's node and its single selected element.
    context.setSelection(new Element[] { node });
    return context;
  }

  private static List<Component> items(ContextMenu menu)
  {
    // The popup from getGUI(false) is cast to JPopupMenu; its components are the items and
    // separators placed by prepareShow.
    return Arrays.asList(((JPopupMenu) menu.getGUI(false)).getComponents());
  }

  @Test
  public void listenersAddItemsForTheNodeAndRunTheDefaultAction()
  {
    ContextMenu menu = new ContextMenu();
    ItemListener forNodes = new ItemListener("for nodes");
    ItemListener forText = new ItemListener("for text");
    menu.addContextMenuListener(forNodes, Node.class);
    menu.addContextMenuListener(forText, TextNode.class);

    // A plain Node for a .bin file, not a TextNode, so only the listener registered for Node
    // should contribute.
    Node node = new Node(URLFactory.newFileURL(new File("a.bin").getAbsoluteFile()));
    Context context = nodeContext(node);
    menu.prepareShow(context);

    assertTrue(items(menu).contains(forNodes.item));
    assertFalse(items(menu).contains(forText.item));

    // A double click: the listener registered for the exact class of the node handles it.
    assertTrue(menu.fireDefaultAction(context));
    assertEquals(1, forNodes.defaultActions.size());
    assertTrue(forText.defaultActions.isEmpty());
  }

  @Test
  public void itemsAreSortedBySectionAndFiltered()
  {
    ContextMenu menu = new ContextMenu();
    final JMenuItem later = new JMenuItem("later");
    final JMenuItem first = new JMenuItem("first");
    final JMenuItem hidden = new JMenuItem("hidden");
    menu.addContextMenuListener(new ContextMenuListener()
    {
      public void menuWillShow(ContextMenu popup)
      {
        popup.add(later, MenuConstants.SECTION_NAVIGATE_CTXT_MENU);
        popup.add(first, MenuConstants.SECTION_EDIT_CTXT_MENU);
        popup.add(hidden, MenuConstants.SECTION_EDIT_CTXT_MENU);
      }

      public void menuWillHide(ContextMenu popup)
      {
      }

      public boolean handleDefaultAction(Context context)
      {
        // Returning false declines the default action; this listener only adds items.
        return false;
      }
    });
    menu.addMenuFilter(new MenuFilter()
    {
      public boolean accept(Component component)
      {
        // Compares by identity, so only the one hidden item is dropped.
        return component != hidden;
      }
    });

    menu.prepareShow(nodeContext(new Node(URLFactory.newFileURL(new File("b.bin").getAbsoluteFile()))));

    List<Component> items = items(menu);
    // Three components remain: the two kept items with one separator between the edit and navigate
    // sections, and the edit item comes first although it was added second.
    assertEquals(3, items.size());
    assertEquals(first, items.get(0));
    assertTrue(items.get(1) instanceof JPopupMenu.Separator);
    assertEquals(later, items.get(2));
  }
}
