/*
 * Builds an LDAP security realm that connects with the configured bind identity and maps user
 * names to entries under the search base.
 */
package io.quarkus.elytron.security.ldap;

import io.quarkus.elytron.security.ldap.config.LdapSecurityRealmRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;

import org.wildfly.security.auth.realm.ldap.AttributeMapping;
import org.wildfly.security.auth.realm.ldap.DirContextFactory;
import org.wildfly.security.auth.realm.ldap.LdapSecurityRealmBuilder;
import org.wildfly.security.auth.realm.ldap.SimpleDirContextFactoryBuilder;
import org.wildfly.security.auth.server.SecurityRealm;

public class LdapRecorder {

    // The directory verifies the password by a bind as the user.
    public RuntimeValue<SecurityRealm> createRealm(LdapSecurityRealmRuntimeConfig config) {
        // The factory keeps the bind DN and credential used for each connection the realm opens.
        DirContextFactory dirContextFactory = SimpleDirContextFactoryBuilder.builder()
                .setProviderUrl(config.url)
                .setSecurityPrincipal(config.bindDn)
                .setSecurityCredential(config.bindCredential)
                .build();
        // A new directory context is obtained, with referrals ignored, each time the realm asks.
        // Users are found by the RDN attribute under searchBaseDn, for example uid=jdoe with the
        // default identifier, and their rolesAttribute values become the groups attribute.
        return new RuntimeValue<>(LdapSecurityRealmBuilder.builder()
                .setDirContextSupplier(() -> dirContextFactory.obtainDirContext(DirContextFactory.ReferralMode.IGNORE))
                .identityMapping()
                .setSearchDn(config.searchBaseDn)
                .setRdnIdentifier(config.rdnIdentifier)
                .map(AttributeMapping.fromIdentity().from(config.rolesAttribute).to("groups").build())
                .build()
                .addDirectEvidenceVerification(false)
                .build());
    }
}
