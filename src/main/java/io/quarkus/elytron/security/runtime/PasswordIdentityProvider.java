/*
 * Checks a user name and password against the security domain and returns the decoded roles;
 * setDomain must be called before authenticate.
 */
package io.quarkus.elytron.security.runtime;

import java.util.Set;
import java.util.TreeSet;

import org.wildfly.security.auth.server.RealmUnavailableException;
import org.wildfly.security.auth.server.SecurityDomain;
import org.wildfly.security.auth.server.SecurityIdentity;
import org.wildfly.security.authz.AuthorizationIdentity;
import org.wildfly.security.evidence.PasswordGuessEvidence;

public class PasswordIdentityProvider {

    private final DefaultRoleDecoder roleDecoder;
    /**
     * Volatile because the domain is set during startup and read by whichever thread
     * authenticates.
     */
    private volatile SecurityDomain domain;

    public PasswordIdentityProvider(DefaultRoleDecoder roleDecoder) {
        this.roleDecoder = roleDecoder;
    }

    public void setDomain(SecurityDomain domain) {
        this.domain = domain;
    }

    // The user's roles, or null when authentication fails.
    public Set<String> authenticate(String user, String password) throws RealmUnavailableException {
        SecurityIdentity identity;
        try {
            identity = domain.authenticate(user, new PasswordGuessEvidence(password.toCharArray()));
        } catch (SecurityException e) {
            return null;
        }
        // A TreeSet sorts the roles, so user and admin come out as [admin, user].
        Set<String> roles = new TreeSet<>();
        roleDecoder.decodeRoles(AuthorizationIdentity.basicIdentity(identity.getAttributes())).forEach(roles::add);
        return roles;
    }
}
