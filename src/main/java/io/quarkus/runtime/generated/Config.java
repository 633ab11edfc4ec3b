/*
 * Builds the SmallRye configuration once, installs it as the application's configuration and fills
 * the static config roots that the startup steps read. createConfig must run before those steps,
 * and ApplicationImpl calls it first in its static block. ConfigInstantiator fills the roots; the
 * banner switch and the JSON logging switches are then set from their properties directly.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Field;

import io.quarkus.logging.json.runtime.JsonLogConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.tls.runtime.config.TlsConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxConfigBuilder;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

/**
 * The configuration: system properties, environment, config/application.properties in the working folder
 * and application.properties on the class path, with the config roots that the startup steps read.
 */
public class Config {

    /**
     * Each root is set by createConfig and is null until it runs.
     */
    public static BannerRuntimeConfig BannerRuntimeConfig;
    public static JsonLogConfig JsonLogConfig_2;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static LogConfig LogConfig_2;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static HttpConfiguration HttpConfiguration;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static ShutdownConfig ShutdownConfig;

    public static void createConfig() {
        // The quarkus.vertx and quarkus.tls prefixes are registered on the builder as mappings to
        // their config interfaces.
        SmallRyeConfigBuilder builder = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withMapping(VertxConfiguration.class, "quarkus.vertx")
                .withMapping(TlsConfig.class, "quarkus.tls");
        SmallRyeConfig config = new VertxConfigBuilder().configBuilder(builder).build();
        // From here on, ConfigProvider.getConfig returns this configuration, which is where
        // DebeziumServer reads debezium.sink.type and the source settings.
        QuarkusConfigFactory.setConfig(config);

        BannerRuntimeConfig = ConfigInstantiator.handleObject(BannerRuntimeConfig::new);
        // The banner stays on unless the property says otherwise; quarkus.banner.enabled=false
        // turns it off.
        BannerRuntimeConfig.enabled = config.getOptionalValue("quarkus.banner.enabled", Boolean.class).orElse(true);
        JsonLogConfig_2 = ConfigInstantiator.handleObject(JsonLogConfig::new);
        ConsoleRuntimeConfig = ConfigInstantiator.handleObject(ConsoleRuntimeConfig::new);
        LogConfig_2 = ConfigInstantiator.handleObject(LogConfig::new);
        LogBuildTimeConfig = ConfigInstantiator.handleObject(LogBuildTimeConfig::new);
        HttpConfiguration = ConfigInstantiator.handleObject(HttpConfiguration::new);
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
        ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);

        // ConfigInstantiator does not read the switch named by a group itself: quarkus.log.console.json and the like
        try {
            Field enable = JsonLogConfig.JsonConfig.class.getDeclaredField("enable");
            enable.setAccessible(true);
            // For each handler, the nested group field, such as consoleJson, gets its enable flag
            // from quarkus.log.<handler>.json, which is true when unset. So
            // quarkus.log.file.json=false turns off JSON only for the file handler.
            for (String handler : new String[]{ "console", "file", "syslog" }) {
                Field group = JsonLogConfig.class.getDeclaredField(handler + "Json");
                group.setAccessible(true);
                enable.setBoolean(group.get(JsonLogConfig_2),
                        config.getOptionalValue("quarkus.log." + handler + ".json", Boolean.class).orElse(true));
            }
        }
        catch (ReflectiveOperationException e) {
            // A missing field in JsonLogConfig fails with this exception, and so does the class
            // loading of ApplicationImpl.
            throw new IllegalStateException(e);
        }
    }
}
