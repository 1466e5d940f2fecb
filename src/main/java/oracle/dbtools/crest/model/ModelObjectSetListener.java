package oracle.dbtools.crest.model;

public interface ModelObjectSetListener {

	public void changed(ModelObjectSet set, ModelObjectSetEvent ev);
}
