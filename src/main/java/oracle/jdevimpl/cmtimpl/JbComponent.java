/*
 * Wraps one Java class, from a source file or from a compiled class, as a design-time component.
 * It resolves the class, turns its BeanInfo or declared accessors into lazily built maps of
 * properties, methods and event sets, and scans its fields into subcomponents. setupClazz, run
 * again by update whenever the observed file node reports a structural change, drops all cached
 * state through release and resolves the class anew; the lazy getters then rebuild their caches on
 * first use. Source edits (adding, removing or renaming subcomponents, creating jbInit) go through
 * the parser model and are grouped by beginTrans and commit, which notify observers. Many methods
 * assert the stale flag, which release sets and setupClazz clears.
 */
package oracle.jdevimpl.cmtimpl;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.ide.model.Element;
import oracle.ide.model.IdeSubject;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.javatools.buffer.ReadOnlyException;
import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFieldVariable;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceName;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceBlockStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;
import oracle.javatools.parser.java.v2.util.SimplifyTypeHelper;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.cmt.CmtComponentSource;
import oracle.jdeveloper.cmt.CmtComponents;
import oracle.jdeveloper.cmt.CmtEvent;
import oracle.jdeveloper.cmt.CmtEventSet;
import oracle.jdeveloper.cmt.CmtMessage;
import oracle.jdeveloper.cmt.CmtMethod;
import oracle.jdeveloper.cmt.CmtMethodCall;
import oracle.jdeveloper.cmt.CmtMethodSource;
import oracle.jdeveloper.cmt.CmtModel;
import oracle.jdeveloper.cmt.CmtModelNode;
import oracle.jdeveloper.cmt.CmtPackages;
import oracle.jdeveloper.cmt.CmtProperty;
import oracle.jdeveloper.cmt.CmtPropertySetting;
import oracle.jdeveloper.cmt.CmtPropertySource;
import oracle.jdeveloper.cmt.CmtSelectionModel;
import oracle.jdeveloper.cmt.CmtSubcomponent;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.engine.FieldInfo;
import oracle.jdeveloper.engine.MethodInfo;
import oracle.jdeveloper.java.TransactionDescriptor;
import oracle.jdeveloper.java.legacy.Jot2Utils;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.uieditor.UIEditorOptions;
import oracle.jdeveloper.uieditor.UIManager;
import oracle.jdevimpl.propertyeditor.MnemonicEditor;

/**
 * Serves as the component source for the CMT layer and observes its file's node, so edits to the
 * file reach update and trigger a rebuild.
 */
