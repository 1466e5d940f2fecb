/*
 * Builds change messages and sends them to a subject's observers. Message ids come from a static
 * name-to-number registry, so the constants below get 0, 1, 2 and so on in declaration order, and
 * a caller asking again for an existing name gets the same number. Each message carries its
 * origin, lists of added and removed children, and a map of named properties. The static fire
 * helpers build one message and hand it to the subject's notifyObservers, with the subject as the
 * observed object.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A change told to the observers of a Subject: a message id, the origin of the change and,
 * for child changes, the children added or removed.
 */
public class UpdateMessage
{
  /**
   * Must stay above the id constants: static fields initialize in textual order, so the map has to
   * exist before the first newMessageID call below, or that call would throw NullPointerException.
   */
  private static final Map<String, Integer> _ids = new HashMap<String, Integer>();
  private static int _nextId;

  /**
   * OBJECT_OPENED gets 0, OBJECT_CLOSING gets 1, and so on, up to PROPERTY_SET at 12.
   */
  public static final int OBJECT_OPENED = newMessageID("OBJECT_OPENED");
  public static final int OBJECT_CLOSING = newMessageID("OBJECT_CLOSING");
  public static final int OBJECT_CLOSED = newMessageID("OBJECT_CLOSED");
  public static final int OBJECT_SAVED = newMessageID("OBJECT_SAVED");
  public static final int OBJECT_RENAMED = newMessageID("OBJECT_RENAMED");
  public static final int OBJECT_RELOADED = newMessageID("OBJECT_RELOADED");
  public static final int OBJECT_MODIFIED = newMessageID("OBJECT_MODIFIED");
  public static final int CONTENT_MODIFIED = newMessageID("CONTENT_MODIFIED");
  public static final int CHILD_ADDED = newMessageID("CHILD_ADDED");
  public static final int CHILD_REMOVED = newMessageID("CHILD_REMOVED");
  public static final int STRUCTURE_CHANGED = newMessageID("STRUCTURE_CHANGED");
  public static final int ATTRIBUTE_CHANGED = newMessageID("ATTRIBUTE_CHANGED");
  public static final int PROPERTY_SET = newMessageID("PROPERTY_SET");

  private final int _messageID;
  private final Object _origin;
  private final List<Object> _added = new ArrayList<Object>();
  private final List<Object> _removed = new ArrayList<Object>();
  private final Map<String, Object> _properties = new HashMap<String, Object>();

  public UpdateMessage(int messageID, Object origin)
  {
    _messageID = messageID;
    _origin = origin;
  }

  /** The id registered for a message name; the same name gives the same id. */
  public static synchronized int newMessageID(String name)
  {
    // A repeated name returns its first id without advancing _nextId. A new name takes the next
    // counter value, so the first name registered after the 13 constants here gets 13.
    Integer id = _ids.get(name);
    if (id == null)
    {
      id = _nextId++;
      _ids.put(name, id);
    }
    return id;
  }

  public int getMessageID()
  {
    return _messageID;
  }

  public Object getOrigin()
  {
    return _origin;
  }

  /**
   * Read-only views over the live lists, so later add or remove calls show through them.
   */
  public List getAddObjects()
  {
    return Collections.unmodifiableList(_added);
  }

  public List getRemoveObjects()
  {
    return Collections.unmodifiableList(_removed);
  }

  public void add(Object child)
  {
    _added.add(child);
  }

  public void remove(Object child)
  {
    _removed.add(child);
  }

  public Object getProperty(String name)
  {
    return _properties.get(name);
  }

  public void setProperty(String name, Object value)
  {
    _properties.put(name, value);
  }

  // ---- firing helpers: each sends one message to the subject's observers ----

  private static void fire(Subject subject, UpdateMessage message)
  {
    // A null subject sends nothing, so callers need no null check before firing.
    if (subject != null)
      subject.notifyObservers(subject, message);
  }

  public static void fireObjectOpened(Subject subject)
  {
    fire(subject, new UpdateMessage(OBJECT_OPENED, subject));
  }

  public static void fireObjectClosing(Subject subject)
  {
    fire(subject, new UpdateMessage(OBJECT_CLOSING, subject));
  }

  public static void fireObjectClosed(Subject subject)
  {
    fire(subject, new UpdateMessage(OBJECT_CLOSED, subject));
  }

  public static void fireObjectSaved(Subject subject)
  {
    fire(subject, new UpdateMessage(OBJECT_SAVED, subject));
  }

  public static void fireObjectReloaded(Subject subject)
  {
    fire(subject, new UpdateMessage(OBJECT_RELOADED, subject));
  }

  public static void fireStructureChanged(Subject subject)
  {
    fire(subject, new UpdateMessage(STRUCTURE_CHANGED, subject));
  }

  public static void fireAttributeChanged(Subject subject, Attributes attributes)
  {
    UpdateMessage message = new UpdateMessage(ATTRIBUTE_CHANGED, subject);
    // Observers read the changed attributes under the property name "attributes".
    message.setProperty("attributes", attributes);
    fire(subject, message);
  }

  public static void fireChildAdded(Subject subject, Object child)
  {
    // A single child goes through the collection form, so both send one CHILD_ADDED message with
    // the child in its added list.
    fireChildrenAdded(subject, Collections.singletonList(child));
  }

  public static void fireChildrenAdded(Subject subject, Collection children)
  {
    // All children go in one message rather than one message each; an empty collection still sends
    // a CHILD_ADDED message with no children.
    UpdateMessage message = new UpdateMessage(CHILD_ADDED, subject);
    for (Object child : children)
      message.add(child);
    fire(subject, message);
  }

  public static void fireChildRemoved(Subject subject, Object child)
  {
    fireChildrenRemoved(subject, Collections.singletonList(child));
  }

  public static void fireChildrenRemoved(Subject subject, Collection children)
  {
    // Removed children go in the removed list, read back with getRemoveObjects.
    UpdateMessage message = new UpdateMessage(CHILD_REMOVED, subject);
    for (Object child : children)
      message.remove(child);
    fire(subject, message);
  }
}
