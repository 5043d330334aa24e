/*
 * Holds beans as (type, supplier) pairs in registration order and answers lookups by scanning for
 * types assignable to the one requested. Each new container becomes the process-wide current one.
 * Beans registered as InjectableBean are fetched through get with a fresh context on every lookup,
 * whereas applicationInstance creates one instance per bean and keeps it.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class BeanContainer {

    /**
     * Volatile so the container set by the latest constructor is visible to other threads.
     */
    private static volatile BeanContainer current;

    private final List<Map.Entry<Class<?>, Supplier<?>>> beans = new ArrayList<>();
    private final Map<InjectableBean<?>, Object> applicationContext = new ConcurrentHashMap<>();

    public BeanContainer() {
        current = this;
    }

    // The container of the last start.
    public static BeanContainer current() {
        return current;
    }

    public synchronized <T> void register(Class<T> type, Supplier<? extends T> supplier) {
        beans.add(Map.entry(type, supplier));
    }

    public synchronized void register(InjectableBean<?> bean) {
        for (Object type : bean.getTypes()) {
            if (type != Object.class) {
                // Each type except Object gets its own entry, so a bean with types Foo and FooImpl
                // is returned twice by instances(Foo.class).
                beans.add(Map.entry((Class<?>) type, () -> bean.get(new CreationalContextImpl<>())));
            }
        }
    }

    public synchronized <T> List<T> instances(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Class<?>, Supplier<?>> bean : beans) {
            // Subtypes match: after register(ArrayList.class, s), instances(List.class) includes
            // s.get(); every match calls its supplier again.
            if (type.isAssignableFrom(bean.getKey())) {
                found.add(type.cast(bean.getValue().get()));
            }
        }
        return found;
    }

    public <T> T instance(Class<T> type) {
        List<T> found = instances(type);
        // The first match in registration order, or null when none matches.
        return found.isEmpty() ? null : found.get(0);
    }

    // The one instance of an application-scoped bean, created on first use.
    @SuppressWarnings("unchecked")
    public <T> T applicationInstance(InjectableBean<T> bean) {
        // computeIfAbsent on the ConcurrentHashMap runs create at most once per bean key, even
        // when first calls race.
        return (T) applicationContext.computeIfAbsent(bean, b -> b.create(new CreationalContextImpl<>()));
    }
}
