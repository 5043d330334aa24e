/*
 * Proxy subclass of PanacheEntity for Hibernate. Every overridden entity method, from equals and
 * hashCode to persist, delete and writeReplace, forwards to
 * ProxyConfiguration.InterceptorDispatcher.intercept. Each call passes the Method object captured
 * once in the static initializer, the call's arguments, a default return value, and the
 * interceptor set through $$_hibernate_set_interceptor. That interceptor field starts null, so it
 * has to be set before calls reach a real interceptor. Any Throwable coming back from the
 * dispatcher is rethrown unwrapped.
 */
package io.quarkus.hibernate.orm.panache;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class PanacheEntity$HibernateProxy$IHhlc00j extends PanacheEntity implements HibernateProxy, ProxyConfiguration {
  /**
   * Read on every proxied call. Null until $$_hibernate_set_interceptor stores a value.
   */
  private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

  /**
   * The Method fields are resolved once in the static block. Each proxied method passes its own
   * Method so the dispatcher knows which call it is handling.
   */
  private static final java.lang.reflect.Method persistMethod;

  private static final java.lang.reflect.Method getHibernateLazyInitializerMethod;

  private static final java.lang.reflect.Method toStringMethod;

  private static final java.lang.reflect.Method persistAndFlushMethod;

  private static final java.lang.reflect.Method equalsMethod;

  private static final java.lang.reflect.Method writeReplaceMethod;

  private static final java.lang.reflect.Method cloneMethod;

  private static final java.lang.reflect.Method hashCodeMethod;

  private static final java.lang.reflect.Method deleteMethod;

  private static final java.lang.reflect.Method isPersistentMethod;

  /**
   * Runs only PanacheEntity's constructor. The interceptor is attached afterwards.
   */
  public PanacheEntity$HibernateProxy$IHhlc00j() {
    super();
  }

  public boolean equals(Object object) {
    try {
      // false is the default result handed to the dispatcher. The cast unboxes whatever the
      // dispatcher returns, so that value must be a Boolean.
      return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.equalsMethod ,new Object[] {object}, false, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public int hashCode() {
    try {
      // The default here is 0, and the returned value is unboxed as an Integer.
      return (int) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.hashCodeMethod ,new Object[0], 0, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * clone declares only CloneNotSupportedException, but rethrow lets any other checked Throwable
   * through as well.
   */
  protected Object clone() throws CloneNotSupportedException {
    try {
      return ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.cloneMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void delete() {
    try {
      // Void methods pass null as the default and discard the dispatcher's result.
      ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.deleteMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void persistAndFlush() {
    try {
      ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.persistAndFlushMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public boolean isPersistent() {
    try {
      return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.isPersistentMethod ,new Object[0], false, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void persist() {
    try {
      ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.persistMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public String toString() {
    try {
      // Whatever the dispatcher returns is cast to String, so a value of another type fails here
      // with ClassCastException.
      return (String) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.toStringMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public java.lang.Object writeReplace() {
    try {
      return ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.writeReplaceMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public LazyInitializer getHibernateLazyInitializer() {
    try {
      // The dispatcher's result must be a LazyInitializer, or the cast throws.
      return (LazyInitializer) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntity$HibernateProxy$IHhlc00j.getHibernateLazyInitializerMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
    // A plain, unsynchronized write. Calls made before it pass a null interceptor.
    this.$$_hibernate_interceptor = interceptor;
  }

  // Rethrows any throwable, checked or not, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    try {
      // The persistence operations are looked up on PanacheEntityBase. getMethod sees only public
      // methods, including inherited ones.
      persistMethod = PanacheEntityBase.class.getMethod("persist");

      getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");

      // toString is resolved on PanacheEntity. In the PanacheEntityBase proxy below, it is
      // resolved on Object instead.
      toStringMethod = PanacheEntity.class.getMethod("toString");

      persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");

      equalsMethod = Object.class.getMethod("equals",Object.class);

      writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");

      // clone is protected on Object, so getDeclaredMethod is needed; getMethod returns only
      // public members.
      cloneMethod = Object.class.getDeclaredMethod("clone");

      hashCodeMethod = Object.class.getMethod("hashCode");

      deleteMethod = PanacheEntityBase.class.getMethod("delete");

      isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");

    } catch (Throwable e) {
      // The JVM wraps a lookup failure in ExceptionInInitializerError, which leaves this class
      // unusable.
      throw rethrow(e);
    }
  }
}
