/*
 * Configures runtime logging from the generated log configs, using values that earlier tasks left
 * in the startup context. It collects one JSON formatter factory each for console ("proxykey42"),
 * file ("proxykey22") and syslog ("proxykey12") handlers and passes the banner supplier from
 * "proxykey31". The result of initializeLogging is stored under "proxykey71", and all four input
 * keys must be present before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

public class LoggingResourceProcessor$setupLoggingRuntimeInit2024815463 implements StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] args) {
        LoggingSetupRecorder loggingSetupRecorder = new LoggingSetupRecorder(
                new io.quarkus.runtime.RuntimeValue<io.quarkus.runtime.console.ConsoleRuntimeConfig>(
                        io.quarkus.runtime.generated.Config.ConsoleRuntimeConfig));
        io.quarkus.runtime.logging.DiscoveredLogComponents discoveredLogComponents = new io.quarkus.runtime.logging.DiscoveredLogComponents();
        // No named filter classes are registered, so the name-to-filter map is empty.
        discoveredLogComponents.setNameToFilterClass(java.util.Collections.emptyMap());

        // Minimum levels, filter configs and logger transformer factories all start empty.
        java.util.Map minLevels = new java.util.LinkedHashMap();

        java.util.ArrayList filterConfigs = new java.util.ArrayList();

        java.util.ArrayList loggerTransformerFactories = new java.util.ArrayList();

        // Capacity 1 matches the single factory added next; the file and syslog lists follow the
        // same pattern.
        java.util.ArrayList consoleHandlerTransformerFactories = new java.util.ArrayList(
                1);
        java.lang.Object resultproxykey42 = context
                .getValue("proxykey42");
        consoleHandlerTransformerFactories.add(resultproxykey42);

        java.util.ArrayList fileHandlerTransformerFactories = new java.util.ArrayList(
                1);
        java.lang.Object resultproxykey22 = context
                .getValue("proxykey22");
        fileHandlerTransformerFactories.add(resultproxykey22);

        java.util.ArrayList syslogHandlerTransformerFactories = new java.util.ArrayList(
                1);
        java.lang.Object resultproxykey12 = context
                .getValue("proxykey12");
        syslogHandlerTransformerFactories.add(resultproxykey12);

        // Arguments are positional, so the literal false, null, NORMAL and true values must stay
        // in these slots. The banner value is cast to RuntimeValue at the call, so a stored value
        // of another type fails with ClassCastException.
        java.lang.Object resultproxykey71 = loggingSetupRecorder.initializeLogging(
                io.quarkus.runtime.generated.Config.LogConfig_2,
                io.quarkus.runtime.generated.Config.LogBuildTimeConfig,
                discoveredLogComponents, minLevels, false, null,
                filterConfigs,
                loggerTransformerFactories,
                consoleHandlerTransformerFactories,
                fileHandlerTransformerFactories,
                syslogHandlerTransformerFactories,
                (io.quarkus.runtime.RuntimeValue) context
                        .getValue("proxykey31"),
                io.quarkus.runtime.LaunchMode.NORMAL,
                true);
        context.putValue("proxykey71", resultproxykey71);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[]{
        };
    }

}
