package oracle.ide.model;

import java.net.URL;

/**
 * A node whose data is held in memory as a folder of elements.
 */
public class XMLDataNode extends Node
{
  /** The data of the node: a folder of its elements. */
  public static class DataCastPacket
  {
    public Folder folder;

    public DataCastPacket(Folder folder)
    {
      this.folder = folder;
    }
  }

  private DataCastPacket _data;

  public XMLDataNode()
  {
  }

  public XMLDataNode(URL url)
  {
    super(url);
  }

  protected void openImpl() throws java.io.IOException
  {
    if (_data == null)
      _data = new DataCastPacket(new DefaultFolder(getShortLabel()));
  }

  protected DataCastPacket getDataCastPacketDirectly()
  {
    return _data;
  }
}