public final class JbComponent extends IdeSubject
  implements CmtComponentSource, Observer
{

  public JavaClass getClazz()
  { return clazz; }

  /**
   * The class is left unset here and is resolved from the file's primary class by setupClazz; only
   * a SourceFile gets srcFile, which every source edit and isReadOnly depend on.
   */
  public JbComponent(CmtComponents manager, JavaFile file)
  {
    this.manager = manager;
    this.file   = file;

    if(file instanceof SourceFile)
      srcFile = (SourceFile)file;

    // A selection model exists only for file-backed components; the class-only constructor leaves
    // it null, so getSelectionModel returns null there.
    selectionModel = new JbSelectionModel(this);
  }

  /**
   * Used for a class with no file: because file stays null, release keeps clazz, so setupClazz can
   * resolve such a component again from the same class.
   */
  public JbComponent(CmtComponents manager, JavaClass jotClass)
  {
    this.manager    = manager;
    this.clazz      = jotClass;
  }


  public CmtComponents getComponents()
  {
    Assert.check(!stale, "Stale JbComponent");
    return manager;
  }

  /**
   * Rebuild order matters: release clears every cache and sets stale, then stale is cleared before
   * getComponents and the other asserting getters are called below.
   */
  void setupClazz()
  {
    
    release();

    // Must come before getComponents on the expired-file path, whose assertion would otherwise
    // fire.
    stale = false;

    try
    {
      if(file != null)
      {
        // An expired parse is replaced by the current SourceFile fetched by URL from the packages,
        // so the primary class comes from up-to-date source.
        if(srcFile != null && srcFile.isExpired())
        {
          srcFile = getComponents().getPackages().getSourceFile(file.getURL());
          file    = srcFile;
        }

        clazz = file.getPrimaryClass();
      }

      // A missing class logs a type 3 message and an interface a type 2 message; update treats
      // either type as a failed parse and notifies FILE_PARSE_FAILED instead of STRUCTURE_CHANGED.
      if(clazz == null)
        logMessage(Res.getString(44), -1, -1, 3);
      else
      {
        if(clazz.isInterface())
          logMessage((Res.format(11,
            new String[] {clazz.getQualifiedName()})), -1, -1, 2);
      }
    }
    catch(RuntimeException exception)
    {
      // Runtime failures become messages rather than propagating, so the finally block still
      // re-attaches this observer to the file's node.
      Assert.printStackTrace(exception);
      logMessage(exception.getLocalizedMessage(), -1, -1, 3);
    }
    finally
    {
      // Make sure the JbComponent is notified of changes to the file

      if(file == null)
        return;

      // Reached only for file-backed components: the return just above ends the method for
      // class-only ones, so they never get clazzSource, a jbInit lookup or an UberModel. Attaching
      // re-registers the observer that release detached.
      Node node = NodeFactory.find(file.getURL());

      if(node != null)
        node.attach(this);
    }

    // clazzSource is set only when the class comes from source; it gates getLiveType, annotate's
    // field scan and the bounds/size rule in loadPME.
    if(clazz != null && clazz.isSourceElement())
      clazzSource = (SourceClass)clazz.getSourceElement();

    if(clazzSource != null)
    {
      // Caches the declared jbInit if present; the UberModel is created once and kept across
      // rebuilds, since release only clears it.
      getOurInitMethod();
      if (uberModel == null)
        uberModel = new UberModel();
    }
  }

  /**
   * Loads the class by name through the packages; any exception returns null without caching, so a
   * later call tries the load again.
   */
  Class getLiveClazz()
  {
    Assert.check(!stale, "Stale JbComponent");
    if(liveClazz == null) {
      try {
        liveClazz = manager.getPackages().loadClass(getName(), true);
      } catch (Exception ex) {
        return null;
      }
    }
    return liveClazz;
  }

  /**
   * The superclass type is computed once and cached until release resets it.
   */
  JavaType getSuperclass()
  {
    Assert.check(!stale, "Stale JbComponent");
    if(superType == null && clazz != null)
      superType = clazz.getSuperclass();

    return superType;
  }

  /**
   * superComponentKnown lets a null result be cached too; it is set before the lookup, so a
   * re-entrant call during the lookup returns the current value instead of recursing.
   */
  JbComponent getSuperComponent()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(superComponentKnown)
      return superComponent;

    superComponentKnown = true;

    // The root of the class hierarchy has no super component.

    if(getName().equals("java.lang.Object"))
      return null;

    // Example: for a class extending javax.swing.JPanel, the JPanel JavaClass is looked up by
    // qualified name and the manager returns its component.
    JavaType jType = getSuperclass();
    
    if(jType != null)
    {
      JavaClass superclazz = 
        manager.getPackages().getClass(jType.getQualifiedName());

      superComponent = 
        (JbComponent)manager.getComponent(superclazz);
    }

    return superComponent;
  }

  /**
   * A null result is not cached, so each call repeats the lookup of a declared jbInit with
   * INIT_METHOD_PARAMS until such a method exists.
   */
  CmtMethodSource getOurInitMethod()
  {
    Assert.check(!stale, "Stale JbComponent");
    if(initMethod != null)
      return initMethod;

    initMethod = 
      (JbMethod)getDeclaredMethod("jbInit", INIT_METHOD_PARAMS);

    return initMethod;
  }

  /**
   * For a source file the loaded superclass is introspected, for a compiled class the class
   * itself. Any exception, during introspection or while building features from the BeanInfo, ends
   * in features built from the name alone, and the result is cached until release.
   */
  synchronized JbBeanFeatures getFeatures()
  {
    Assert.check(!stale, "Stale JbComponent");  

    if(features != null)
      return features;

    BeanInfo informant = null;

    try
    {
      CmtPackages pkgs = manager.getPackages();
      Class cls;

      if(srcFile != null)
      {
        // For a source file, introspect its superclass.
        cls = pkgs.loadClass(getSuperclass().getQualifiedName(), true);
      }
      else
      {
        cls = pkgs.loadClass(clazz.getQualifiedName(), true);
      }

      informant = Introspector.getBeanInfo(cls);
    }
    catch(Exception d)
    { Assert.printStackTrace(d); }

    if(informant != null)
    {
      try
      {
        features = new JbBeanFeatures(this, informant);
      }
      catch (Exception e) {}
    }

    Assert.precondition(features != null, "JbComponent.getFeatures: Null Features");

    if (features == null)
      features = new JbBeanFeatures(this, getName());

    return features;
  }


  /**
   * flag selects PROPERTIES, METHODS or EVENTS. Entries come first from the primary BeanInfo, then
   * from its additional BeanInfos, and only if the target collection is still null are they built
   * from the super component and declared methods. Because the property and event-set builders
   * keep the first entry for a name, the primary BeanInfo wins over additional ones.
   */
  void loadPME(int flag)
  {
    Assert.check(!stale, "Stale JbComponent");  

    BeanInfo informant = getFeatures().getBeanInfo();

    if(informant != null)
    {
      try
      {
        switch(flag)
        {
          // A null descriptor array falls back to building from declarations; each descriptor kind
          // has its own catch so one failing kind is only logged.
          case PROPERTIES:   try { PropertyDescriptor[] pds = informant.getPropertyDescriptors ();
                               if(pds != null)
                                 buildProperties(pds); else buildProperties(); } 
                               catch(Throwable d)
                               { Assert.printStackTrace(d); }
                             break;

          case METHODS:      try { MethodDescriptor[] mds = informant.getMethodDescriptors (); 
                               if(mds != null)   buildMethods(mds); else buildMethods(); } 
                               catch(Throwable d)
                               { Assert.printStackTrace(d); }
                             break;

          case EVENTS:       try { EventSetDescriptor[] esds = informant.getEventSetDescriptors ();
                               if(esds != null)  buildEventSets(esds); else buildEventSets(); } 
                               catch(Throwable d)
                               { Assert.printStackTrace(d); }
                             break;
        }

        // Walked from the last entry to the first, so for properties and event sets a later
        // additional BeanInfo takes precedence over an earlier one with the same name.
        BeanInfo[] additionalInfo = informant.getAdditionalBeanInfo ();

        if (additionalInfo != null)
        {
          switch (flag)
          {
            case PROPERTIES:  for (int i = additionalInfo.length -1; i >= 0; i--)
                              try { buildProperties(additionalInfo[i].getPropertyDescriptors ()); } 
                                catch(Throwable d)
                                { Assert.printStackTrace(d); }
                              break;

            case METHODS:     for (int i = additionalInfo.length -1; i >= 0; i--)
                                try { buildMethods(additionalInfo[i].getMethodDescriptors ()); } 
                                catch(Throwable d)
                                { Assert.printStackTrace(d); }
                              break;
            case EVENTS:      for (int i = additionalInfo.length -1; i >= 0; i--)
                                try { buildEventSets(additionalInfo[i].getEventSetDescriptors ()); } 
                                catch(Throwable d)
                                { Assert.printStackTrace(d); }
                              break;
          }
        }
        
        // Still null only when no descriptor array was supplied at all; then the declaration-based
        // build fills the collection so callers never see null.
        switch(flag)
        {
          case PROPERTIES: if (propertyMap == null) buildProperties();
                           break;
          
          case METHODS:    if (methods      == null) buildMethods();
                           break;
          
          case EVENTS:     if (eventSetMap  == null) buildEventSets();
                           break;
        }
      }
      catch (Exception d)
      { Assert.printStackTrace(d); }
      catch(Error d)
      { Assert.printStackTrace(d); }
    }
    else
    {
      // Without any BeanInfo, everything is derived from the super component and the declared
      // accessor methods.
      switch(flag)
      {
        case PROPERTIES: buildProperties();
                         break;
            
        case METHODS:    buildMethods();
                         break;
            
        case EVENTS:     buildEventSets();
                         break;
      }
    }

    // Editor tweaks run after the property map exists, since getProperty would otherwise call
    // loadPME again.
    if(flag == PROPERTIES)
    {
      try
      {
        JavaClass jCls   = getType();
        JavaClass jComponentCls  = 
          manager.getPackages().getClass("java.awt.Component");
        JavaClass jAbstractButtonCls = 
          manager.getPackages().getClass("javax.swing.AbstractButton");
        JavaClass jLabelCls = 
          manager.getPackages().getClass("javax.swing.JLabel");
    
        // A mnemonic editor replaces the default only when the property has no custom editor of
        // its own; buttons use mnemonic, labels displayedMnemonic.
        if(jAbstractButtonCls.isAssignableFrom(jCls))
        {
          JbProperty jbProp = (JbProperty)getProperty("mnemonic");
          if(jbProp != null && !jbProp.hasCustomEditor())
            jbProp.setEditor(new MnemonicEditor());
        }
        else if(jLabelCls.isAssignableFrom(jCls))
        {
          JbProperty jbProp = (JbProperty)getProperty("displayedMnemonic");
          if(jbProp != null && !jbProp.hasCustomEditor())
            jbProp.setEditor(new MnemonicEditor());
        }

        // Make sure compiled components expose bounds and size.

        if(clazzSource == null && jComponentCls.isAssignableFrom(jCls))
        {
          // addProperty derives the getter from the setter name, e.g. setBounds gives getBounds,
          // then picks the one-argument setBounds taking java.awt.Rectangle.
          JbProperty jbProp = (JbProperty)getProperty("bounds");
          if(jbProp == null)
            addProperty("java.awt.Rectangle", "setBounds");

          jbProp = (JbProperty)getProperty("size");
          if(jbProp == null)
            addProperty("java.awt.Dimension", "setSize");
        }
      }
      catch(Exception d)
      { Assert.printStackTrace(d); }
    }
  }

  /**
   * Takes the text between the last path separator and the last dot, then turns slashes into dots.
   * Example on a backslash-separator system: "C:\work\com/acme/Foo.java" gives "com/acme/Foo",
   * then "com.acme.Foo".
   */
  static String deduceClassName(String filename)
  {
    if(filename != null)
    {
      int start = filename.lastIndexOf(File.separatorChar);
      int end   = filename.lastIndexOf(".");

      return filename.substring(start+1, end).replace('/', '.');
    }
    else
      return null;
  }

  // CmtType Methods

  public String getName()
  {
    Assert.check(!stale, "Stale JbComponent");
    // Prefers the resolved class; before setupClazz the file's primary class supplies the name,
    // and with neither the result is null.
    if (clazz != null)
      return clazz.getQualifiedName();
    else if (file != null) 
    {
      JavaClass cls = file.getPrimaryClass();

      if(cls != null)     
        return cls.getQualifiedName();
    }
    return null;
  }
  
  public JavaClass getType()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return clazz;
  }

  /**
   * Compiled components return their own class; a source-backed one walks up the super-component
   * chain until a component without source is found, e.g. a source Foo extending JPanel yields
   * JPanel's class.
   */
  public JavaClass getLiveType()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if (clazzSource == null)
      return clazz;
    else if (getSuperComponent() != null)
      return superComponent.getLiveType();
    return null;
  }

  public Collection getMessages()
  { return messages; }

  /**
   * Null messages are dropped; offsets of -1 are used when a message has no source range.
   */
  public void logMessage(String msg, int startOffset, int endOffset, int type)
  {
    if(msg != null)
    {
      JbMessage jbMessage = new JbMessage(manager, this, startOffset, endOffset, type, msg);
      messages.add(jbMessage);
    }
  }

  /**
   * Loads properties lazily; the array is sized from the map, so its order follows HashMap
   * iteration.
   */
  public CmtProperty[] getProperties()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(propertyMap == null)
      loadPME(PROPERTIES);

    CmtProperty[] props = new JbProperty[propertyMap.size()];
    Collection values = propertyMap.values();

    if(values != null)
      values.toArray(props);

    return props;
  }

  public CmtProperty getProperty(String name)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(propertyMap == null)
      loadPME(PROPERTIES);

    return (CmtProperty)propertyMap.get(name);
  }

  /**
   * Linear scan that matches the call's name against each property's write method name, e.g. a
   * setText(...) call finds the property whose setter is setText. No stale check is made here.
   */
  public CmtProperty getPropertyForSetter(SourceMethodCallExpression setter)
  {
    String setterName = setter != null ? setter.getName() : null;
  
    if(setterName == null)
      return null;
  
    if(propertyMap == null)
      loadPME(PROPERTIES);
  
    Collection properties = propertyMap.values();
    Iterator i    = properties != null ? properties.iterator() : null;
  
    if(i != null)
    {
      while(i.hasNext())
      {
        CmtProperty property = (CmtProperty)i.next();
        String writeName = property.getWriteMethodName();
        if(writeName != null && writeName.equals(setterName))
          return property;
      }
    }
  
    return null;
  }

  public int getDefaultPropertyIndex()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return getFeatures().getDefaultPropertyIndex();
  }

  /**
   * Example: setter "setBounds" gives root "Bounds", so getBounds or else isBounds with no
   * arguments must exist or the result is null. The getter's property is built first so the setter
   * found next merges into the same property; among the setter's overloads the first with one
   * parameter whose resolved type matches type (any type when type is null) is used.
   */
  public CmtPropertySource addProperty(String type, String setter)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(propertyMap == null)
      loadPME(PROPERTIES);

    // Strip the "set" prefix from the setter name.

    String root = setter.substring(3);
        
    JavaMethod method = clazz.getMethod("get" + root, NO_ARGS);

    if(method == null)
      method = clazz.getMethod("is" + root, NO_ARGS);

    if(method != null)
    {
      // getLiveMethods resolves the accessors against the live class once the property exists.
      JbProperty property = buildProperty(propertyMap, method);
      if(property != null)
        property.getLiveMethods();
  
      Collection methods = Jot2Utils.getMethods(clazz, setter);
      Iterator mIter     = methods.iterator();
  
      if(mIter != null)
      {
        while(mIter.hasNext())
        {
          method = (JavaMethod)mIter.next();
  
          Collection params = method.getParameters();
          if(params.size() == 1)
          {
            JavaVariable param = (JavaVariable)params.iterator().next();
            JavaType pType  = param.getResolvedType();
            // The type is compared by qualified name, e.g. "java.awt.Dimension" for setSize.
            if(type == null || type.equals(pType.getQualifiedName()))
            {
              property = buildProperty(propertyMap, method);
              if(property != null)
                property.getLiveMethods();
      
              return property;
            }
          }
        }
      }
    }

    return null;
  }

  public void removeProperty(CmtProperty property)
  {
    Assert.check(!stale, "Stale JbComponent");
  }

  /**
   * Methods that JbProperty.extractName recognises as property accessors are filtered out, so only
   * non-accessor methods are returned.
   */
  public CmtMethod[] getMethods()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(methods == null)
      loadPME(METHODS);
    
    ArrayList methodArray = new ArrayList();
    
    Iterator i            = methods.iterator();
    
    while(i.hasNext())
    {
      JbMethod test = (JbMethod)i.next();
      
      if (JbProperty.extractName(test.getJotMethod()) == null)
        methodArray.add(test);
    }
    
    CmtMethod[] cmtMethod = new CmtMethod[methodArray.size()];
    methodArray.toArray(cmtMethod);  
    
    return cmtMethod;
  }

  /**
   * Returns the cached field only; it stays null until getOurInitMethod or prepareInitMethod finds
   * or creates jbInit.
   */
  public CmtMethodSource getInitMethod()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return initMethod;
  }

  public CmtMethod getDeclaredMethod(String name, JavaType[] types)
  {
    Assert.check(!stale, "Stale JbComponent");  
    return getMethod(name, types, true);
  }

  public CmtMethod getMethod(String name, JavaType[] types)
  {
    Assert.check(!stale, "Stale JbComponent");  
    return getMethod(name, types, false);
  }

  /**
   * Results are cached by signature in one map shared by both lookup kinds, so a method found by
   * either kind answers later calls of the other for the same signature; misses are not cached.
   */
  private CmtMethod getMethod(String name, JavaType[] types, boolean declared)
  {
    if(methodMap == null)
      methodMap = new HashMap();

    String signature = JbMethod.signature(name, types);

    JbMethod bm = (JbMethod)methodMap.get(signature);

    if(bm != null)
      return bm;
    
    JavaMethod method;

    if(declared)
      method = clazz.getDeclaredMethod(name, types);
    else
      method = clazz.getMethod(name, types); 

    if(method != null)
    {
      bm = new JbMethod(this, method);
      methodMap.put(signature, bm);
    }

    return bm;
  }

  // CmtComponent Methods

  public void addImports(SourceExpression jExpression)
  {
    Assert.check(!stale, "Stale JbComponent");  
    // Delegates every type reference in the expression to SimplifyTypeHelper.
    SimplifyTypeHelper.simplifyAllTypes(jExpression);
  }

  public void addImport(String className)
  {
    Assert.check(!stale, "Stale JbComponent");  
    // Ignored for compiled classes and null names, since only a SourceFile can take an import.
    if(srcFile != null && className != null)
      EngineUtils.addImport(className, srcFile);
  }

  public CmtEventSet[] getEventSets()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(eventSetMap == null)
      loadPME(EVENTS);

    // Same pattern as getProperties: lazy load, array sized from the map, HashMap order.
    CmtEventSet[] ess = new JbEventSet[eventSetMap.size()];
    Collection sets = eventSetMap.values();

    if(sets != null)
      sets.toArray(ess);

    return ess;
  }

  public CmtEventSet getEventSet(String name)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(eventSetMap == null)
      loadPME(EVENTS);

    return (CmtEventSet)eventSetMap.get(name);
  }

  /**
   * Matches the call's name against each set's add-listener method name, e.g. an
   * addActionListener(...) call finds the action event set.
   */
  CmtEventSet getEventSetForSetter(SourceMethodCallExpression setter)
  {
    String setterName = setter != null ? setter.getName() : null;

    if(setterName == null)
      return null;

    if(eventSetMap == null)
      loadPME(EVENTS);

    Collection sets = eventSetMap.values();
    Iterator i      = sets != null ? sets.iterator() : null;

    if(i != null)
    {
      while(i.hasNext())
      {
        CmtEventSet set = (CmtEventSet)i.next();
        String addName  = set.getAddListenerMethodName();
        if(addName != null && addName.equals(setterName))
          return set;
      }
    }

    return null;
  }

  /**
   * Events are flattened set by set in map iteration order; getDefaultEventIndex returns positions
   * in this same array.
   */
  public CmtEvent[] getEvents()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(eventSetMap == null)
      loadPME(EVENTS);

    ArrayList list = new ArrayList();

    Collection sets = eventSetMap.values();
    Iterator i      = sets != null ? sets.iterator() : null;

    if(i != null)
    {
      while(i.hasNext())
      {
        CmtEventSet set = (CmtEventSet)i.next();
        CmtEvent[] events = set.getEvents();
        for(int j=0; j < events.length; j++)
          list.add(events[j]);
      }
    }

    CmtEvent[] result = new CmtEvent[list.size()];
    list.toArray(result);

    return result;
  }

  /**
   * Returns the first event with the name from any set, in map iteration order.
   */
  public CmtEvent getEvent(String name)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(eventSetMap == null)
      loadPME(EVENTS);

    Iterator i      = null;
    Collection collection = eventSetMap.values();

    if(collection != null)
      i = collection.iterator();

    if(i != null)
    {
      while(i.hasNext())
      {
        JbEventSet eventSet = (JbEventSet)i.next();
        CmtEvent e = eventSet.getEvent(name);
        if(e != null)
          return e;
      }
    }

    return null;
  }

  /**
   * When the BeanInfo gives no default (-1), the first event named actionPerformed is chosen, else
   * the first named itemStateChanged. Example: if getEvents lists actionPerformed at position 3,
   * the result is 3; with neither name present it stays -1.
   */
  public int getDefaultEventIndex()
  {
    Assert.check(!stale, "Stale JbComponent");  
    int index = getFeatures().getDefaultEventIndex();
    if(index == -1)
    {
      CmtEvent[] events = getEvents();
      for(int i=0; i < events.length; i++)
      {
        if(events[i].getName().equals(DEFAULT_DEFAULT_EVENT))
        {
          index = i;
          break;
        }
      }

      if(index == -1)
      {
        for(int i=0; i < events.length; i++)
        {
          if(events[i].getName().equals(DEFAULT_DEFAULT_EVENT2))
          {
            index = i;
            break;
          }
        }
      }
    }

    return index;
  }

  public Class getCustomizerClass()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return getFeatures().getCustomizerClass();
  }

  public boolean isHiddenState()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return getFeatures().isHiddenState();
  }

  /**
   * java.awt.Container and java.lang.Object end the recursion with fixed answers. Otherwise the
   * BeanInfo flag decides; if it is unset, having a container delegate means true; else the answer
   * is inherited from the super component. The result is cached and pushed into the features.
   */
  public synchronized boolean isContainer()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(detectedContainership)
      return isContainer;

    String clsName = getName();

    if(clsName.equals("java.awt.Container"))
    {
      isContainer = true;
      detectedContainership = true;
      return isContainer;
    }

    if(clsName.equals("java.lang.Object"))
    {
      isContainer = false;
      detectedContainership = true;
      return isContainer;
    }

    Boolean isCtn = getFeatures().isContainer();
    if(isCtn == null && getContainerDelegate() != null)
      isCtn = Boolean.TRUE;

    if(isCtn != null)
      isContainer = isCtn.booleanValue();
    else
      isContainer = getSuperComponent().isContainer();

    // features is non-null here because getFeatures was called just above and caches its result.
    features.setContainer(isContainer);

    detectedContainership = true;

    return isContainer;
  }

  /**
   * Detection runs once per instance; release does not reset it. contentPane is tried before
   * viewport, and each must be both readable and writable, e.g. a JScrollPane subclass gets
   * "getViewport"; with neither the result stays null.
   */
  public synchronized String getContainerDelegate()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(!detectedContainerDelegate)
    {
      detectedContainerDelegate = true;

      CmtProperty property = getProperty("contentPane");
      if(property != null && property.isReadable() && property.isWritable())
      {
        containerDelegate = "getContentPane"; // PENDING: Use gleaned name
        return containerDelegate;
      }

      property = getProperty("viewport");
      if(property != null && property.isReadable() && property.isWritable())
      {
        containerDelegate = "getViewport"; // PENDING: Use gleaned name
        return containerDelegate;
      }
    }

    return containerDelegate;
  }

  public BeanDescriptor getBeanDescriptor()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return (BeanDescriptor)getFeatures().getFeatureDescriptor();
  }

  public Object getBeanDescriptorAttribute(String attributeName)
  {
    Assert.check(!stale, "Stale JbComponent");  
    BeanDescriptor bd = getBeanDescriptor();
    return bd==null?null:bd.getValue(attributeName);
  }

  /**
   * Triggers annotate on first use; the order is the one annotate builds, with the "this"
   * subcomponent first when one was found.
   */
  public CmtSubcomponent[] getSubcomponents()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(subcomponents == null)
      annotate();

    CmtSubcomponent[] scs = new JbSubcomponent[subcomponents.size()];
    subcomponents.toArray(scs);

    return scs;
  }

  /**
   * A null name, like "super", maps to the "this" entry.
   */
  public CmtSubcomponent getSubcomponent(String name)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(subcomponents == null)
      annotate();

    // Calls to super.xxx() are treated as calls to this.xxx()

    if(name == null || name.equals("super"))
      name = THIS;

    return (CmtSubcomponent)subcomponentMap.get(name);
  }

  public CmtSubcomponent getSubcomponent(int index)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(subcomponents == null)
      annotate();

    return (CmtSubcomponent)subcomponents.get(index);
  }

  int getSubcomponentIndex(CmtSubcomponent subcomponent)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(subcomponents == null)
      annotate();

    return subcomponents.indexOf(subcomponent);
  }

  int getSubcomponentCount()
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(subcomponents == null)
      annotate();

    return subcomponents.size();
  }

  /**
   * Strips the package only when it is followed by a dot at the very start. Example with package
   * com.acme: "com.acme.ui.Bar" gives "ui.Bar", while "com.acmex.Foo" is returned unchanged.
   */
  public String removeOwnPackageName(String className)
  {
    Assert.check(!stale, "Stale JbComponent");  

    // Remove this component's package from the class name, if it's present.
    // Return the adjusted class name.
    
    String packageName = 
      getFile() != null ? getFile().getPackageName() : null;

    if(packageName == null)
      return className;

    String stripped = className;

    if(className.indexOf(packageName + ".") == 0)
      stripped = className.substring(packageName.length() + 1);

    return stripped;
  }

  /**
   * Read-only sources yield null. jbInit is created first if missing and subcomponents are loaded,
   * because the new variable is registered through makeSubcomponent. A null name is generated from
   * the type, e.g. "javax.swing.JButton" gives "jButton1".
   */
  public synchronized CmtSubcomponent addSubcomponent(String type, String name, String initValue, int scope)
  {
    Assert.check(!stale, "Stale JbComponent");  

    if(isReadOnly())
      return null;

    if(initMethod == null)
      prepareInitMethod();

    if(subcomponents == null)
      annotate();
      
    if(name == null)
      name = generateName(type);
    
    IdeSettings settings = Ide.getSettings();
    UIEditorOptions options = (UIEditorOptions)settings.getData("UIEditorOptions");

    // Option to NOT create instantiation with beans code
    boolean useBeansInstantiate = options.isUseBeansInstantiate();
    // With Beans.instantiate turned off, a missing init value becomes a plain constructor call
    // such as "new javax.swing.JButton()"; with it on, the declaration has no initializer and the
    // assignment is set after creation.
    if (initValue == null && ! useBeansInstantiate)
    {
      initValue = "new " + type + "()";
    }
    SourceVariable jVariable;
    // Scope 1 inserts a local declaration at the top of jbInit's block; scope 2 adds a field to
    // the class and commits it as "Add field"; any other scope adds nothing and returns null.
    switch(scope)
    {
      case 1:
      { 
        FieldInfo fi = new FieldInfo(type, name, 0);
        SourceLocalVariableDeclaration jDecl = 
          fi.createLocalVariableDeclaration(srcFile, initValue);
        SourceBlock codeBlock = initMethod.getJotMethodSource().getBlock();
        List elems = codeBlock.getCodeElements();       
        jVariable = (SourceVariable)jDecl.getVariables().get(0);
        elems.add(0, jDecl); 
        break;
      }

      case 2:
      {
        int mods = 0;
        // The default member scope option picks one modifier bit to OR in; values other than 0, 1
        // and 3 add none.
        switch (options.getDefaultMemberScope())
        {
          case 0:
            mods |= 1;
            break;
          case 1:
            mods |= 4;
            break;
          case 3:
            mods |= 2;
            break;
          default:
            // no scope qualifier
            break;
        }
        List fieldDecls = clazzSource.getSourceFieldDeclarations();
        FieldInfo fi = new FieldInfo(type, name, mods);
        // A transaction must be open before the source model changes; commit then closes it and
        // notifies observers with STRUCTURE_CHANGED.
        if (!hasTrans())
          beginTrans();
        SourceFieldDeclaration jDecl = 
          fi.createSourceFieldDecl(srcFile, initValue);
        jVariable = (SourceVariable)jDecl.getVariables().get(0);
        if (!hasTrans())
          beginTrans();
        fieldDecls.add(jDecl);
        commit("Add field");
        break;
      }
      
      default:
        return null;
    }
    
    // Returns null when the type cannot be resolved or is primitive, or when no component exists
    // for a non-array type.
    JbSubcomponent subcomponent = makeSubcomponent(jVariable, scope);
    // Patch initValue
    if ((subcomponent != null) && useBeansInstantiate && initValue == null)
    {
      subcomponent.setAssignment("(" + type + ") java.beans.Beans.instantiate(getClass().getClassLoader(), "  + type + ".class.getName())");
    }
      
    return subcomponent;
    }

