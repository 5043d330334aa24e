/*
 * Builds a plain-text properties realm config named "pim_file" that points at users.properties and
 * roles.properties. The properties-file recorder creates the realm from it and stores the realm
 * under proxykey51. From that realm and the same config, the step then makes the load task stored
 * under proxykey55, which the load-realm step runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.runtime.ElytronPropertiesFileRecorder;
import io.quarkus.elytron.security.runtime.PropertiesRealmConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ElytronPropertiesProcessor$configureFileRealmAuthConfig1255023268 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ElytronPropertiesProcessor.configureFileRealmAuthConfig");
        // Three slots: index 0 holds the recorder, and indexes 1 and 2 both refer to the same
        // config object.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] methodData) {
        PropertiesRealmConfig instance0 = new PropertiesRealmConfig();
        methodData[1] = instance0;
        ((PropertiesRealmConfig) methodData[1]).realmName = "pim_file";
        ((PropertiesRealmConfig) methodData[1]).enabled = true;
        ((PropertiesRealmConfig) methodData[1]).plainText = true;
        ((PropertiesRealmConfig) methodData[1]).users = "users.properties";
        ((PropertiesRealmConfig) methodData[1]).roles = "roles.properties";
        methodData[2] = instance0;
        ElytronPropertiesFileRecorder instance1 = new ElytronPropertiesFileRecorder();
        methodData[0] = instance1;
        context.putValue("proxykey51", instance1.createRealm((PropertiesRealmConfig) methodData[2]));
        // Reads back the proxykey51 value stored on the line above, so realm creation must come
        // first.
        context.putValue("proxykey55", instance1.loadRealm((RuntimeValue) context.getValue("proxykey51"), (PropertiesRealmConfig) methodData[2]));
    }
}
