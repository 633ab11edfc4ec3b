/*
 * Gives the sinks a stream name mapper and turns event keys and values into bytes or text. The
 * mapper is the identity unless the container offers one StreamNameMapper bean. Only byte arrays
 * and strings are accepted as keys and values.
 */
package io.debezium.server;

import java.nio.charset.StandardCharsets;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

import org.jboss.logging.Logger;

/**
 * What the sinks share: the stream name mapping and the conversion of keys and values.
 */
public class BaseChangeConsumer {

    private static final Logger LOGGER = Logger.getLogger(BaseChangeConsumer.class);

    protected StreamNameMapper streamNameMapper = destination -> destination;

    @Inject
    Instance<StreamNameMapper> customStreamNameMapper;

    @PostConstruct
    void init() {
        // isResolvable is true only when exactly one bean matches, so with none or several the
        // identity mapper stays in place.
        if (customStreamNameMapper.isResolvable()) {
            streamNameMapper = customStreamNameMapper.get();
        }
        LOGGER.infof("Using '%s' stream name mapper", streamNameMapper);
    }

    /**
     * Sinks cannot send an event without a value.
     */
    public boolean supportsTombstoneEvents() {
        // With false here, FileEngine drops events whose value is null before it builds a batch.
        return false;
    }

    protected byte[] getBytes(Object object) {
        if (object instanceof byte[]) {
            return (byte[]) object;
        }
        if (object instanceof String) {
            return ((String) object).getBytes(StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException("Unexpected data type '" + object.getClass() + "'");
    }

    protected String getString(Object object) {
        if (object instanceof String) {
            return (String) object;
        }
        return new String(getBytes(object), StandardCharsets.UTF_8);
    }
}
