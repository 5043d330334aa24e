/*
 * Builds the JDBC security realm over the default datasource from the runtime config.
 */
package io.quarkus.elytron.security.jdbc;

import io.quarkus.datasource.runtime.DataSources;
import io.quarkus.runtime.RuntimeValue;

import org.wildfly.security.auth.realm.jdbc.JdbcSecurityRealm;
import org.wildfly.security.auth.realm.jdbc.mapper.AttributeMapper;
import org.wildfly.security.auth.realm.jdbc.mapper.PasswordKeyMapper;
import org.wildfly.security.auth.server.SecurityRealm;
import org.wildfly.security.password.interfaces.ClearPassword;

public class JdbcRecorder {

    public RuntimeValue<SecurityRealm> createRealm(JdbcSecurityRealmRuntimeConfig config) {
        // Passwords are read as clear text from the passwordIndex column and the rolesIndex column
        // becomes the groups attribute, which DefaultRoleDecoder reads by default; with Config's
        // defaults, column 1 holds the password and column 2 the roles.
        return new RuntimeValue<>(JdbcSecurityRealm.builder()
                .principalQuery(config.principalQuery)
                .from(DataSources.defaultDataSource())
                .withMapper(PasswordKeyMapper.builder().setDefaultAlgorithm(ClearPassword.ALGORITHM_CLEAR)
                        .setHashColumn(config.passwordIndex).build())
                .withMapper(new AttributeMapper(config.rolesIndex, "groups"))
                .build());
    }
}
