/*
 * Creates the main runtime executor from the thread-pool configuration and stores it under
 * "proxykey37". That key is read by the RESTEasy boot, context propagation, Vert.x build and
 * synthetic-bean tasks. It uses the thread factory from "proxykey19" and the Vert.x execution
 * context handler from "proxykey17", so both must be stored first.
 */
package io.quarkus.deployment.steps;

public class ThreadPoolSetup$createExecutor2117483448 implements io.quarkus.runtime.StartupTask {

    public ThreadPoolSetup$createExecutor2117483448() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        io.quarkus.runtime.ExecutorRecorder recorder = new io.quarkus.runtime.ExecutorRecorder(threadPoolConfig);
        java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // The launch mode is fixed to NORMAL here rather than read at runtime.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        java.lang.Object threadFactory = context.getValue("proxykey19");
        java.lang.Object contextHandler = context.getValue("proxykey17");
        context.putValue("proxykey37", recorder.setupRunTime(((io.quarkus.runtime.ShutdownContext)shutdownContext), launchMode, ((java.util.concurrent.ThreadFactory)threadFactory), ((org.jboss.threads.ContextHandler)contextHandler)));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
