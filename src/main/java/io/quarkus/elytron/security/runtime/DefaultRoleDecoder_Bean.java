/*
 * Describes to the CDI container an application-scoped DefaultRoleDecoder bean. The constructor
 * works out, once, how to supply the two injected fields: the groupsAttribute config property and
 * an Instance of RoleDecoder. create() builds a new DefaultRoleDecoder and fills both fields from
 * those suppliers. get() returns a shared client proxy wrapping this bean, not the instance
 * itself. Equality and hashing depend only on a fixed identifier string.
 */
package io.quarkus.elytron.security.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Any_Shared_AnnotationLiteral;
import javax.enterprise.inject.literal.InjectLiteral;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class DefaultRoleDecoder_Bean implements InjectableBean<DefaultRoleDecoder>, Supplier {
  /**
   * The bean types this bean can be resolved by. The constructor sets them to Object and
   * DefaultRoleDecoder and wraps them in a read-only view.
   */
  private final Set<Type> types;

  /**
   * Volatile so that a proxy published by one thread is seen fully built by other threads that
   * read it in proxy().
   */
  private volatile DefaultRoleDecoder_ClientProxy proxy;

  private final Supplier userInstancesSupplier;

  private final Supplier groupsAttributeSupplier;

  /**
   * Lazy creation without a lock: concurrent first calls can each build a proxy, and the one
   * written last is kept in the field.
   */
  private DefaultRoleDecoder_ClientProxy proxy() {
    DefaultRoleDecoder_ClientProxy proxy = this.proxy;
    if(proxy == null) {
      proxy = new DefaultRoleDecoder_ClientProxy(this);
      this.proxy = proxy;
    }
    return proxy;
  }

  /**
   * Classes are loaded through the thread context class loader. beanClassSupplier is passed only
   * to the config-property injection point provider.
   */
  public DefaultRoleDecoder_Bean(Supplier beanClassSupplier) {
    try {
      // Initialize supplier for injection point java.lang.String io.quarkus.elytron.security.runtime.DefaultRoleDecoder.groupsAttribute
      ClassLoader tccl = Thread.currentThread().getContextClassLoader();
      Set<Annotation> qualifiers = new HashSet();
      qualifiers.add(new ConfigProperty_Shared_AnnotationLiteral("groups","quarkus.security.roles-claim-name"));
      Set<Annotation> requiredQualifiers = new HashSet();
      requiredQualifiers.add(new ConfigProperty_Shared_AnnotationLiteral("groups","quarkus.security.roles-claim-name"));
      // Both qualifier sets carry the same config-property literal, naming the property and its
      // default. The required set also holds the @Inject literal.
      requiredQualifiers.add(InjectLiteral.INSTANCE);
      // Forcing the class to load by name means a missing class fails here, and the catch block
      // below rethrows the failure.
      Class fieldType = Class.forName("java.lang.String", true, tccl);
      Field javaMember = Reflections.findField(DefaultRoleDecoder.class, "groupsAttribute");
      CurrentInjectionPointProvider fieldSupplier = new CurrentInjectionPointProvider(this, beanClassSupplier , fieldType, qualifiers, requiredQualifiers, javaMember, -1);
      // Schedule injection into field: io.quarkus.elytron.security.runtime.DefaultRoleDecoder.groupsAttribute
      this.groupsAttributeSupplier = new FixedValueSupplier(fieldSupplier);

      // Initialize supplier for injection point javax.enterprise.inject.Instance<org.wildfly.security.authz.RoleDecoder> io.quarkus.elytron.security.runtime.DefaultRoleDecoder.userInstances
      Set<Annotation> qualifiers2 = new HashSet();
      // @Any lets this Instance match RoleDecoder beans whatever qualifiers they carry.
      qualifiers2.add(Any.Literal.INSTANCE);
      Type[] parameters = new Type[1];
      parameters[0] = Class.forName("org.wildfly.security.authz.RoleDecoder", true, tccl);
      // Builds the generic type Instance<RoleDecoder> from the raw Instance class and a
      // one-element type-argument array.
      ParameterizedTypeImpl fieldType2 = new ParameterizedTypeImpl(Class.forName("javax.enterprise.inject.Instance", true, tccl), parameters);
      Set<Annotation> requiredQualifiers2 = new HashSet();
      requiredQualifiers2.add(new Any_Shared_AnnotationLiteral());
      requiredQualifiers2.add(InjectLiteral.INSTANCE);
      Field javaMember2 = Reflections.findField(DefaultRoleDecoder.class , "userInstances");
      InstanceProvider fieldSupplier2 = new InstanceProvider(fieldType2, qualifiers2, this, requiredQualifiers2, javaMember2, -1);
      // Schedule injection into field: io.quarkus.elytron.security.runtime.DefaultRoleDecoder.userInstances
      this.userInstancesSupplier = new FixedValueSupplier(fieldSupplier2);

      Set types = new HashSet();
      types.add(Class.forName("java.lang.Object", true, tccl));
      types.add(Class.forName("io.quarkus.elytron.security.runtime.DefaultRoleDecoder", true, tccl));

      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable e) {
      // Any failure, including a checked ClassNotFoundException, escapes unwrapped through
      // rethrow, even though the constructor declares no throws clause.
      throw rethrow(e);
    }
  }

  public String getIdentifier() {
    // This string must match the one compared in equals.
    return "51a7ac2979dc9c464f644bf406e1247be1611ad3";
  }

  /**
   * As a Supplier, the bean supplies itself.
   */
  public Object get() {
    return this;
  }

  /**
   * Injects groupsAttribute first, then userInstances. Each provider is resolved under a child of
   * the given creational context. If the first injection fails, the second field is never set.
   */
  public DefaultRoleDecoder create(CreationalContext creationalContext) {
    DefaultRoleDecoder instance = new DefaultRoleDecoder();
    try {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)groupsAttributeSupplier.get();
      CreationalContextImpl ctx = CreationalContextImpl.child(provider, creationalContext);
      String value = (String)provider.get(ctx);
      instance.groupsAttribute = value;
    } catch(RuntimeException e) {
      // The wrapping message gives the field's full signature, so the error names the injection
      // point that failed.
      throw new RuntimeException("Error injecting java.lang.String io.quarkus.elytron.security.runtime.DefaultRoleDecoder.groupsAttribute", e);
    }
    try {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)userInstancesSupplier.get();
      CreationalContextImpl ctx = CreationalContextImpl.child(provider, creationalContext);
      Object value = provider.get(ctx);
      // Unlike groupsAttribute, this field is written through Reflections.writeField rather than
      // by direct assignment.
      Reflections.writeField(DefaultRoleDecoder.class, "userInstances", instance ,value);
    } catch(RuntimeException e) {
      throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<org.wildfly.security.authz.RoleDecoder> io.quarkus.elytron.security.runtime.DefaultRoleDecoder.userInstances", e);
    }
    return instance;
  }

  public DefaultRoleDecoder get(CreationalContext creationalContext) {
    // Ignores the creational context and always hands back the same lazily built proxy.
    return proxy();
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    return ApplicationScoped.class;
  }

  public Class getBeanClass() {
    return DefaultRoleDecoder.class;
  }

  /**
   * Equal to any InjectableBean reporting the same identifier, even one of another class. Null and
   * objects that are not beans are unequal.
   */
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(other == null) {
      return false;
    } else if(other instanceof InjectableBean) {
      return "51a7ac2979dc9c464f644bf406e1247be1611ad3".equals(((InjectableBean)other).getIdentifier());
    } else {
      return false;
    }
  }

  public int hashCode() {
    // A constant hash, so that all objects equal by identifier hash alike, as the equals contract
    // requires.
    return 1019889881;
  }

  // Rethrows any throwable, checked or not, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
