/*
 * Settings of the properties-file realm, including classpath paths of its users and roles files.
 */
package io.quarkus.elytron.security.runtime;

public class PropertiesRealmConfig {

    public String realmName;
    public boolean enabled;
    public boolean plainText;
    public String users;
    public String roles;
}
