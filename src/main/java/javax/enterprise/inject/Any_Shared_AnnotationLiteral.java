/*
 * Provides a concrete instance of the Any qualifier, with AnnotationLiteral supplying
 * annotationType, equals and hashCode.
 */
package javax.enterprise.inject;

import javax.enterprise.util.AnnotationLiteral;

public class Any_Shared_AnnotationLiteral extends AnnotationLiteral<Any> implements Any {
}
