-- Removes every project, with all it captured and converted, and the migration log.
-- The repository itself stays.

DELETE FROM MIGRLOG;
DELETE FROM MD_PROJECTS;
COMMIT;
