/*
 * Starts static resource serving from the runtime and build-time HTTP configurations. The recorder
 * is given the set of paths it knows, and the result of start is stored under "proxykey110" in the
 * startup context.
 */
package io.quarkus.deployment.steps;

public class StaticResourcesProcessor$runtimeInit1742689569 implements io.quarkus.runtime.StartupTask {

    public StaticResourcesProcessor$runtimeInit1742689569() {
        
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] params) {
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration;
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.runtime.RuntimeValue runtimeValue = new io.quarkus.runtime.RuntimeValue(httpConfiguration);
        io.quarkus.vertx.http.runtime.StaticResourcesRecorder recorder = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder(runtimeValue, buildTimeConfig);
        // Six JSON file paths are listed, each with a leading slash. A HashSet keeps no order and
        // would collapse a repeated path into one entry.
        java.util.Set knownPaths = new java.util.HashSet();
        knownPaths.add("/mongodb.json");
        knownPaths.add("/oracle.json");
        knownPaths.add("/mysql.json");
        knownPaths.add("/mariadb.json");
        knownPaths.add("/postgres.json");
        knownPaths.add("/sqlserver.json");
        // start takes the complete set, so every add above must happen first.
        context.putValue("proxykey110", recorder.start(knownPaths));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
