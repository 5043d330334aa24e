/*
 * Gives entities persist, delete and state checks against the session that the container supplies.
 */
package io.quarkus.hibernate.orm.panache;

import io.quarkus.arc.runtime.BeanContainer;

import javax.persistence.MappedSuperclass;

import org.hibernate.Session;

// Acts on the current session of the Session bean.
@MappedSuperclass
public abstract class PanacheEntityBase {

    private static Session session() {
        // Looked up on each call, so it works only after start has registered Session, and it
        // yields the current thread's session.
        return BeanContainer.current().instance(Session.class);
    }

    public void persist() {
        session().persist(this);
    }

    public void persistAndFlush() {
        // persist and flush each fetch the session again; with the thread context both reach the
        // thread's current session.
        persist();
        session().flush();
    }

    public void delete() {
        session().delete(this);
    }

    public boolean isPersistent() {
        return session().contains(this);
    }
}
