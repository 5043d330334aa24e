/*
 * Assembles the security domain at startup. It starts a domain builder from the realm stored under
 * proxykey51, with "pim_file" as the first name, and adds the realms read from proxykey123 and
 * proxykey125. It then builds the domain and stores it under proxykey137.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.runtime.ElytronRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ElytronDeploymentProcessor$build_1720347412 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ElytronDeploymentProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        ElytronRecorder instance = new ElytronRecorder();
        methodData[0] = instance;
        context.putValue("proxykey134", instance.configureDomainBuilder("pim_file", (RuntimeValue) context.getValue("proxykey51")));
        // The builder is put into the context before these calls because each addRealm reads it
        // back from proxykey134; the LDAP and JDBC steps must also have stored their realms first.
        instance.addRealm((RuntimeValue) context.getValue("proxykey134"), "pim_ldap", (RuntimeValue) context.getValue("proxykey123"));
        instance.addRealm((RuntimeValue) context.getValue("proxykey134"), "pim_jdbc", (RuntimeValue) context.getValue("proxykey125"));
        context.putValue("proxykey137", instance.buildDomain((RuntimeValue) context.getValue("proxykey134")));
    }
}
