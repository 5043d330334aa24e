/*
 * Prepares Flyway at startup: it resets the recorder's Flyway containers, stores the supplier for
 * the "<default>" name under proxykey79, and then runs the start actions.
 */
package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class FlywayProcessor$createBeansAndStartActions_1520831253 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.createBeansAndStartActions");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        FlywayRecorder instance = new FlywayRecorder();
        methodData[0] = instance;
        // The reset comes before the supplier is created and before doStartActions, so keep these
        // three calls in this order.
        instance.resetFlywayContainers();
        context.putValue("proxykey79", instance.flywaySupplier("<default>"));
        instance.doStartActions();
    }
}