/**
 * Removes everything tied to the subcomponent in this order: its declaration under a committed
 * transaction, its assignment statement, its event adapters, its property settings, then the
 * jbInit calls that target or mention it; finally it leaves the list and the name map.
 */
public void removeSubcomponent(CmtSubcomponent subcomponent)
{
  Assert.check(!stale, "Stale JbComponent");  

  int handle = -1; 

  // Remove the variable declaration, the assignment, the event hookup
  // code, the property settings and the method calls that belong to
  // the subcomponent.

  SourceVariable var = subcomponent.getVariable();
  // The name is captured before the declaration is removed, because the name map is keyed by it.
  String varName     = var != null ? var.getName() : null;

  if(var != null)
  { 
    if(!hasTrans())
      beginTrans();
    var.removeSelf();
    commit("Removing subcomponent");
  }

  SourceAssignmentExpression assign = ((JbSubcomponent)subcomponent).getAssignment();

  if(assign != null)
  {
    SourceExpressionStatement jStmt = Jot2Utils.getEnclosingStatement(assign);
    jStmt.removeSelf();
  }

  // Remove any registered event listeners

  ((JbSubcomponent)subcomponent).removeEventAdapters();

  // Scan the init method for statements to remove

  List settings = 
    initMethod != null ? initMethod.getPropertySettings(subcomponent, true) : null;

  // A size of -1 skips the loop when there is no jbInit or no settings list.
  int size      = settings != null ? settings.size() : -1;

  for(int i=0; i<size; i++)
    initMethod.removePropertySetting((CmtPropertySetting)settings.get(i));

  List calls   = initMethod != null ? initMethod.getMethodCalls(null, null, true) : null;
  String subName = subcomponent.getName();

  CmtSubcomponent thisSub = getSubcomponent(THIS);
  
  size = calls != null ? calls.size() : -1;

  for(int i=0; i< size; i++)
  {
    CmtMethodCall call = (CmtMethodCall)calls.get(i);
    CmtSubcomponent callSub = call.getSubcomponent();

    // Calls on the subcomponent itself go, as do calls whose arguments mention its name, e.g.
    // panel1.add(button1) when removing button1.
    if(callSub == subcomponent)
      initMethod.removeMethodCall(call);
    else
    {
      SourceMethodCallExpression jCall = call.getJotMethodCall();

      if(jCall != null && usedInExpression(subName, jCall))
        initMethod.removeMethodCall(call);
      else if(callSub == thisSub)
      {
        // For a subcomponent named button1, a this.jbInit_button1() call is removed together with
        // the jbInit_button1 method, but only when that method's body is empty.
        String extensionName = "jbInit_" + subName;

        if(extensionName.equals(call.getMethodName()))
        {
          SourceMethod jMethod = 
            clazzSource.getSourceMethod(extensionName, new JavaType[0]);

          if(jMethod != null)
          {
            SourceBlock jCodeBlock = jMethod.getBlock();
            List jBlockElements = jCodeBlock != null ? jCodeBlock.getCodeElements() : null;
            if(jBlockElements == null || jBlockElements.size() == 0)
            {
              initMethod.removeMethodCall(call);
              jMethod.removeSelf();
            }
          }
        }
      }
    }
  }

  subcomponents.remove(subcomponent);
  subcomponentMap.remove(varName);
}

