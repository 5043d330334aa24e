/*
 * One startup step; Main runs each with the shared StartupContext.
 */
package io.quarkus.runtime;

public interface StartupTask {

    void deploy(StartupContext context);
}
