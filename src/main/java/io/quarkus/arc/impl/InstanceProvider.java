/*
 * Builds the Instance handed to an Instance<T> injection point. The constructor keeps the element
 * type and the qualifiers; get captures the current BeanContainer and answers each lookup from
 * container.instances for that type. Only @Any and @Default qualifiers can match, and select
 * throws instead of narrowing.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.runtime.BeanContainer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Member;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.AmbiguousResolutionException;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.UnsatisfiedResolutionException;
import javax.enterprise.util.TypeLiteral;

public class InstanceProvider<T> implements InjectableReferenceProvider<Instance<T>> {

    private final Class<T> beanType;
    private final Set<Annotation> qualifiers;

    @SuppressWarnings("unchecked")
    public InstanceProvider(Type type, Set<Annotation> qualifiers, InjectableBean<?> targetBean, Set<Annotation> annotations,
            Member javaMember, int position) {
        // The point's type must be parameterized with a plain class as its first argument, as in
        // Instance<Foo>; a raw type fails the ParameterizedType cast, and a nested generic or
        // wildcard argument fails the Class cast.
        this.beanType = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        this.qualifiers = qualifiers;
    }

    @Override
    public Instance<T> get(CreationalContext<Instance<T>> creationalContext) {
        BeanContainer container = BeanContainer.current();
        // The container's beans carry only @Default and @Any.
        boolean matches = qualifiers.stream().allMatch(q -> q instanceof Any || q instanceof Default);
        return new Instance<T>() {
            // Each call runs container.instances again, so every method asks each matching
            // supplier anew; isAmbiguous followed by get obtains the instances twice.
            private List<T> beans() {
                // An empty qualifier set also matches, since allMatch is true on an empty stream;
                // a single other qualifier, such as @Named, makes every method see an empty list.
                return matches ? container.instances(beanType) : List.of();
            }

            public T get() {
                // Exactly one bean must match: none gives UnsatisfiedResolutionException, two or
                // more AmbiguousResolutionException.
                List<T> beans = beans();
                if (beans.isEmpty()) {
                    throw new UnsatisfiedResolutionException("No bean of " + beanType.getName());
                }
                if (beans.size() > 1) {
                    throw new AmbiguousResolutionException("More than one bean of " + beanType.getName());
                }
                return beans.get(0);
            }

            public Iterator<T> iterator() {
                return beans().iterator();
            }

            public boolean isUnsatisfied() {
                return beans().isEmpty();
            }

            public boolean isAmbiguous() {
                return beans().size() > 1;
            }

            public Instance<T> select(Annotation... qualifiers) {
                throw new UnsupportedOperationException();
            }

            public <U extends T> Instance<U> select(Class<U> subtype, Annotation... qualifiers) {
                throw new UnsupportedOperationException();
            }

            public <U extends T> Instance<U> select(TypeLiteral<U> subtype, Annotation... qualifiers) {
                throw new UnsupportedOperationException();
            }

            public void destroy(T instance) {
            }
        };
    }
}
