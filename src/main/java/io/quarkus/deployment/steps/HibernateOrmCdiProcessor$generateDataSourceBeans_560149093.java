/*
 * Creates at startup the session factory supplier and the session supplier for the name
 * "<default>". It stores them under proxykey89 and proxykey90 for later startup steps to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HibernateOrmCdiProcessor$generateDataSourceBeans_560149093 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateOrmCdiProcessor.generateDataSourceBeans");
        // One slot holds the recorder; both suppliers go into the context, not into this array.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        HibernateOrmRecorder instance = new HibernateOrmRecorder();
        methodData[0] = instance;
        context.putValue("proxykey89", instance.sessionFactorySupplier("<default>"));
        context.putValue("proxykey90", instance.sessionSupplier("<default>"));
    }
}
