/*
 * Turns an authorized identity into roles, deferring to the application's RoleDecoder when one can
 * be resolved and otherwise reading a configured attribute.
 */
package io.quarkus.elytron.security.runtime;

import java.util.HashSet;

import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.wildfly.security.authz.AuthorizationIdentity;
import org.wildfly.security.authz.RoleDecoder;
import org.wildfly.security.authz.Roles;

public class DefaultRoleDecoder {

    @Inject
    @ConfigProperty(name = "quarkus.security.roles-claim-name", defaultValue = "groups")
    String groupsAttribute;

    @Inject
    @Any
    Instance<RoleDecoder> userInstances;

    // The application's RoleDecoder bean decodes the roles when there is exactly one.
    public Roles decodeRoles(AuthorizationIdentity identity) {
        if (userInstances.isResolvable()) {
            return userInstances.get().decodeRoles(identity);
        }
        // Fallback: the values of the attribute named by quarkus.security.roles-claim-name,
        // default groups, which the JDBC and LDAP realms fill with roles; duplicates collapse in
        // the set.
        return Roles.fromSet(new HashSet<>(identity.getAttributes().get(groupsAttribute)));
    }
}
