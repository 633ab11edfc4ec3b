/*
 * Builds Vert.x at runtime from the "quarkus.vertx" configuration mapping, the thread-pool
 * configuration, the shutdown context and the executor from "proxykey37". It stores the Vert.x
 * supplier under "proxykey54" and the main and boss event-loop suppliers under "proxykey55" and
 * "proxykey56". Those three keys feed the RESTEasy boot task and the synthetic-bean runtime task.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$build1754895780 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$build1754895780() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        java.lang.Object config = org.eclipse.microprofile.config.ConfigProvider.getConfig();
        // The cast assumes the active configuration is a SmallRyeConfig. Any other implementation
        // throws ClassCastException before configureVertx is reached.
        io.quarkus.vertx.core.runtime.config.VertxConfiguration vertxConfiguration = ((io.smallrye.config.SmallRyeConfig)config).getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
        io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        // An empty, mutable list of event-loop thread pools is passed in.
        java.util.List eventLoopThreadPools = new java.util.ArrayList();
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        java.lang.Object executor = context.getValue("proxykey37");
        context.putValue("proxykey54", recorder.configureVertx(vertxConfiguration, threadPoolConfig, launchMode, ((io.quarkus.runtime.ShutdownContext)shutdownContext), eventLoopThreadPools, ((java.util.concurrent.ExecutorService)executor)));
        // mainSupplier and bossSupplier are requested only after configureVertx has run.
        context.putValue("proxykey55", recorder.mainSupplier());
        context.putValue("proxykey56", recorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
