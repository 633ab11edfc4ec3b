/*
 * Shared literal of the member-less CustomConsumerBuilder qualifier, for looking up beans that
 * carry it from code.
 */
package io.debezium.server;

import jakarta.enterprise.util.AnnotationLiteral;

public class CustomConsumerBuilder_ArcAnnotationLiteral extends AnnotationLiteral<CustomConsumerBuilder> implements CustomConsumerBuilder {

    public static final CustomConsumerBuilder_ArcAnnotationLiteral INSTANCE = new CustomConsumerBuilder_ArcAnnotationLiteral();
}
