/*
 * Hands the built security domain to the identity provider at startup, passing the bean container
 * from proxykey112 and the domain from proxykey137, so the domain build step has to run before
 * this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.elytron.security.runtime.ElytronRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ElytronDeploymentProcessor$identityManager_1083663394 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ElytronDeploymentProcessor.identityManager");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        ElytronRecorder instance = new ElytronRecorder();
        methodData[0] = instance;
        // Both arguments are cast from untyped context values, so a wrong type under either key
        // fails here with a ClassCastException.
        instance.setDomainForIdentityProvider((BeanContainer) context.getValue("proxykey112"), (RuntimeValue) context.getValue("proxykey137"));
    }
}
