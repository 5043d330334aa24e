/*
 * Runs at startup the realm load task that the properties-file step stored under proxykey55, so
 * that step has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.runtime.ElytronRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ElytronDeploymentProcessor$loadRealm_1854033922 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ElytronDeploymentProcessor.loadRealm");
        // One slot suffices because the only object kept in methodData is the recorder at index 0.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        ElytronRecorder instance = new ElytronRecorder();
        methodData[0] = instance;
        instance.runLoadTask((Runnable) context.getValue("proxykey55"));
    }
}
