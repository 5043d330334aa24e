package io.quarkus.elytron.security.jdbc;

public class JdbcSecurityRealmRuntimeConfig {

    // Takes the user name as its parameter; one row a role.
    public String principalQuery;
    public int passwordIndex;
    public int rolesIndex;
}
