/*
 * Starts the application in two phases over one shared StartupContext. The static block builds the
 * configuration and runs the static steps when the class is loaded. doStart then runs the runtime
 * steps, builds and starts the HTTP server and last fires the lifecycle events. Steps pass values
 * to one another through the context under string keys, so a step may run only after the steps
 * that store what it reads; doStop closes the same context.
 */
package io.quarkus.runner;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;
import org.jboss.logging.Logger;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.dev.appstate.ApplicationStateNotification;
import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;
import io.quarkus.virtual.threads.VirtualThreadsRecorder;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

/**
 * Runs the startup steps: the static ones when the class is loaded, the runtime ones on start,
 * each after the steps whose values it takes.
 */
public class ApplicationImpl extends Application {

    static Logger LOG;
    static StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        // The configuration must exist before any step runs, since the steps and Config's static
        // roots read it. It is built outside the try, so a failure here ends class loading without
        // the startup failure notice.
        Config.createConfig();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext context = new StartupContext();
        STARTUP_CONTEXT = context;
        try {
            // Each putValue stores a value under a key that a later step reads back from the
            // context.
            context.putValue("proxykey19", new VertxCoreRecorder().createThreadFactory(LaunchMode.NORMAL));
            context.putValue("proxykey44", new VertxEventBusConsumerRecorder().currentContextFactory());
            new ArcProcessor$initializeContainer1770303700().deploy(context);
            context.putValue("proxykey75", new JacksonSupportRecorder().supplier(Optional.empty()));
            new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
            new ArcProcessor$notifyBeanContainerListeners1304312071().deploy(context);
            // Thread context providers and extensions are found on the class path through
            // ServiceLoader and handed over as lists.
            new SmallRyeContextPropagationRecorder().configureStaticInit(
                    ServiceLoader.load(ThreadContextProvider.class).stream().map(ServiceLoader.Provider::get).toList(),
                    ServiceLoader.load(ContextManagerExtension.class).stream().map(ServiceLoader.Provider::get).toList());
            new ResteasyStandaloneBuildStep$staticInit345281060().deploy(context);
            new BannerProcessor$recordBanner921118789().deploy(context);
            new LoggingJsonProcessor$setUpConsoleFormatter2013017725().deploy(context);
            new LoggingJsonProcessor$setUpFileFormatter1833737659().deploy(context);
            new LoggingJsonProcessor$setUpSyslogFormatter1968956443().deploy(context);
        }
        catch (Throwable t) {
            // The failure is reported first, then closing the context runs the shutdown tasks
            // added so far, and only then does class loading fail.
            ApplicationStateNotification.notifyStartupFailed(t);
            context.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        StartupContext context = STARTUP_CONTEXT;
        // The arguments go into the same context that the static steps filled.
        context.setCommandLineArguments(args);
        try {
            new VertxCoreProcessor$createVertxContextHandlers780169010().deploy(context);
            new LoggingResourceProcessor$setupLoggingRuntimeInit2024815463().deploy(context);
            new DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353().deploy(context);
            new ThreadPoolSetup$createExecutor2117483448().deploy(context);
            new SmallRyeContextPropagationProcessor$build1909893707().deploy(context);
            new MutinyProcessor$runtimeInit866247078().deploy(context);
            new VertxCoreProcessor$eventLoopCount1012482323().deploy(context);
            new VertxCoreProcessor$build1754895780().deploy(context);
            new BlockingOperationRecorder().control(List.of(new VertxCoreRecorder().detector()));
            context.putValue("proxykey61", new VirtualThreadsRecorder().getCurrentSupplier());

            // Both values must already be stored by the steps above: the shutdown context under
            // its class name and the Vert.x supplier under proxykey54.
            ShutdownContext shutdownContext = (ShutdownContext) context.getValue(ShutdownContext.class.getName());
            Supplier<Vertx> vertx = (Supplier<Vertx>) context.getValue("proxykey54");
            // One recorder serves the router set-up, the graceful shutdown handler and the server
            // start below, using the HTTP build time and runtime configuration from Config.
            VertxHttpRecorder httpRecorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
                    ConfigInstantiator.handleObject(ManagementInterfaceBuildTimeConfig::new),
                    new RuntimeValue<>(Config.HttpConfiguration), null);
            RuntimeValue<Router> router = httpRecorder.initializeRouter(vertx);
            // The router and its Mutiny form are stored for the steps that follow; finalizeRouter
            // later reads the Mutiny one back under proxykey66.
            context.putValue("proxykey65", router);
            context.putValue("proxykey66", httpRecorder.createMutinyRouter(router));
            new ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971().deploy(context);
            context.putValue("proxykey78", new VertxEventBusConsumerRecorder().forceStart(vertx));
            new CertificatesProcessor$initializeCertificate877524439().deploy(context);
            new SyntheticBeansProcessor$initRuntime975230615().deploy(context);
            new StaticResourcesProcessor$runtimeInit1742689569().deploy(context);
            new ResteasyStandaloneBuildStep$boot345593974().deploy(context);
            // Stored so that finalizeRouter receives the graceful shutdown handler from the
            // context under proxykey117.
            context.putValue("proxykey117", httpRecorder.createGracefulShutdownHandler());
            new ShutdownListenerBuildStep$setupShutdown1533204416().deploy(context);

            // Requests under /api/ go to the handler stored under proxykey112, and failures there
            // go to the one under proxykey113; the earlier steps must have stored both.
            router.getValue().route("/api/*")
                    .handler((Handler<RoutingContext>) context.getValue("proxykey112"))
                    .failureHandler((Handler<RoutingContext>) context.getValue("proxykey113"));
            httpRecorder.finalizeRouter((BeanContainer) context.getValue("proxykey102"),
                    (Consumer<Route>) context.getValue("proxykey110"), new ArrayList<>(), new ArrayList<>(), vertx, null,
                    Optional.empty(), router, (RuntimeValue) context.getValue("proxykey66"), null, null,
                    Config.HttpBuildTimeConfig.rootPath, "/q/", LaunchMode.NORMAL, new BooleanSupplier[0], null,
                    (GracefulShutdownFilter) context.getValue("proxykey117"), Config.ShutdownConfig,
                    (Executor) context.getValue("proxykey37"), Config.LogBuildTimeConfig, null, List.of(), List.of());
            // The server starts only after every route above is in place.
            httpRecorder.startServer(vertx, shutdownContext, LaunchMode.NORMAL, false, true,
                    (Supplier<Integer>) context.getValue("proxykey29"), List.of(), false, true);

            // Fires StartupEvent, which reaches DebeziumServer.start through its observer and so
            // starts the engine after the HTTP server is up. It also arranges for ShutdownEvent to
            // fire on shutdown.
            new ArcRecorder().handleLifecycleEvents(shutdownContext, LaunchMode.NORMAL, false);
            Timing.printStartupTime("debezium-server", "1.0.0-SNAPSHOT", "3.15.3",
                    "cdi, resteasy, resteasy-jackson, smallrye-context-propagation, smallrye-health, vertx",
                    List.of("prod"), false, false);
        }
        catch (Throwable t) {
            // Unlike the static block, a runtime failure closes the context without sending the
            // startup failure notice.
            context.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected void doStop() {
        // Closing the startup context runs its shutdown tasks, ShutdownEvent among them, so
        // DebeziumServer.stop closes the engine and the sink.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "debezium-server";
    }
}
