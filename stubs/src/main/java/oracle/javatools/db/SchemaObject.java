// Stand-in for the database metadata library: a named object of a schema with its properties (the
// dictionary's description of it).
package oracle.javatools.db;

import java.util.LinkedHashMap;
import java.util.Map;

public class SchemaObject {
    private final String type;
    private final String schema;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public SchemaObject(String type, String schema, String name) {
        this.type = type;
        this.schema = schema;
        this.name = name;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public boolean equals(Object o) {
        if (!(o instanceof SchemaObject)) {
            return false;
        }
        SchemaObject s = (SchemaObject) o;
        return String.valueOf(type).equals(String.valueOf(s.type)) && String.valueOf(schema).equals(String.valueOf(s.schema))
                && String.valueOf(name).equals(String.valueOf(s.name)) && properties.equals(s.properties);
    }

    public int hashCode() {
        return String.valueOf(schema).hashCode() * 31 + String.valueOf(name).hashCode();
    }
}
