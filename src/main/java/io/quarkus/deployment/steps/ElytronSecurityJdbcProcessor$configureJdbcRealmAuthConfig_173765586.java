/*
 * Creates the JDBC security realm at startup from the runtime config in
 * Config.JdbcSecurityRealmRuntimeConfig. It stores the realm under proxykey125, where the domain
 * build step adds it under the name "pim_jdbc".
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.jdbc.JdbcRecorder;
import io.quarkus.elytron.security.jdbc.JdbcSecurityRealmRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ElytronSecurityJdbcProcessor$configureJdbcRealmAuthConfig_173765586 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ElytronSecurityJdbcProcessor.configureJdbcRealmAuthConfig");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        // The config is read from the static field when this task runs, not when the class loads,
        // so it reflects whatever that field holds at that moment.
        methodData[1] = Config.JdbcSecurityRealmRuntimeConfig;
        JdbcRecorder instance = new JdbcRecorder();
        methodData[0] = instance;
        context.putValue("proxykey125", instance.createRealm((JdbcSecurityRealmRuntimeConfig) methodData[1]));
    }
}
