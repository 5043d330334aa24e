/*
 * Proxy subclass of PanacheEntityBase for Hibernate, built the same way as the PanacheEntity proxy
 * above. Each overridden method calls ProxyConfiguration.InterceptorDispatcher.intercept with a
 * Method resolved once in the static initializer, the call's arguments, a default result, and the
 * interceptor stored by $$_hibernate_set_interceptor. Until that setter runs, the interceptor
 * passed along is null. Any Throwable coming back from the dispatcher is rethrown unwrapped,
 * whether checked or not.
 */
package io.quarkus.hibernate.orm.panache;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class PanacheEntityBase$HibernateProxy$NSn8Hz6s extends PanacheEntityBase implements HibernateProxy, ProxyConfiguration {
  /**
   * Set only by $$_hibernate_set_interceptor and read on every proxied call.
   */
  private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

  /**
   * Static Method handles, resolved once when the class initializes. Each is passed to the
   * dispatcher by the method it stands for.
   */
  private static final java.lang.reflect.Method toStringMethod;

  private static final java.lang.reflect.Method persistMethod;

  private static final java.lang.reflect.Method getHibernateLazyInitializerMethod;

  private static final java.lang.reflect.Method persistAndFlushMethod;

  private static final java.lang.reflect.Method equalsMethod;

  private static final java.lang.reflect.Method writeReplaceMethod;

  private static final java.lang.reflect.Method cloneMethod;

  private static final java.lang.reflect.Method hashCodeMethod;

  private static final java.lang.reflect.Method deleteMethod;

  private static final java.lang.reflect.Method isPersistentMethod;

  /**
   * Only the superclass constructor runs here; the interceptor is attached later.
   */
  public PanacheEntityBase$HibernateProxy$NSn8Hz6s() {
    super();
  }

  public boolean equals(Object object) {
    try {
      // The single argument travels in a one-element array. false is the default result, and the
      // returned value is unboxed, so it must be a Boolean.
      return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.equalsMethod ,new Object[] {object}, false, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public String toString() {
    try {
      // The dispatcher's result is cast to String, and a value of another type throws
      // ClassCastException.
      return (String) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.toStringMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public int hashCode() {
    try {
      // 0 is the default, and the result is unboxed as an Integer.
      return (int) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.hashCodeMethod ,new Object[0], 0, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Although only CloneNotSupportedException is declared, rethrow lets any Throwable escape.
   */
  protected Object clone() throws CloneNotSupportedException {
    try {
      return ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.cloneMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void delete() {
    try {
      // Void methods like this one pass null as the default and ignore what the dispatcher
      // returns.
      ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.deleteMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void persistAndFlush() {
    try {
      ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.persistAndFlushMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public boolean isPersistent() {
    try {
      // Like equals, this passes false as the default and requires a Boolean result.
      return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.isPersistentMethod ,new Object[0], false, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void persist() {
    try {
      ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.persistMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public java.lang.Object writeReplace() {
    try {
      // The result is returned as a plain Object, with no cast.
      return ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.writeReplaceMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public LazyInitializer getHibernateLazyInitializer() {
    try {
      // The result must be a LazyInitializer, or the cast fails.
      return (LazyInitializer) ProxyConfiguration.InterceptorDispatcher.intercept(this, PanacheEntityBase$HibernateProxy$NSn8Hz6s.getHibernateLazyInitializerMethod ,new Object[0], null, this.$$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
    // An unsynchronized store that replaces any earlier interceptor.
    this.$$_hibernate_interceptor = interceptor;
  }

  // Rethrows any throwable, checked or not, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    try {
      // Here toString is resolved on Object, whereas the PanacheEntity proxy resolves it on
      // PanacheEntity.
      toStringMethod = Object.class.getMethod("toString");

      // getMethod finds public methods only, including inherited ones, so these persistence
      // operations must be public on PanacheEntityBase.
      persistMethod = PanacheEntityBase.class.getMethod("persist");

      getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");

      persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");

      equalsMethod = Object.class.getMethod("equals",Object.class);

      writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");

      // getDeclaredMethod is required because clone is protected on Object.
      cloneMethod = Object.class.getDeclaredMethod("clone");

      hashCodeMethod = Object.class.getMethod("hashCode");

      deleteMethod = PanacheEntityBase.class.getMethod("delete");

      isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");

    } catch (Throwable e) {
      // A failed lookup surfaces from class initialization wrapped in ExceptionInInitializerError,
      // and later uses of the class fail too.
      throw rethrow(e);
    }
  }
}
