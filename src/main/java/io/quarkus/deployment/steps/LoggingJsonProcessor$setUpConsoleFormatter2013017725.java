/*
 * Builds the console JSON formatter factory from the generated JsonLogConfig_2 and stores it under
 * "proxykey42". The logging setup task adds it as its only console handler transformer factory, so
 * this task must run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.logging.json.runtime.LoggingJsonRecorder;
import io.quarkus.runtime.StartupTask;

public class LoggingJsonProcessor$setUpConsoleFormatter2013017725 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingJsonProcessor.setUpConsoleFormatter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) {
        LoggingJsonRecorder loggingJsonRecorder = new LoggingJsonRecorder();
        java.lang.Object resultproxykey42 = loggingJsonRecorder.initializeConsoleJsonLogging(
                io.quarkus.runtime.generated.Config.JsonLogConfig_2);
        context.putValue("proxykey42", resultproxykey42);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[]{
        };
    }

}
