/*
 * Creates a properties-file security realm, then returns a separate task that fills it from the
 * users and roles files, so the realm exists before its data is loaded.
 */
package io.quarkus.elytron.security.runtime;

import io.quarkus.runtime.RuntimeValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.wildfly.security.auth.realm.LegacyPropertiesSecurityRealm;
import org.wildfly.security.auth.server.SecurityRealm;

public class ElytronPropertiesFileRecorder {

    public RuntimeValue<SecurityRealm> createRealm(PropertiesRealmConfig config) {
        try {
            return new RuntimeValue<>(LegacyPropertiesSecurityRealm.builder().setPlainText(config.plainText).build());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Loads the users and roles files that the config names from the classpath into the realm.
    public Runnable loadRealm(RuntimeValue<SecurityRealm> realm, PropertiesRealmConfig config) {
        return () -> {
            // The context class loader is taken when the task runs, not when it is built.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // try-with-resources skips closing a null stream, so both are opened first and checked
            // together; the message names both files because it does not track which one is
            // missing.
            try (InputStream users = cl.getResourceAsStream(config.users); InputStream roles = cl.getResourceAsStream(config.roles)) {
                if (users == null || roles == null) {
                    throw new IOException("Missing " + config.users + " or " + config.roles + " on the classpath");
                }
                ((LegacyPropertiesSecurityRealm) realm.getValue()).load(users, roles);
            } catch (IOException e) {
                // Wrapped because a Runnable cannot throw checked exceptions.
                throw new UncheckedIOException(e);
            }
        };
    }
}
