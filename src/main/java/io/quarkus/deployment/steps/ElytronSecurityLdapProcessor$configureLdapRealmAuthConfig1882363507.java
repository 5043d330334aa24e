/*
 * Creates the LDAP security realm at startup from the runtime config in
 * Config.LdapSecurityRealmRuntimeConfig. It stores the realm under proxykey123, where the domain
 * build step adds it under the name "pim_ldap".
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.ldap.LdapRecorder;
import io.quarkus.elytron.security.ldap.config.LdapSecurityRealmRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ElytronSecurityLdapProcessor$configureLdapRealmAuthConfig1882363507 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ElytronSecurityLdapProcessor.configureLdapRealmAuthConfig");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        // The config is read from the static field when this task runs, not when the class loads,
        // so it reflects whatever that field holds at that moment.
        methodData[1] = Config.LdapSecurityRealmRuntimeConfig;
        LdapRecorder instance = new LdapRecorder();
        methodData[0] = instance;
        context.putValue("proxykey123", instance.createRealm((LdapSecurityRealmRuntimeConfig) methodData[1]));
    }
}