/**
 * Depth-first search for a name node whose text equals var exactly; "button10" does not match
 * "button1".
 */
private boolean usedInExpression(String var, SourceElement root)
{
  if(var == null || root == null)
    return false;

  if(root.getSymbolKind() == JavaConstants.SRC_NAME && var.equals(root.getText()))
    return true;
  
  List children = root.getChildren();
  Iterator i    = children != null ? children.iterator() : null;
  
  if(i != null)
    while(i.hasNext())
      if(usedInExpression(var, (SourceElement)i.next()))
        return true;

  
  return false;
}

/**
 * Rejects an empty name, renaming to or from "this", an invalid Java identifier, and a name
 * already held by another subcomponent; keeping the current name is accepted at once.
 */
public void validateSubcomponentName(CmtSubcomponent subcomponent,
  String newName) throws IllegalArgumentException
{
  Assert.check(!stale, "Stale JbComponent");  
  if(newName == null || newName.length() == 0)
    throw new IllegalArgumentException(
      Res.getString(5));

  if(newName.equals(subcomponent.getName()))
    return;

  if (subcomponent.getName().equals(THIS) || newName.equals(THIS))
  {
    throw new IllegalArgumentException(
      Res.getString(5));
  }
  
  if(!JotNames.isValidIdentifier(newName))
    throw new IllegalArgumentException(
      Res.getString(5));

  if(getSubcomponent(newName) != null)
    throw new IllegalArgumentException(
      Res.getString(4));

  if(subcomponentMap != null && subcomponentMap.get(newName) != null)
    throw new IllegalArgumentException(
      Res.getString(4));
}

/**
 * Read-only sources are reported on the status bar and rejected. The last-designed selections are
 * read before renaming because they are resolved by name; the subcomponent is taken out, its
 * assignment, the class body and its event adapter classes are renamed, then it is re-inserted at
 * its old index and the selections are stored again under the new names.
 */
final synchronized void renameSubcomponent(CmtSubcomponent subcomponent, 
  String newName) throws IllegalArgumentException
{
  Assert.check(!stale, "Stale JbComponent");  
  if(isReadOnly())
  {
    String s = Res.getString(42);
    Ide.getStatusBar().setText(s);
    throw new IllegalArgumentException(s);
  }

  String oldName = subcomponent.getName();
  
  validateSubcomponentName(subcomponent, newName);

  try
  {
    // push down the last designed nodes and names

    Iterator iter       = lastModelNameMap.keySet().iterator();
    ArrayList oldValues = new ArrayList();

    if(iter != null)
    {
      while(iter.hasNext())
      {
        Object key      = iter.next();
        Element[] lastNodes = getLastDesignedNodes(key);
        if(lastNodes != null && lastNodes.length > 0)
        {         
          // Stored as a flat list of key, nodes pairs; the loop at the end reads them back two at
          // a time.
          oldValues.add(key);
          oldValues.add(lastNodes);
        }
      }
    }

    // Remember the position so the subcomponent is re-added in place.

    int index = -1;

    if(subcomponents != null)
    {
      index = subcomponents.indexOf(subcomponent); 
      subcomponents.remove(subcomponent);
    }

    if(subcomponentMap != null)
      subcomponentMap.remove(oldName);
    
    // Rename variables

    SourceExpression assn = subcomponent.getAssignment();

    if(assn != null)
      renameElement(assn, oldName, newName);

    // Renames name references in fields, constructors, method bodies and nested classes of the
    // component's own class; the class name is kept because isAdapter is false.
    renameClass(subcomponent, clazzSource, oldName, newName, false); 

    // P.S. Process the subcomponent itself, even though there's 
    // legally only one instance of 'this'.

    CmtSubcomponent[] subs = getSubcomponents();

    // Index -1 handles the renamed subcomponent itself, which was already taken out of the list
    // and is therefore missing from subs; every remaining subcomponent follows.
    for(int i=-1; i < subs.length; i++)
    {
      CmtSubcomponent cmtSub = i<0 ? subcomponent : subs[i];

      if(cmtSub instanceof JbSubcomponent)
      {
        JbSubcomponent jbSub = (JbSubcomponent)cmtSub;

        JbEventAdapter[] adapters = jbSub.getEventAdapters();            
        if(adapters != null)
        {
          // Adapter classes are looked up by name among the top-level classes of the outer
          // component's source file.
          List classes = ((SourceFile)jbSub.getOuterComponent().getFile()).getSourceClasses();
          for(int j=0; j < adapters.length; j++)
          {
            String aName = adapters[j].getName();       
            Iterator cIter = classes.iterator();
            if(cIter != null)
              while(cIter.hasNext())
              {
                SourceClass jCls = (SourceClass)cIter.next();
                if(jCls.getName().equals(aName))
                {
                  // isAdapter is true here, so the adapter class's own name is passed through
                  // renameInText as well.
                  renameClass(subcomponent, jCls, oldName, newName, true); 
                  break;
                }
              }
          }
        }
      }
    }

    // push up the renamed last designed nodes

    if(index >= 0)  
      subcomponents.add(index, subcomponent);
    else 
      subcomponents.add(subcomponent);

    subcomponentMap.put(newName, subcomponent);

    // setLastDesignedNodes records each node's current subcomponent name, which for the renamed
    // one is now newName.
    iter  = oldValues.iterator();

    if(iter != null)
    {
      while(iter.hasNext())
        setLastDesignedNodes(iter.next(), (Element[])iter.next());
    }
  }
  catch(Exception ex)
  { Assert.printStackTrace(ex); }
}

/**
 * Replaces the value of every name node whose whole text equals oldName; a name node ends the
 * descent, other nodes are searched through their children.
 */
private void renameElement (SourceElement jElem, String oldName, String newName)
{
  if (jElem == null)
    return;

  if(jElem.getSymbolKind() == JavaConstants.SRC_NAME)
  {
    String str = jElem.getText();
    if(str == null || !str.equals(oldName))
      return;

    ((SourceName)jElem).setValue(newName);
  }
  else
  {
    List children = jElem.getChildren();
    Iterator i    = children != null ? children.iterator() : null;

    if(i != null)
      while(i.hasNext())
        renameElement((SourceElement)i.next(), oldName, newName);
  }
}

/**
 * Processes fields, then constructors (whose names may also change), then method bodies only; each
 * method runs in its own try so one failure is logged without stopping the rest, and nested
 * classes are handled recursively.
 */
private void renameClass(CmtSubcomponent sub, SourceClass cls, 
  String oldName, String newName, boolean isAdapter)
{
  Assert.check(!stale, "Stale JbComponent");  
  List fields = cls.getSourceFieldDeclarations();
  for (int i = 0; i < fields.size(); i++)
    renameElement((SourceElement)fields.get(i), oldName, newName);

  List ctors = cls.getSourceConstructors();
  for (int i = 0; i < ctors.size(); i++)
    renameMethod((SourceMethod)ctors.get(i), oldName, newName, true);

  List declMethods = cls.getSourceMethods();
  for (int i = 0; i < declMethods.size(); i++)
  {
    try
    {
      renameMethod((SourceMethod)declMethods.get(i), oldName, newName, false);
    }
    catch (Exception ex)
    {
      Assert.printStackTrace(ex);
    }
  }
  
  List innerClasses = cls.getSourceClasses();
  
  Iterator iIter = innerClasses.iterator();
  if(iIter != null)
    while(iIter.hasNext())
      renameClass(sub, (SourceClass)iIter.next(), oldName, newName, isAdapter);  
      
  if(isAdapter) 
  {
    String newText = renameInText(cls.getName(), oldName, newName);
    if(newText != null) 
      cls.setName(newText);
  }
}

/**
 * Renames names in the body; when renameMethod is set, the method's own name is rewritten too.
 * Example: old "button1", new "okButton", method "initButton1" finds no lowercase match, so
 * "Button1" to "OkButton" is tried and yields "initOkButton".
 */
