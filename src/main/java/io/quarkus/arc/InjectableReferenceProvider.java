/*
 * Yields one reference for a given creational context; beans and the injection providers share
 * this shape.
 */
package io.quarkus.arc;

import javax.enterprise.context.spi.CreationalContext;

public interface InjectableReferenceProvider<T> {

    T get(CreationalContext<T> creationalContext);
}
