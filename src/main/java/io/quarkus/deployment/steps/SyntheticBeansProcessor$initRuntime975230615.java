/*
 * Turns objects created by earlier startup tasks into synthetic bean suppliers for ArC. First it
 * wraps ten context values with createFunction and stores each wrapper under a new key. It then
 * reads those ten wrappers back, puts each under a fixed bean identifier in a map, and hands the
 * map to initRuntimeSupplierBeans. The puts must come before the reads. Every source key must
 * already be filled by its own task, for example "proxykey37" by the thread-pool task,
 * "proxykey47" by context propagation and "proxykey54" by the Vert.x build task.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initRuntime975230615 implements io.quarkus.runtime.StartupTask {

    public SyntheticBeansProcessor$initRuntime975230615() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
        // The raw command-line arguments are read from the context as a Supplier stored under a
        // plain name rather than a proxy key.
        context.putValue("proxykey85", recorder.createFunction(((java.util.function.Supplier)context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"))));
        // Unlike the other sources, the executor from "proxykey37" is passed without a cast, as a
        // plain Object.
        context.putValue("proxykey87", recorder.createFunction(context.getValue("proxykey37")));
        context.putValue("proxykey88", recorder.createFunction(((java.util.function.Supplier)context.getValue("proxykey47"))));
        context.putValue("proxykey89", recorder.createFunction(((java.util.function.Supplier)context.getValue("proxykey54"))));
        context.putValue("proxykey90", recorder.createFunction(((java.util.function.Supplier)context.getValue("proxykey56"))));
        context.putValue("proxykey91", recorder.createFunction(((java.util.function.Supplier)context.getValue("proxykey55"))));
        context.putValue("proxykey92", recorder.createFunction(((java.util.function.Supplier)context.getValue("proxykey61"))));
        // "proxykey65" and "proxykey66" are cast to RuntimeValue rather than Supplier, matching
        // how they are wrapped.
        context.putValue("proxykey93", recorder.createFunction(((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey65"))));
        context.putValue("proxykey94", recorder.createFunction(((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey66"))));
        context.putValue("proxykey95", recorder.createFunction(((java.util.function.Supplier)context.getValue("proxykey81"))));
        // Each entry maps a bean identifier to a wrapper created above. For example, "proxykey89"
        // wraps the Vert.x supplier from "proxykey54", and "proxykey91" wraps the main event-loop
        // supplier from "proxykey55". A HashMap keeps no insertion order.
        java.util.Map suppliers = new java.util.HashMap();
        java.lang.Object managedExecutor = context.getValue("proxykey88");
        suppliers.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", managedExecutor);
        java.lang.Object bossEventLoopGroup = context.getValue("proxykey90");
        suppliers.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", bossEventLoopGroup);
        java.lang.Object mainEventLoopGroup = context.getValue("proxykey91");
        suppliers.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", mainEventLoopGroup);
        java.lang.Object tlsRegistry = context.getValue("proxykey95");
        suppliers.put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", tlsRegistry);
        java.lang.Object commandLineArgs = context.getValue("proxykey85");
        suppliers.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", commandLineArgs);
        java.lang.Object scheduledExecutor = context.getValue("proxykey87");
        suppliers.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", scheduledExecutor);
        java.lang.Object router = context.getValue("proxykey93");
        suppliers.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", router);
        java.lang.Object executorService = context.getValue("proxykey92");
        suppliers.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", executorService);
        java.lang.Object mutinyRouter = context.getValue("proxykey94");
        suppliers.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", mutinyRouter);
        java.lang.Object vertx = context.getValue("proxykey89");
        suppliers.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", vertx);
        recorder.initRuntimeSupplierBeans(suppliers);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