private void renameMethod(SourceMethod methodSource, String oldName, String newName, 
  boolean renameMethod)
{
  Assert.check(!stale, "Stale JbComponent");  
  List elements = methodSource.getBlock().getCodeElements();
  Iterator eIter = elements != null ? elements.iterator() : null;

  if(eIter != null)
    while(eIter.hasNext())
      renameElement((SourceElement)eIter.next(), oldName, newName);

  if(renameMethod)
  {
    String newText = renameInText(methodSource.getName(), oldName, newName);
    if(newText != null)
      methodSource.setName(newText); 
    else if (!Character.isUpperCase(oldName.charAt(0)))
    { //perhaps it is lCase => convert to UCase and check again
      StringBuffer fsb = new StringBuffer(oldName);
      fsb.setCharAt(0, Character.toUpperCase(fsb.charAt(0)));
      String capOld = fsb.toString();
      fsb = new StringBuffer(newName);
      fsb.setCharAt(0, Character.toUpperCase(fsb.charAt(0)));
      String capNew = fsb.toString();
      newText = renameInText(methodSource.getName(), capOld, capNew);
      if(newText != null)
        methodSource.setName(newText); 
    }
  }
}

/**
 * Replaces whole-identifier matches of oldName outside string literals and returns null if nothing
 * changed or any input is null or empty. Example: "button1.setText(button10)" with old "button1"
 * and new "ok" gives "ok.setText(button10)": the first match is followed by '.', the second by
 * '0', which is an identifier part.
 */
private static String renameInText(String text, String oldName, String newName) 
{
  int i         = -1;
  int offset    = 0;
  int oldLen    = oldName != null ? oldName.length() : 0;
  int newLen    = newName != null ? newName.length() : 0;
  int strLen    = text    != null ? text.length()    : 0;
  
  if(oldLen == 0 || strLen == 0 || newLen == 0)
    return null;
  
  boolean quoted          = false;
  boolean modified        = false;
  StringBuffer result     = new StringBuffer();

  while((i = text.indexOf(oldName, offset)) >= 0)
  {
    if(i == 0)
      quoted = false;
    else
    {
      // Quote state is recomputed only when the match starts a word: each unescaped double quote
      // between offset and the match toggles it, so a name inside "..." is left alone.
      if(!Character.isJavaIdentifierPart(text.charAt(i - 1)))
      {
        int quote = text.indexOf('\"', offset);
        while(quote != -1 && quote < i)
        {
          if(quote == 0 || text.charAt(quote - 1) != '\\')
            quoted = !quoted;

          quote++;
          quote = text.indexOf('\"', quote);
        }
      }
    }
    // The match must end the text or be followed by a non-identifier character; a rejected match
    // is still copied into the result once something has been replaced.
    if(!quoted && (((i + oldLen) == strLen) || 
      !Character.isJavaIdentifierPart(text.charAt(i + oldLen))))
    {
      if(!modified)
        result.append(text.substring(0, i));
      else
        result.append(text.substring(offset, i));

      result.append(newName);
      modified  = true;
    }
    else if(modified)
      result.append(text.substring(offset, i + oldLen));

    offset = i + oldLen;
  }

  if(modified)
    result.append(text.substring(offset));

  // Accessor fallback when no literal match exists. Example: "setButton1" with old "button1" and
  // new "okButton" compares against "Button1", and since nothing follows it the result is
  // "setOkButton"; "isButton1" is handled the same way with its two-letter prefix.
  if(!modified)
  {
    String oldSuffix = oldName.substring(0, 1).toUpperCase();
    String newSuffix = newName.substring(0, 1).toUpperCase();
    oldSuffix = oldSuffix + (oldLen > 1 ? oldName.substring(1) : "");
    newSuffix = newSuffix + (newLen > 1 ? newName.substring(1) : "");

    if(text.startsWith("set" + oldSuffix) || text.startsWith("get" + oldSuffix))
    {
      if((strLen == (oldLen + 3)) || 
        !Character.isJavaIdentifierPart(text.charAt(oldLen + 3)))
      {
        result.append(text.substring(0, 3));
        result.append(newSuffix);
        result.append(text.substring(oldLen + 3));
        modified = true;
      }
    }
    else if(text.startsWith("is" + oldSuffix))
    {
      if((strLen == (oldLen + 2)) || 
        !Character.isJavaIdentifierPart(text.charAt(oldLen + 2)))
      {
        result.append(text.substring(0, 2));
        result.append(newSuffix);
        result.append(text.substring(oldLen + 2));
        modified = true;
      }
    }
  }

  return modified ? result.toString() : null;
}

/**
 * Returns null while annotate runs or when there are no models. A null key maps to DEFAULT_KEY.
 * Stored names are resolved in the stored model; entries of the form "index parentName" name the
 * child at that index of the parent's node. When nothing resolves, the model root is returned;
 * when no names or model are found, EMPTY_SELECTION is returned.
 */
public Element[] getLastDesignedNodes(Object key)
{
  Assert.check(!stale, "Stale JbComponent");  
  if(annotating || uberModel == null || uberModel.getModelCount() == 0)
    return null;

  // P.S. Push down the probably different nodes in a different
  // model after parsing the source.

  if(key == null)
    key = DEFAULT_KEY;

  CmtModelNode[] result = EMPTY_SELECTION;
  ArrayList lastSubcomponentNames = (ArrayList)lastSubcomponentNamesMap.get(key);
  if (lastSubcomponentNames != null && lastSubcomponentNames.size() > 0)
  {
    String name;
    int offset, index;
    CmtSubcomponent sub = null;
    // The stored root name selects which model of that name to use, via the root's subcomponent.
    String lastRootName = (String)lastRootNameMap.get(key); 
    
    if (lastRootName != null)
      sub = getSubcomponent(lastRootName);

    String lastModelName = (String)lastModelNameMap.get(key);
    CmtModel  model = uberModel != null ? uberModel.getModel(lastModelName, sub) : null;
    
    if(model != null)
    {
      CmtModelNode root = model.getRoot();
      if(root != null)
      {
        CmtModelNode node;
        ArrayList nodes = new ArrayList();
        
        Iterator i = lastSubcomponentNames.iterator();
        while (i.hasNext())
        {
          // Handle listening component without listenee.
          name = i.next().toString();
          node = findModelNode(root, name);
          
          if (node != null)
          {
            nodes.add(node);
          }
          else 
          {
            try
            {
              // Example: "2 panel1" selects child 2 of panel1's node. An entry without a space
              // gives index Integer.MAX_VALUE, so after a failed direct lookup it is dropped.
              offset = name.indexOf(' ');
              index  = Integer.MAX_VALUE;
              if (offset > 0)
                index = Integer.parseInt(name.substring(0, offset));
              offset ++;
              name   = name.substring(offset);
              node   = findModelNode(root, name);
              if (node != null && node.getChildCount() > index)
              {
                node = (CmtModelNode)node.getChildAt(index);
                nodes.add(node);
              }
            }
            catch (Exception ex)
            { Assert.printStackTrace(ex); }
          }
        }

        if(nodes.size() > 0)
        {
          result = new CmtModelNode[nodes.size()];
          nodes.toArray(result);
        }
        else
          result = new CmtModelNode[] { root };
      }
    }
  }

  return result;
}

/**
 * Annotates through UIManager first so the models are populated, then returns the first match
 * found depth-first across all models.
 */
public CmtModelNode getCmtModelNode(String name)
{
  Assert.check(!stale, "Stale JbComponent");  
  UIManager.annotate(this, manager);
  CmtModel[] models = getModels();
  CmtModelNode node;
  
  if (models != null)
  {
    for (int i=0; i<models.length; i++)
    {
      node = findModelNode(models[i].getRoot(), name);
      
      if (node != null)
        return node;
    }
  }
  
  return null;
}

/**
 * Depth-first search by subcomponent name; a node without a subcomponent ends the search on its
 * branch.
 */
private CmtModelNode findModelNode(CmtModelNode root, String name)
{
  CmtSubcomponent sub = root!=null ? root.getSubcomponent() : null;
  
  if (sub!=null && name!=null)
  {
    if (name.equals(sub.getName()))   
      return root;
    
    Enumeration children = root.children();
    CmtModelNode node;
    
    while (children.hasMoreElements())
    {
      node = findModelNode((CmtModelNode)children.nextElement(), name);
      
      if (node != null)
        return node;
    }
  }
  
  return null;
}

public CmtSelectionModel getSelectionModel()
{ return selectionModel; }

/**
 * Clears the key's three entries first, so null or empty nodes leave a state for which
 * getLastDesignedNodes returns EMPTY_SELECTION. The model name is taken from the first node, so
 * all nodes are treated as belonging to that model.
 */
public void setLastDesignedNodes(Object key,
  Element[] nodes)
{
  Assert.check(!stale, "Stale JbComponent");  
  if(key == null)
    key = DEFAULT_KEY;

  lastSubcomponentNamesMap.put(key, null);
  lastRootNameMap.put(key, null);
  lastModelNameMap.put(key, null);

  if(nodes != null && nodes.length > 0)
  {
    CmtModel model = ((CmtModelNode)nodes[0]).getCmtModel();
    
    if(model != null)
    {
      lastModelNameMap.put(key, model.getName());
      
      // IMPORTANT: The subcomponent name for the root in the same model is stored as
      // well as the names of the loose subcomponents. We need the root to make 
      // sure it's selected when the loose sub-nodes are restored.
  
      CmtSubcomponent sub = model.getRoot() != null ? model.getRoot().getSubcomponent() : null;
  
      if(sub != null)
      {
        ArrayList lastSubcomponentNames = new ArrayList();
  
        lastRootNameMap.put(key, sub.getName());
    
        for (int i = 0; i < nodes.length; i++)
        {
          CmtModelNode node = (CmtModelNode)nodes[i];
          sub = node.getSubcomponent();
          
          if(sub != null)
            lastSubcomponentNames.add(sub.getName());
          else 
          {
            TreeNode parent = node.getParent();
            int index = parent instanceof CmtModelNode ? parent.getIndex(node) : -1;
    
            if (index >= 0)
            {
              sub = ((CmtModelNode)parent).getSubcomponent();
              if(sub != null)
                lastSubcomponentNames.add("" + index + " " + sub.getName());    
            }
          }
        }
  
        lastSubcomponentNamesMap.put(key, lastSubcomponentNames);
      }
    }
  }
}

public DefaultTreeModel getStructure()
{ 
  Assert.check(!stale, "Stale JbComponent");  
  // Null for class-only components and before setupClazz has run on a source class.
  return uberModel; 
}

public void addModel(CmtModel model, CmtModel aheadOf)
{
  Assert.check(!stale, "Stale JbComponent");  
  // The model calls below do nothing, or return null or an empty array, when no UberModel exists.
  if(uberModel != null)
    uberModel.addModel(model, aheadOf);
}

public void removeModel(CmtModel model)
{
  Assert.check(!stale, "Stale JbComponent");  
  if(uberModel != null)
    uberModel.removeModel(model);
}

public CmtModel getModel(String name, CmtSubcomponent subcomponent)
{
  Assert.check(!stale, "Stale JbComponent");  
  return uberModel != null ? uberModel.getModel(name, subcomponent) : null;
}

public CmtModel[] getModels(String name)
{
  Assert.check(!stale, "Stale JbComponent");  
  return uberModel != null ? uberModel.getModels(name) : new CmtModel[0];
}

public CmtModel[] getModels()
{
  Assert.check(!stale, "Stale JbComponent");  
  return uberModel != null ? uberModel.getModels() : new CmtModel[0];
}

