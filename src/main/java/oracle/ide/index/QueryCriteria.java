package oracle.ide.index;

import java.util.LinkedHashMap;

/**
 * What an index query looks for: "file.name", "file.extension", "file.name.starts.with",
 * "file.name.ends.with", "file.name.contains"; all given criteria must hold.
 */
public class QueryCriteria extends LinkedHashMap<String, String>
{
}
