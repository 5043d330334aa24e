package io.quarkus.elytron.security.ldap.config;

public class LdapSecurityRealmRuntimeConfig {

    public String url;
    public String bindDn;
    public String bindCredential;
    public String searchBaseDn;
    public String rdnIdentifier;
    // The attribute of a user's entry that holds its roles.
    public String rolesAttribute;
}
