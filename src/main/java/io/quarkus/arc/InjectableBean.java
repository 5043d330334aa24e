/*
 * Describes a bean: BeanContainer.register indexes it by getTypes and looks it up through get,
 * while applicationInstance calls create once and caches the result.
 */
package io.quarkus.arc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import javax.enterprise.context.spi.CreationalContext;

public interface InjectableBean<T> extends InjectableReferenceProvider<T> {

    String getIdentifier();

    T create(CreationalContext<T> creationalContext);

    Set<Type> getTypes();

    Class<? extends Annotation> getScope();

    Class<?> getBeanClass();
}
