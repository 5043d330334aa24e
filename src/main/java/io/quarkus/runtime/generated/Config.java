/*
 * Reads settings from system properties, then application.properties on the classpath, then a
 * caller default, and builds the LDAP and JDBC realm configurations from them.
 */
package io.quarkus.runtime.generated;

import io.quarkus.elytron.security.jdbc.JdbcSecurityRealmRuntimeConfig;
import io.quarkus.elytron.security.ldap.config.LdapSecurityRealmRuntimeConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class Config {

    /**
     * Filled once when the class initializes; a missing file leaves it empty, so only system
     * properties and defaults apply.
     */
    private static final Properties FILE = new Properties();

    public static JdbcSecurityRealmRuntimeConfig JdbcSecurityRealmRuntimeConfig;
    public static LdapSecurityRealmRuntimeConfig LdapSecurityRealmRuntimeConfig;

    static {
        try (InputStream in = Config.class.getResourceAsStream("/application.properties")) {
            if (in != null) {
                FILE.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // A system property of the same key overrides application.properties.
    public static String get(String key, String defaultValue) {
        // With key=a in the file and -Dkey=b, get returns b; with neither set, it returns the
        // default, which may be null.
        return System.getProperty(key, FILE.getProperty(key, defaultValue));
    }

    // Fills the realm configurations from the settings in force now.
    public static void load() {
        LdapSecurityRealmRuntimeConfig ldap = new LdapSecurityRealmRuntimeConfig();
        ldap.url = get("quarkus.security.ldap.url", null);
        ldap.bindDn = get("quarkus.security.ldap.bind-dn", null);
        ldap.bindCredential = get("quarkus.security.ldap.bind-credential", null);
        ldap.searchBaseDn = get("quarkus.security.ldap.search-base-dn", null);
        // rdnIdentifier defaults to uid, while the other LDAP settings default to null.
        ldap.rdnIdentifier = get("quarkus.security.ldap.rdn-identifier", "uid");
        ldap.rolesAttribute = get("quarkus.security.ldap.roles-attribute", null);
        LdapSecurityRealmRuntimeConfig = ldap;
        JdbcSecurityRealmRuntimeConfig jdbc = new JdbcSecurityRealmRuntimeConfig();
        jdbc.principalQuery = get("quarkus.security.jdbc.principal-query", null);
        // A non-numeric index makes parseInt throw NumberFormatException, which stops load.
        jdbc.passwordIndex = Integer.parseInt(get("quarkus.security.jdbc.password-index", "1"));
        jdbc.rolesIndex = Integer.parseInt(get("quarkus.security.jdbc.roles-index", "2"));
        JdbcSecurityRealmRuntimeConfig = jdbc;
    }
}
