/*
 * Collects the shutdown listeners into one list and hands them to a shutdown recorder built from
 * the runtime shutdown configuration. The list starts with a new health readiness listener,
 * followed by the objects stored under "proxykey71" and "proxykey117". The tasks that store those
 * two values must therefore run before this one.
 */
package io.quarkus.deployment.steps;

public class ShutdownListenerBuildStep$setupShutdown1533204416 implements io.quarkus.runtime.StartupTask {

    public ShutdownListenerBuildStep$setupShutdown1533204416() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = io.quarkus.runtime.generated.Config.ShutdownConfig;
        io.quarkus.runtime.shutdown.ShutdownRecorder recorder = new io.quarkus.runtime.shutdown.ShutdownRecorder(shutdownConfig);
        // Capacity 3 matches the three listeners added. The add order below is the order in which
        // setListeners receives them.
        java.util.List listeners = new java.util.ArrayList(3);
        io.quarkus.smallrye.health.runtime.ShutdownReadinessListener readinessListener = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();
        listeners.add(readinessListener);
        java.lang.Object loggingShutdownListener = context.getValue("proxykey71");
        listeners.add(loggingShutdownListener);
        java.lang.Object gracefulShutdownFilter = context.getValue("proxykey117");
        listeners.add(gracefulShutdownFilter);
        recorder.setListeners(listeners, false);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
