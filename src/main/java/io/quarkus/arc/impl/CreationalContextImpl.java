/*
 * Keeps dependent contexts in a tree: child hangs a new context under its parent, and release
 * clears that tree from the top down.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableReferenceProvider;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.spi.CreationalContext;

public class CreationalContextImpl<T> implements CreationalContext<T> {

    private final List<CreationalContextImpl<?>> children = new ArrayList<>();

    /**
     * The child is linked only when the parent is a CreationalContextImpl; under any other
     * CreationalContext it stays unlinked and must be released on its own.
     */
    public static <C> CreationalContextImpl<C> child(InjectableReferenceProvider<?> provider, CreationalContext<?> parent) {
        CreationalContextImpl<C> child = new CreationalContextImpl<>();
        if (parent instanceof CreationalContextImpl) {
            ((CreationalContextImpl<?>) parent).children.add(child);
        }
        return child;
    }

    @Override
    public void push(T incompleteInstance) {
    }

    @Override
    public void release() {
        // Children are released depth first and the list is then emptied, so a second release does
        // nothing.
        children.forEach(CreationalContextImpl::release);
        children.clear();
    }
}
