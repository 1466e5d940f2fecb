package oracle.jdevimpl.cmtimpl;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;

/**
 * What a component's BeanInfo says about it as a whole.
 */
final class JbBeanFeatures
{
  private final BeanInfo _beanInfo;
  private final BeanDescriptor _descriptor;
  private Boolean _container;

  JbBeanFeatures( JbComponent component, BeanInfo beanInfo )
  {
    _beanInfo = beanInfo;
    _descriptor = beanInfo.getBeanDescriptor();
    Object container = _descriptor != null ? _descriptor.getValue( "isContainer" ) : null;
    _container = container instanceof Boolean ? ( Boolean ) container : null;
  }

  /** The features of a class known only by name: none. */
  JbBeanFeatures( JbComponent component, String name )
  {
    _beanInfo = null;
    _descriptor = null;
  }

  BeanInfo getBeanInfo()
  {
    return _beanInfo;
  }

  FeatureDescriptor getFeatureDescriptor()
  {
    return _descriptor;
  }

  int getDefaultPropertyIndex()
  {
    return _beanInfo != null ? _beanInfo.getDefaultPropertyIndex() : -1;
  }

  int getDefaultEventIndex()
  {
    return _beanInfo != null ? _beanInfo.getDefaultEventIndex() : -1;
  }

  Class getCustomizerClass()
  {
    return _descriptor != null ? _descriptor.getCustomizerClass() : null;
  }

  /** True when the bean asks to be saved with its state (the "hidden-state" attribute). */
  boolean isHiddenState()
  {
    return _descriptor != null && Boolean.TRUE.equals( _descriptor.getValue( "hidden-state" ) );
  }

  /** The BeanInfo's "isContainer" attribute, or what was found since; null when unknown. */
  Boolean isContainer()
  {
    return _container;
  }

  void setContainer( boolean container )
  {
    _container = Boolean.valueOf( container );
  }
}
