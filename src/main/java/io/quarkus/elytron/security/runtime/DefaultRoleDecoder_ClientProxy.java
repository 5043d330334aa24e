/*
 * Stands in for DefaultRoleDecoder and forwards every decodeRoles call to the application-scoped
 * instance of its bean in the current container.
 */
package io.quarkus.elytron.security.runtime;

import io.quarkus.arc.runtime.BeanContainer;

import org.wildfly.security.authz.AuthorizationIdentity;
import org.wildfly.security.authz.Roles;

public class DefaultRoleDecoder_ClientProxy extends DefaultRoleDecoder {

    private final DefaultRoleDecoder_Bean bean;

    public DefaultRoleDecoder_ClientProxy(DefaultRoleDecoder_Bean bean) {
        this.bean = bean;
    }

    @Override
    public Roles decodeRoles(AuthorizationIdentity identity) {
        // Resolved per call, so the instance is created on first use and shared afterwards.
        return BeanContainer.current().applicationInstance(bean).decodeRoles(identity);
    }
}
