/*
 * Hands the Arc container its beans, the two DebeziumServer observers for startup and shutdown,
 * and the qualifier annotation names it recognises. It also names the ConfigProperty members that
 * take no part in matching. Each config-backed constructor argument of the Pub/Sub change consumer
 * bean gets a supplier of one provider, which resolves the value for whichever injection point is
 * being created.
 */
package io.quarkus.arc.setup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

import io.debezium.server.DebeziumServer_Bean;
import io.debezium.server.DebeziumServer_Observer_start;
import io.debezium.server.DebeziumServer_Observer_stop;
import io.debezium.server.pubsub.PubSubChangeConsumer_Bean;
import io.debezium.server.rocketmq.RocketMqChangeConsumer_Bean;
import io.debezium.server.sqs.SqsChangeConsumer_Bean;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.generator.URI_nBAio2_rSMzU4fWyqPnvWnReou0_Synthetic_Bean;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_Bean;
import io.smallrye.config.inject.ConfigProducerUtil;

public class Default_ComponentsProvider implements ComponentsProvider {

    public Components getComponents(CurrentContextFactory currentContextFactory) {
        // the value of the @ConfigProperty injection point being created
        InjectableReferenceProvider configProperty = creationalContext -> ConfigProducerUtil
                .getValue(InjectionPointProvider.getCurrent(creationalContext), ConfigProvider.getConfig());
        // The same supplier serves all nineteen arguments; the injection point read from the
        // creational context is what tells them apart.
        Supplier config = () -> configProperty;
        // The three change consumer beans listed first are the candidates for the name lookup in
        // DebeziumServer.start.
        List beans = List.of(
                new SqsChangeConsumer_Bean(),
                new RocketMqChangeConsumer_Bean(),
                new PubSubChangeConsumer_Bean(config, config, config, config, config, config, config, config, config, config,
                        config, config, config, config, config, config, config, config, config),
                new URI_nBAio2_rSMzU4fWyqPnvWnReou0_Synthetic_Bean(),
                new DebeziumServer_Bean(),
                new CurrentVertxRequest_Bean());
        List observers = List.of(new DebeziumServer_Observer_start(), new DebeziumServer_Observer_stop());
        Set qualifiers = Set.of("jakarta.enterprise.inject.Any", "jakarta.enterprise.inject.Default", "jakarta.inject.Named",
                "jakarta.enterprise.context.Initialized", "jakarta.enterprise.context.BeforeDestroyed",
                "jakarta.enterprise.context.Destroyed", "jakarta.enterprise.inject.Intercepted",
                "org.eclipse.microprofile.config.inject.ConfigProperty", "io.debezium.server.CustomConsumerBuilder",
                "org.eclipse.microprofile.health.Readiness");
        // With name and defaultValue nonbinding, injection points that differ only in those
        // members still match the same bean.
        Map qualifierNonbindingMembers = Map.of("org.eclipse.microprofile.config.inject.ConfigProperty",
                Set.of("name", "defaultValue"));
        return new Components(beans, observers, List.of(), Set.of(), Map.of(), Collections::emptyList,
                qualifierNonbindingMembers, qualifiers, Map.of());
    }
}
