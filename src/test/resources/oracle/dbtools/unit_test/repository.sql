-- The unit-test repository tables the tests use (the code that creates a repository is not in the tree).
CREATE TABLE ut_test_impl_arguments (uti_id VARCHAR2(40) NOT NULL, arg_id VARCHAR2(40) NOT NULL, input_value CLOB,
  output_value CLOB, test_outval NUMBER(1), PRIMARY KEY (uti_id, arg_id));
CREATE TABLE ut_validations (validation_id VARCHAR2(40) PRIMARY KEY, uti_id VARCHAR2(40) NOT NULL, index_no NUMBER,
  lib_validation_id VARCHAR2(40), validation CLOB, apply_validation NUMBER(1));
CREATE TABLE ut_lookup_values (category_name VARCHAR2(128), data_type VARCHAR2(128), lookup_value VARCHAR2(4000));
