/*
 * Literal of Named carrying one value, compared with other Named annotations by that value.
 */
package jakarta.inject;

import jakarta.enterprise.util.AnnotationLiteral;

public class Named_ArcAnnotationLiteral extends AnnotationLiteral<Named> implements Named {

    private final String value;

    public Named_ArcAnnotationLiteral(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
