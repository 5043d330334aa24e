/*
 * Assembles the security domain at startup: configureDomainBuilder starts an insertion-ordered map
 * with the default realm, addRealm appends more, buildDomain turns the map into a SecurityDomain,
 * and setDomainForIdentityProvider gives the domain to the container's PasswordIdentityProvider.
 * addRealm calls must come before buildDomain, which registers only the realms present at that
 * moment.
 */
package io.quarkus.elytron.security.runtime;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.RuntimeValue;

import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Map;

import org.wildfly.security.auth.permission.LoginPermission;
import org.wildfly.security.auth.server.RealmUnavailableException;
import org.wildfly.security.auth.server.SecurityDomain;
import org.wildfly.security.auth.server.SecurityRealm;
import org.wildfly.security.password.WildFlyElytronPasswordProvider;

public class ElytronRecorder {

    // The builder holds the realms by name, in the order they were added; the first is the default.
    public RuntimeValue<Map<String, SecurityRealm>> configureDomainBuilder(String defaultRealmName, RuntimeValue<SecurityRealm> realm) {
        Map<String, SecurityRealm> realms = new LinkedHashMap<>();
        realms.put(defaultRealmName, realm.getValue());
        return new RuntimeValue<>(realms);
    }

    public void addRealm(RuntimeValue<Map<String, SecurityRealm>> builder, String name, RuntimeValue<SecurityRealm> realm) {
        builder.getValue().put(name, realm.getValue());
    }

    // A user is authenticated in the first realm that knows the user; an authenticated identity may log in.
    public RuntimeValue<SecurityDomain> buildDomain(RuntimeValue<Map<String, SecurityRealm>> builder) {
        // The realms verify clear passwords through Elytron's password provider.
        Security.addProvider(WildFlyElytronPasswordProvider.getInstance());
        Map<String, SecurityRealm> realms = builder.getValue();
        SecurityDomain.Builder domain = SecurityDomain.builder();
        // Each realm is added under its map key; build on the realm builder returns to the domain
        // builder.
        realms.forEach((name, realm) -> domain.addRealm(name, realm).build());
        // A map from configureDomainBuilder always has at least one entry, so next() finds the
        // realm put in first.
        domain.setDefaultRealmName(realms.keySet().iterator().next());
        domain.setRealmMapper((principal, evidence) -> {
            // Realms are tried in insertion order: if the default realm and one added later both
            // know a user, the default realm's name is returned.
            for (Map.Entry<String, SecurityRealm> realm : realms.entrySet()) {
                try {
                    if (realm.getValue().getRealmIdentity(principal).exists()) {
                        return realm.getKey();
                    }
                } catch (RealmUnavailableException e) {
                    // An unavailable realm aborts the mapping rather than falling through to the
                    // next realm.
                    throw new IllegalStateException("Realm " + realm.getKey() + " is unavailable", e);
                }
            }
            return null;
        });
        domain.setPermissionMapper((identity, roles) -> LoginPermission.getInstance());
        return new RuntimeValue<>(domain.build());
    }

    public void runLoadTask(Runnable loadTask) {
        loadTask.run();
    }

    public void setDomainForIdentityProvider(BeanContainer container, RuntimeValue<SecurityDomain> domain) {
        // instance gives null when no PasswordIdentityProvider is registered; Main registers it
        // before running its startup tasks.
        container.instance(PasswordIdentityProvider.class).setDomain(domain.getValue());
    }
}