public JavaFile getFile()
{ return file; }

// Persistency Methods

public boolean hasTrans()
{
  // A compiled class never has a transaction; for source it is the SourceFile's current one.
  if(srcFile == null)
    return false;

  return srcFile.getTransaction()!=null;
}

/**
 * Opens a transaction on the source file; a compiled class or a read-only buffer raises
 * IllegalStateException, the latter with the localized message. Observers then receive
 * STRUCTURE_CHANGING.
 */
public void beginTrans()
{
  if(srcFile == null)
    throw new IllegalStateException();

  try
  {
    transaction = EngineUtils.openTransaction(srcFile);
  }
  catch(ReadOnlyException e)
  {
    throw new IllegalStateException(Res.getString(42));
  }

  // Do not set OBJECT_CHANGING here
    
  notifyObservers(this, new UpdateMessage(STRUCTURE_CHANGING, this));
}

public void commit()
{ 
  Assert.check(!stale, "Stale JbComponent");
  commit(Res.getString(43));
}

/**
 * Opens a transaction if none is held, so a commit without beginTrans still passes through the
 * packages. The transaction is cleared and STRUCTURE_CHANGED sent once the commit call returns;
 * when the commit reports false or throws, a reload message is handed to update so the component's
 * state can be refreshed from the file.
 */
public void commit(String caption)
{ 
  Assert.check(!stale, "Stale JbComponent");

  TransactionDescriptor desc = new TransactionDescriptor(caption, this);
  boolean result = false;

  try
  { 
    if(srcFile != null && transaction == null)
      transaction = EngineUtils.openTransaction(srcFile);

    result = getComponents().getPackages().commitTransaction(transaction, desc);

    transaction = null;

    notifyObservers(this, new UpdateMessage(UpdateMessage.STRUCTURE_CHANGED, this));
  }
  catch(Exception e)
  { e.printStackTrace(); }

  if(!result)
  {
    UpdateMessage msg = new UpdateMessage(UpdateMessage.OBJECT_RELOADED, getComponents());
    update(getComponents(), msg);
  }
}

/**
 * Whatever abort does, the transaction is dropped, the manager releases this component and
 * observers receive an object-reloaded event.
 */
