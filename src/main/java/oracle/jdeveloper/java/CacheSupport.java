package oracle.jdeveloper.java;

/**
 * Use counting of a Java model's caches: lookups between beginCacheUse and endCacheUse share the
 * cached files.
 */
public interface CacheSupport
{
  void beginCacheUse();

  void endCacheUse();

  /** Drops the cached files; they are read again on the next lookup. */
  void flushCache();
}
