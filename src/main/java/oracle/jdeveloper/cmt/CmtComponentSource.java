package oracle.jdeveloper.cmt;

import oracle.ide.model.UpdateMessage;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * The model of a JavaBean class: its properties, methods and events, and the subcomponents it
 * holds (read from its source, where it has one).
 */
public interface CmtComponentSource
{
  /** The parameters of the method that builds the subcomponents (jbInit). */
  JavaType[] INIT_METHOD_PARAMS = new JavaType[0];

  /** Sent before the component's structure changes. */
  int STRUCTURE_CHANGING = UpdateMessage.newMessageID( "CmtComponentSource.STRUCTURE_CHANGING" );

  /** Sent when the component could not be read from its changed source. */
  int FILE_PARSE_FAILED = UpdateMessage.newMessageID( "CmtComponentSource.FILE_PARSE_FAILED" );

  String getName();
}
