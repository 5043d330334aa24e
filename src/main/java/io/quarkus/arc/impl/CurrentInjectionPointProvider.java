/*
 * Wraps another provider so that, while the delegate runs, the injection point it serves is
 * visible on the current thread through current(). The constructor fixes the point's type,
 * qualifiers and member. get publishes the point in a thread-local, calls the delegate, then
 * restores whatever was there before. Main's config provider reads the qualifiers this way to find
 * its property name.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.Annotated;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.InjectionPoint;

public class CurrentInjectionPointProvider<T> implements InjectableReferenceProvider<T> {

    /**
     * Per thread, so injections running on different threads never see each other's points.
     */
    private static final ThreadLocal<InjectionPoint> CURRENT = new ThreadLocal<>();

    private final Supplier<InjectableReferenceProvider<T>> delegateSupplier;
    private final InjectionPoint injectionPoint;

    public CurrentInjectionPointProvider(InjectableBean<?> bean, Supplier<InjectableReferenceProvider<T>> delegateSupplier,
            Type type, Set<Annotation> qualifiers, Set<Annotation> annotations, Member member, int position) {
        this.delegateSupplier = delegateSupplier;
        this.injectionPoint = new InjectionPoint() {
            public Type getType() {
                return type;
            }

            public Set<Annotation> getQualifiers() {
                return qualifiers;
            }

            public Bean<?> getBean() {
                return null;
            }

            public Member getMember() {
                return member;
            }

            public Annotated getAnnotated() {
                return null;
            }

            public boolean isDelegate() {
                return false;
            }

            public boolean isTransient() {
                return false;
            }
        };
    }

    // The injection point whose value is being asked for on this thread.
    public static InjectionPoint current() {
        // Null when no get is running on this thread, because the thread-local starts empty and
        // each get restores the earlier value.
        return CURRENT.get();
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        // Saving the previous value lets nested lookups restore the outer point: if resolving A's
        // value injects B, current() shows B inside and A again once B's delegate returns.
        InjectionPoint previous = CURRENT.get();
        CURRENT.set(injectionPoint);
        try {
            // The delegate is taken from the supplier on every call, so it can be bound after this
            // wrapper is built.
            return delegateSupplier.get().get(creationalContext);
        } finally {
            // In finally so that a delegate that throws does not leave its point set on the
            // thread.
            CURRENT.set(previous);
        }
    }
}