public void abort()
{
  try
  {
    if(transaction != null)
      transaction.abort();
  }
  catch(Exception e)
  { e.printStackTrace(); }
  finally
  {
    transaction = null;     
    getComponents().release(this);
    UpdateMessage.fireObjectReloaded(this);
  }
}

  /**
   * Clears models, the selection model and every cache, detaches from the file node, releases each
   * subcomponent and marks the component stale. clazz is kept for class-only components. The
   * container flags and the last-designed-node maps survive a release.
   */
  public void release()
  {
    if(uberModel != null)
      uberModel.clear();

    if(selectionModel != null)
      selectionModel.release();

    if(file != null)
    {
      clazz  = null;

      Node node = NodeFactory.find(file.getURL());
      if(node != null)
        node.detach(this);
    }
      
    clazzSource = null;
    liveClazz  = null;
    superComponent = null;
    superComponentKnown = false;
    superType  = null;
    initMethod = null;
    features   = null;

    // Cleared so that only messages logged by the next setupClazz decide update's success check.
    messages.clear();

    if(propertyMap != null)
    {
      propertyMap.clear();
      propertyMap = null;
    }
  
    if(methods != null)
    {
      methods.clear();
      methods = null;
    }

    if(methodMap != null)
    {
      methodMap.clear();
      methodMap = null;
    }
  
    if(eventSetMap != null)
    {
      eventSetMap.clear();
      eventSetMap = null;
    }
  
    if(subcomponents != null)
    {
      Iterator i = subcomponents.iterator();
  
      while(i.hasNext())
      {
        CmtSubcomponent sub = (CmtSubcomponent)i.next();
        if(sub != null)
          sub.release();
      }
    
      subcomponents.clear();
      subcomponents = null;
    }

    if(subcomponentMap != null)
    {
      subcomponentMap.clear();
      subcomponentMap = null;
    }

    stale = true;
  }

  /**
   * True when the superclass declares no constructors at all or declares one without parameters;
   * false when there is no superclass, a case prepareInitMethod checks separately.
   */
  private boolean superHasNoArgConstructor()
  {
    JavaType jType = clazz.getSuperclass();
    
    if (jType != null)
    {
      Collection ctors   = jType.getDeclaredConstructors();
      Iterator cIter        = ctors != null ? ctors.iterator() : null;
      
      if(cIter == null || !cIter.hasNext())
        return true;
        
      while(cIter.hasNext())
      {
        JavaMethod ctor = (JavaMethod)cIter.next();
        
        Collection params = ctor != null ? ctor.getParameters() : null;
    
        if (params == null || params.size() == 0)
          return true;
      }
    
      return false;
    }

    return false;
  }

  /**
   * True when the block holds a jbInit() call with no arguments.
   */
  private static boolean isInitInCodeBlock(SourceBlock cb)
  {
    SourceExpression[] calls = Jot2Utils.getMethodCalls(cb, "jbInit");
    for (int j = 0; j < calls.length; j++) 
    {
      SourceMethodCallExpression call = (SourceMethodCallExpression)calls[j];
      if(call != null && call.getArgumentCount() == 0)
        return true;
    }

    return false;
  }


  /**
   * Does nothing for a null block or when jbInit() is already called directly or inside the body
   * of a top-level try. Otherwise it appends: try { jbInit(); } catch (java.lang.Exception e) {
   * e.printStackTrace(); }.
   */
  private void addInitCall(SourceBlock cb)
  {
    if(cb == null)
      return;

    if(isInitInCodeBlock(cb))
      return;

    List elements  = cb.getCodeElements();
    Iterator eIter = elements != null ? elements.iterator() : null;

    if(eIter != null)
    {
      while(eIter.hasNext())
      {
        SourceElement jElement = (SourceElement)eIter.next(); 
        if(jElement.getSymbolKind() == JavaConstants.SRC_TRY_STATEMENT)
        {
          SourceTryStatement jTry = (SourceTryStatement)jElement;
          SourceBlockStatement jBlock = jTry.getPrimaryClause();
          if(isInitInCodeBlock(jBlock.getBlock()))
            return;
        }
      }
    }

    SourceFactory jFactory          = srcFile.getFactory();    
    SourceMethodCallExpression jCall   = 
      jFactory.createMethodCall(null, "jbInit", null);
    SourceExpressionStatement jStmt    = jFactory.createExpressionStatement(jCall);

    SourceBlock jTryBlock           = jFactory.createBlock();
    SourceBlockStatement jTryStmt   = jFactory.createBlockStatement(jTryBlock);
    SourceBlock jCatchBlock         = jFactory.createBlock();
    SourceBlockStatement jCatchStmt = jFactory.createBlockStatement(jCatchBlock);
    SourceTypeReference jType       = jFactory.createType("java.lang.Exception");
    SourceLocalVariable jVar        = jFactory.createLocalVariable(jType, "e");

    SourceTryStatement jTryCatch    = 
      jFactory.createTryCatchStatement(jTryStmt, jVar, jCatchStmt);

    jTryBlock.getCodeElements().add(jStmt);
    jCall = jFactory.createMethodCall(jFactory.createSimpleNameExpression("e"), 
                                                   "printStackTrace", null);
    jStmt = jFactory.createExpressionStatement(jCall);
    jCatchBlock.getCodeElements().add(jStmt);
    cb.getCodeElements().add(jTryCatch);
  }


  /**
   * Adds a void jbInit() throws java.lang.Exception method only when no declared method with
   * INIT_METHOD_PARAMS exists.
   */
  private void addInitMethodBody()
  {
    if (clazzSource.getSourceMethod("jbInit", INIT_METHOD_PARAMS) != null)
      return;
    
    MethodInfo mi = new MethodInfo("void", "jbInit", 2);
    mi.addException("java.lang.Exception");
    SourceMethod jMethod =  mi.createSourceMethod(srcFile, true);
    clazzSource.getSourceMethods().add(jMethod);
  }

  /**
   * Uses the first no-argument constructor, creating one only when there is no superclass or the
   * superclass has a no-argument constructor; jbInit is called from it and created if missing.
   * Without a usable constructor, only the jbInit method is added.
   */
  public synchronized void prepareInitMethod()
  { 
    Assert.check(!stale, "Stale JbComponent");

    if(initMethod != null)
      return;

    // Find the no-argument constructor, creating one if needed, add the
    // call to jbInit to it inside a try-catch, and add the jbInit method
    // if it does not already exist.
      
    SourceBlock cb  = null;
    List ctors      = clazzSource.getSourceConstructors();
    Iterator cIter  = ctors.iterator();
    
    if(cIter != null)
    {
      while(cIter.hasNext())
      {
        SourceMethod ctor = (SourceMethod)cIter.next();
        List params       = ctor.getSourceParameters();
        if(params == null || params.size() == 0)
        {
          cb = ctor.getBlock();
          break;
        }
      }
    }

    boolean hasSuperClass = clazz.getSuperclass() != null;

    if(cb == null)
    {
      if(!hasSuperClass || superHasNoArgConstructor())
      {
        MethodInfo mi = new MethodInfo();
        SourceMethod ctor = mi.createSourceConstructor(srcFile, false);
        ctor.setModifiers(ctor.getModifiers() | 1);

        ctors.add(ctor);
        cb = ctor.getBlock();
      }
    }

    addInitCall(cb);
    addInitMethodBody();

    // Drops any cached jbInit entry so the lookup below sees the newly created method.
    if(methodMap != null)
      methodMap.remove(JbMethod.signature("jbInit", INIT_METHOD_PARAMS));

    initMethod =
      (JbMethod)getDeclaredMethod("jbInit", INIT_METHOD_PARAMS);

    // Subcomponents annotated before jbInit existed receive it now.
    if(subcomponents != null)
    {
      Iterator i = subcomponents.iterator();
      
      while(i.hasNext())
      {
        JbSubcomponent sc = (JbSubcomponent)i.next();
        if(sc.getInitMethod() == null)
          sc.setInitMethod(initMethod);
      }
    }
  }

  // CmtType Support Methods

  synchronized void buildProperties(PropertyDescriptor[] pds)
  {
    Assert.check(!stale, "Stale JbComponent");  
    // Indexed property descriptors are skipped; a name already in the map keeps its first entry,
    // which gives the primary BeanInfo its precedence in loadPME.
    if(pds == null)
      return;

    if(propertyMap == null)
      propertyMap = new HashMap();

    if(pds != null)
    {
      for(int i = 0; i < pds.length; i++)
        if((pds[i] != null) && (!(pds[i] instanceof IndexedPropertyDescriptor)))
        {
          JbProperty property = new JbProperty(this, pds[i]);
          if (propertyMap.get(property.getName()) == null)
            propertyMap.put(property.getName(), property);
        }
    }
  }


  synchronized void buildProperties()
  {
    Assert.check(!stale, "Stale JbComponent");  
    // Brand-new properties
    propertyMap = new HashMap();
    
    // java.lang.Object contributes no properties, which ends the recursion up the super-component
    // chain.
    if(getName().equals("java.lang.Object"))
      return;

    buildProperties(propertyMap);
  }

  /**
   * Inherited properties come first, from the super component's own lazy load, which recurses up
   * the chain; declared accessors then add to or override them, and finally every property
   * resolves its live methods.
   */
  synchronized void buildProperties(HashMap propertyMap)
  { 
    Assert.check(!stale, "Stale JbComponent");  
    int handle = -1;
    // Super Properties
    if (getSuperComponent() != null)
    {
      CmtProperty[] props = superComponent.getProperties();
      for (int i = 0; i < props.length; i++)
      {
        CmtProperty property = props[i];
        String propName = property.getName();
        if (propertyMap.get(propName) == null)
          propertyMap.put(propName, property);
      }
    }
    
    // Our Properties
    Collection methods = clazz.getDeclaredMethods();
    Iterator mIter = methods != null  ? methods.iterator() : null;

    if(mIter != null)
      while(mIter.hasNext())
        buildProperty(propertyMap, (JavaMethod)mIter.next());
   
    Collection collection = propertyMap.values();
    Iterator cIter        = collection != null ? collection.iterator() : null;
  
    if(cIter != null)
      while(cIter.hasNext())
        ((JbProperty)cIter.next()).getLiveMethods();
  }

  /**
   * Non-accessor methods and the "class" property yield null. A property inherited from a super
   * component is replaced in this map by one owned here that copies the inherited read and write
   * methods, so the super component's object is left unchanged; the method is then added.
   */
  synchronized JbProperty buildProperty(HashMap propertyMap,
    JavaMethod method)
  {
    Assert.check(!stale, "Stale JbComponent");  
    JbProperty property = null;
    String propertyName = JbProperty.extractName(method);
    if ((propertyName != null) && (!propertyName.equals("class")))
    { 
      property = (JbProperty)propertyMap.get(propertyName);
      if(property == null)
      {
        property = new JbProperty(this, propertyName);
        if (propertyMap.get(property.getName()) == null)
          propertyMap.put(propertyName, property);
      }
      else if (property.getComponent() != this)
      {
        // Replace the super property with our own one that
        // carries over the accessors found thus far
        JbProperty overridingProperty = new JbProperty(this, propertyName);
        
        if (property.getReadMethod() != null)
          overridingProperty.addMethod(property.getReadMethod());
        if (property.getWriteMethod() != null)
          overridingProperty.addMethod(property.getWriteMethod());
        property = overridingProperty;
        propertyMap.put(propertyName, property);
      }
      property.addMethod(method);
    }
    return property;
  }

  /**
   * Appends every non-null descriptor without checking for duplicates.
   */
  synchronized void buildMethods(MethodDescriptor[] mds)
  {
    Assert.check(!stale, "Stale JbComponent");  
    int handle = -1;

    if(mds != null)
    {
      if(methods == null)
        methods = new ArrayList();
        
      for (int i = 0; i < mds.length; i++)
        if (mds[i] != null)
          methods.add(new JbMethod(this, mds[i]));
    }
  }

  synchronized void buildMethods()
  {
    Assert.check(!stale, "Stale JbComponent");  
    methods = new ArrayList();

    if(getName().equals("java.lang.Object"))
      return;

    // Starts from the super component's getMethods, which already excludes accessors, then appends
    // every declared method of this class.
    buildMethods(methods);
  }

  synchronized void buildMethods(ArrayList methods)
  {
    Assert.check(!stale, "Stale JbComponent");  
    int handle = -1;

    if(getSuperComponent() != null)
    {
      CmtMethod[] array = superComponent.getMethods();
      for(int i=0; i < array.length; i++)
        methods.add(array[i]);
    }

    Collection collection = clazz.getDeclaredMethods();
    Iterator cIter        = collection != null ? collection.iterator() : null;

    if(cIter != null)
      while(cIter.hasNext())
        methods.add(new JbMethod(this, (JavaMethod)cIter.next()));
  }

  /**
   * First entry per set name wins, as with properties.
   */
  void buildEventSets(EventSetDescriptor[] esds)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(esds != null)
    {
      if(eventSetMap == null)
        eventSetMap = new HashMap();

      for (int i = 0; i < esds.length; i++)
      {
        if (esds[i] != null)
        {
          JbEventSet eventSet = new JbEventSet(this, esds[i]);
          if (eventSetMap.get(eventSet.getName()) == null)
            eventSetMap.put(eventSet.getName(), eventSet);
        }
      }
    }
  }

  synchronized void buildEventSets()
  {
    Assert.check(!stale, "Stale JbComponent");  

    eventSetMap = new HashMap();

    if (getName().equals("java.lang.Object"))
      return;

    buildEventSets(eventSetMap);
  }
  
  /**
   * Inherited sets are copied in first, then declared methods are grouped by the set name
   * JbEventSet.extractName reports; a declared method matching an inherited name is added to that
   * existing set object. Sets whose createFinish returns false are removed through the iterator.
   */
  synchronized void buildEventSets(HashMap eventSetMap)
  { 
    Assert.check(!stale, "Stale JbComponent");  

    // Super Events
    if (getSuperComponent() != null)
    {
      CmtEventSet[] array = superComponent.getEventSets();

      for (int i = 0; i < array.length; i++)
      {
        CmtEventSet eventSet = array[i];
        eventSetMap.put(eventSet.getName(), eventSet);
      }
    }
    
    // Our Event Sets
    Collection methods = clazz.getDeclaredMethods();
    Iterator mIter = methods != null  ? methods.iterator() : null;
    
    if(mIter != null)
    {
      while(mIter.hasNext())
      {
        JavaMethod jMethod = (JavaMethod)mIter.next();
        String eventSetName = JbEventSet.extractName(manager, jMethod, true);
        if (eventSetName != null)
        {
          JbEventSet eventSet = (JbEventSet)eventSetMap.get(eventSetName);
          if (eventSet == null) {
            eventSet = new JbEventSet(this, eventSetName);
            eventSetMap.put(eventSetName, eventSet);
          }
          eventSet.addMethod(jMethod);
        }
      }
    }

    Set keys = eventSetMap.keySet();
    Iterator i       = keys != null ? keys.iterator() : null;
    
    if(i != null)
    {
      while(i.hasNext())
      {
        Object key = i.next();
        JbEventSet es = (JbEventSet)eventSetMap.get(key);
        if (!es.createFinish())
          i.remove();
      }
    }
  }

  /**
   * Resolves the variable's type, swapping in the UIManager proxy class when one is registered; if
   * the proxy class cannot be found, a type 2 message is logged and the real type is used.
   * Unresolved types log a message and primitives are ignored; arrays always become subcomponents,
   * other types only when the manager has a component for them.
   */
  JbSubcomponent makeSubcomponent(SourceVariable jVariable,
    int scope)
  {
    JbSubcomponent subcomponent = null;
    
    JavaType clazz = jVariable.getResolvedType();
    String proxy   = UIManager.getConcreteProxy(
      clazz!=null?clazz.getQualifiedName():null);

    if(proxy != null)
    {
      // Proxy is defined. Slip the actual class into the 
      // implicit type mapping so the component and CmtType and
      // live types will end up being of the correct class.

      // P.S. We'll also have to add the package for which the
      // jar file was added onto the list of search paths for this
      // type.

      CmtPackages pkgs = manager.getPackages();
    
      // The proxy's path is added to the design-time paths before the proxy class is looked up, so
      // the lookup can find it.
      pkgs.addDesignTimePath(UIManager.getProxyPath(clazz.getQualifiedName()));
      clazz = manager.getPackages().getClass(proxy);

      if(clazz == null)
      {
        String msg = 
          Res.format(57, proxy != null ? proxy : "");

        logMessage(msg, 
          jVariable.getOwningDeclaration().getStartOffset(),
          jVariable.getOwningDeclaration().getEndOffset(),
          2);

        clazz = jVariable.getResolvedType();
        proxy =  null;
      }
    }

    if(clazz == null)
    {
      String msg = 
        Res.format(58, clazz != null ? new String[] {clazz.getQualifiedName()} : new String[] {""});

      logMessage(msg, 
        jVariable.getOwningDeclaration().getStartOffset(),
        jVariable.getOwningDeclaration().getEndOffset(),
        2);
    }
    else if (clazz.isArray() || (!clazz.isPrimitive()))
    {
      JbComponent component = 
        (JbComponent)manager.getComponent((JavaClass)clazz);
      
      if((component != null) || clazz.isArray())
      {
        // Registered in both the ordered list and the name map; the last argument marks whether a
        // proxy supplied the class.
        subcomponent = new JbSubcomponent(this, component, jVariable, initMethod, scope, (JavaClass)clazz, proxy != null);
        subcomponents.add(subcomponent);
        subcomponentMap.put(subcomponent.getName(), subcomponent);
      }
    }
    
    return subcomponent;
  }

  /**
   * Returns the manager's component for the superclass's registered proxy class, or null when no
   * proxy is registered or its class cannot be found.
   */
  private final JbComponent instantiateProxy()
  {
    JbComponent result = null;
    String superName = getSuperclass().getQualifiedName();
    String proxy     = UIManager.getConcreteProxy(superName);

    if(proxy != null)
    {
      // Proxy is defined. Slip the actual class into the 
      // implicit type mapping so the component and CmtType and
      // live types will end up being of the correct class.

      // P.S. We'll also have to add the package for which the
      // jar file was added onto the list of search paths for this
      // type.

      URLPath path     = UIManager.getProxyPath(superName);
      CmtPackages pkgs = manager.getPackages();

      pkgs.addDesignTimePath(path);
    }

    JavaClass jClass = proxy != null ? 
      manager.getPackages().getClass(proxy) : null;

    if(jClass != null)
    {
      result = (JbComponent)manager.getComponent(jClass);
    }

    return result;
  }

  /**
   * Rebuilds the list and the name map from scratch. The "this" subcomponent comes from the
   * superclass's proxy if one exists, else from the super component; without either a type 3
   * message is logged. Each source field then becomes a scope 2 subcomponent, and jbInit is
   * annotated last, after all of them are registered.
   */
  public synchronized void annotate()
  {
    Assert.check(!stale, "Stale JbComponent");  
    subcomponents   = new ArrayList();
    subcomponentMap = new HashMap();

    try
    {
      // While true, getLastDesignedNodes returns null; the finally block resets it even when
      // annotation throws.
      annotating = true;

      JbComponent thisComponent;
      boolean isProxy = false;

      // First try and see whether there is a proxy class for 
      // the actual superclass.

      thisComponent = null;

      if(getSuperclass() != null)
        thisComponent = instantiateProxy();

      if(thisComponent == null)
        thisComponent = getSuperComponent();
      else
        isProxy = true;

      if(thisComponent != null)
      {
        JbSubcomponent subcomponent = 
          new JbSubcomponent(this, thisComponent, null, initMethod, 2, isProxy);

        subcomponents.add(subcomponent);
        subcomponentMap.put(THIS, subcomponent);
      }
      else
      {
        String[] msgArg = superType != null ? new String[] {superType.getQualifiedName()} : new String[] {""};
        logMessage(Res.format(56, msgArg), 
          clazzSource != null ? clazzSource.getStartOffset() : 0,
          clazzSource != null ? clazzSource.getStartOffset() : 0,
          3);
      }

      Collection jFields = clazzSource != null ? clazzSource.getSourceFieldVariables() : null;
      Iterator fIter  = jFields != null ? jFields.iterator() : null;

      if(fIter != null)
      {
        // Reserves room for all field subcomponents in addition to the "this" entry.
        subcomponents.ensureCapacity(jFields.size() + subcomponents.size());

        while(fIter.hasNext())
        {
          SourceFieldVariable jField = 
            (SourceFieldVariable)fIter.next();
          makeSubcomponent(jField, 2);
        }
      }
      
      if(initMethod == null)
        return;

      initMethod.annotate();

    }
    catch (Throwable t)
    { Assert.printStackTrace(t); }
    finally
    { annotating = false; }
  }

  public String generateName(String type)
  {
    Assert.check(!stale, "Stale JbComponent");  
    return generateName(type, true);
  }

  /**
   * Example: "javax.swing.JButton" gives the template "jButton", then "jButton1", "jButton2", up
   * to 9999; with alwaysIncludeNumeral false the bare "jButton" is used when free. Only the
   * class's declared fields count as clashes; the result is null when all numbers are taken.
   */
  String generateName(String type, boolean alwaysIncludeNumeral)
  {
    Assert.check(!stale, "Stale JbComponent");  
    String namebase = JotNames.getShortClassName(type);
    
    String nameTemplate =
      namebase.substring(0, 1).toLowerCase() + namebase.substring(1, namebase.length());
    
    if (!alwaysIncludeNumeral && clazz.getDeclaredField(nameTemplate) == null)
      return nameTemplate;
    
    for(int i=1; i <= 9999; i++)
    {
      String attemptedName = nameTemplate + i;

      if(clazz.getDeclaredField(attemptedName) == null)
        return attemptedName;   
    }

    return null;
  }

  public String toString()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return String.valueOf(getName());
  }
  
  /**
   * Added to the ordered list only, not the name map, so getSubcomponent(String) does not find it.
   */
  public void addEmbeddedSubcomponent(CmtSubcomponent sub)
  {
    Assert.check(!stale, "Stale JbComponent");  
    if(subcomponents == null)
      annotate();
    
    subcomponents.add(sub);
  }

  /**
   * Closing is ignored; closed releases this component and fires reloaded when the manager started
   * it, closed otherwise; renamed detaches and releases it. Failed parses and this component's own
   * notifications return at once, so its own events never trigger a rebuild. Any other message
   * rebuilds via setupClazz and reports STRUCTURE_CHANGED, or FILE_PARSE_FAILED when a type 2 or 3
   * message was logged.
   */
  public synchronized void update(Object observed, UpdateMessage message)
  {
    int id = message.getMessageID();

    if(id == UpdateMessage.ATTRIBUTE_CHANGED)
    {
      // Nothing changes here (for now)??

      return;
    }
    else if(id == UpdateMessage.OBJECT_CLOSING)
    {
      return; // do nothing
    }
    else if(id == UpdateMessage.OBJECT_CLOSED)
    {
      manager.release(this);
      file = null;

      if(message.getOrigin() == manager)
        UpdateMessage.fireObjectReloaded(this);
      else
        UpdateMessage.fireObjectClosed(this);

      return;   
    }
    else if(id == UpdateMessage.OBJECT_RENAMED)
    { 
      Node node = (Node)observed;

      node.detach(this);
      manager.release(this);

      file = null;

      List additions = message.getAddObjects();

      if(!additions.isEmpty())
      {
        List removals  = message.getRemoveObjects();
        Object newNode = additions.get(0);
        Object oldNode = null;

        if(!removals.isEmpty())
          oldNode = removals.get(0);

        // When either node is missing or the two node classes differ, observers get a closed
        // event; otherwise a reloaded one.
        if((oldNode == null || newNode == null) || (oldNode.getClass() != newNode.getClass()))
          UpdateMessage.fireObjectClosed(this);
        else
          UpdateMessage.fireObjectReloaded(this);
      }
      else
      {
        UpdateMessage.fireObjectReloaded(this);
      }
    }
    else if(id == FILE_PARSE_FAILED)
    {
      return; // Get out quickly
    }
    else if(message.getOrigin() == this)
    {
      return; // Get out quickly
    }
    else // assume SelectionDescriber.STRUCTURE_CHANGED
    {
      notifyObservers(this, new UpdateMessage(STRUCTURE_CHANGING, null));

      setupClazz();
      boolean success = true;

      Collection collection = getMessages();
      Iterator iter         = collection != null ? collection.iterator() : null;

      if(iter != null)
      {
        while(iter.hasNext())
        {
          CmtMessage msg = ((CmtMessage)iter.next());
          if(msg.getType() == 2 || msg.getType() == 3)
          {
            success = false;
            break;
          }
        }
      }

      if(success)
        notifyObservers(this, new UpdateMessage(UpdateMessage.STRUCTURE_CHANGED, null));
      else
        notifyObservers(this, new UpdateMessage(FILE_PARSE_FAILED, null));
    }
  }

  /**
   * Returns true if the component is read-only.
   */

  public boolean isReadOnly()
  {
    Assert.check(!stale, "Stale JbComponent");  
    // A compiled class always counts as read-only.
    return srcFile != null ? URLFileSystem.isReadOnly(srcFile.getURL()) : true;
  }

  public boolean hasDependencies()
  {
    Assert.check(!stale, "Stale JbComponent");  
    return getDependencies(null).size() > 0;
  }

  public boolean isDependency(CmtSubcomponent sub)
  {
    Assert.check(!stale, "Stale JbComponent");  
    return getDependencies(sub).size() > 0;
  }


  /**
   * Compiles, in a new IDE context bound to the project, the project nodes whose sources define
   * the subcomponents' types; nothing happens without a compiler or dependencies.
   */
  public void buildDependencies()
  {
    Assert.check(!stale, "Stale JbComponent");  

    ArrayList dependencies = getDependencies(null);

    oracle.ide.compiler.Compiler compiler = oracle.ide.compiler.Compiler.getCompiler();

    if(dependencies.size() > 0 && compiler != null)
    {
      Context context = Context.newIdeContext();
      Element[] selection = new Element[dependencies.size()];
      dependencies.toArray(selection);

      context.setProject(manager.getPackages().getProject());
      context.setSelection(selection);

      compiler.compile(context, false, false);
    }
  }


  /**
   * Empty without a compiler. Each subcomponent's type, or only the given one, is mapped to its
   * source class when compiled; its file's node counts only when the project directly contains
   * that node.
   */
  private ArrayList getDependencies(CmtSubcomponent sub)
  {
    ArrayList dependencies = new ArrayList();
    
    if (oracle.ide.compiler.Compiler.getCompiler() != null)
    {
      CmtSubcomponent[] array = 
        sub != null ? (new CmtSubcomponent[] { sub}) : getSubcomponents();
      
      if(array != null)
      {
        Project prj = manager.getPackages().getProject();
        
        // Only collect files belonging to the project.
        
        for(int i=0; i < array.length; i++)
        {
          JavaClass jClass = array[i].getComponentType();
          if(jClass != null && !jClass.isSourceElement())
          {
            CmtPackages mgr = manager.getPackages();
            jClass = mgr.getSourceClass(jClass.getQualifiedName());
          }
        
          if(jClass != null && jClass.isSourceElement())
          {
            JavaFile jFile = ((SourceClass)jClass.getSourceElement()).getOwningSourceFile();
            URL url  = jFile != null ? jFile.getURL() : null;
            Node node = url != null ? NodeFactory.find(url) : null;
            if(node != null && prj.containsChild(node))
              dependencies.add(node);
          }
        }
      }
    }

    return dependencies;
  }

  boolean isStale()
  { return stale; }
  

  /**
   * Fallback default event names, tried in order by getDefaultEventIndex.
   */
  static final String DEFAULT_DEFAULT_EVENT = "actionPerformed";
  static final String DEFAULT_DEFAULT_EVENT2 = "itemStateChanged";
  static final String THIS = "this";

  /**
   * Flags passed to loadPME to choose which feature kind to build.
   */
  static final int PROPERTIES = 0;
  static final int METHODS    = 1;  
  static final int EVENTS     = 2;

  static final JavaType[] NO_ARGS = new JavaType[0];
  /**
   * Shared empty result of getLastDesignedNodes when nothing was stored.
   */
  static final CmtModelNode[] EMPTY_SELECTION  = new CmtModelNode[0];
  /**
   * Identity-only key that stands in for a null key in the three last-designed maps.
   */
  private static final Object DEFAULT_KEY = new Object();
  
  /**
   * Opened by beginTrans or commit and cleared by commit and abort.
   */
  private SourceTransaction transaction;
  private CmtComponents manager;
  /**
   * Set to null once the file is closed or renamed.
   */
  private JavaFile file;
  /**
   * Non-null only when file is a SourceFile; every source edit needs it.
   */
  private SourceFile srcFile;

  private JavaClass clazz;
  /**
   * Non-null only when the class comes from parsed source.
   */
  private SourceClass clazzSource;
  private JavaType superType;
  private JbSelectionModel selectionModel;
  private Class liveClazz;
  private JbComponent superComponent;
  /**
   * Lets a null super component be cached after the first lookup.
   */
  private boolean superComponentKnown;
  private JbMethod initMethod;
    
  private JbBeanFeatures features;
  /**
   * Filled by logMessage during setupClazz and annotate, and emptied by release.
   */
  private ArrayList messages         = new ArrayList();
  private ArrayList methods;
  private ArrayList subcomponents;
  private HashMap propertyMap;
  /**
   * Signature-keyed cache for getMethod and getDeclaredMethod.
   */
  private HashMap methodMap;
  private HashMap eventSetMap;
  /**
   * Name to subcomponent; the superclass entry is keyed "this".
   */
  private HashMap subcomponentMap;
  
  /**
   * Created once by setupClazz for source classes and only cleared by release.
   */
  private UberModel uberModel;
  /**
   * The three maps share keys; setLastDesignedNodes writes all of them and getLastDesignedNodes
   * reads them.
   */
  private HashMap lastModelNameMap        = new HashMap();
  private HashMap lastSubcomponentNamesMap = new HashMap();
  private HashMap lastRootNameMap          = new HashMap();
  
  private String containerDelegate;
  /**
   * Once-only detection flags; release leaves them set.
   */
  private boolean detectedContainerDelegate;
  private boolean isContainer;
  private boolean detectedContainership;
  /**
   * Set by release and cleared by setupClazz; checked by the asserting methods.
   */
  private boolean stale;

  /**
   * True only while annotate runs.
   */
  private boolean annotating = false;
}
