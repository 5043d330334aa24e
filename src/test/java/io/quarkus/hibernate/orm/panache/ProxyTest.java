/*
 * Checks two Hibernate proxy classes of Panache entities. Before an interceptor is set, each
 * method returns a default of false, 0 or null. After $$_hibernate_set_interceptor, every call
 * goes to the interceptor, which receives the proxy as self along with the method and its
 * arguments.
 */
package io.quarkus.hibernate.orm.panache;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.proxy.ProxyConfiguration;
import org.junit.jupiter.api.Test;

class ProxyTest {

    @Test
    void eachCallGoesToTheInterceptorElseReturnsTheFallback() {
        for (PanacheEntityBase entity : List.of(new PanacheEntity$HibernateProxy$IHhlc00j(), new PanacheEntityBase$HibernateProxy$NSn8Hz6s())) {
            assertFalse(entity.isPersistent());
            // Without an interceptor even equals on the same object is false, so the proxy does
            // not fall back to identity.
            assertFalse(entity.equals(entity));
            assertEquals(0, entity.hashCode());
            assertNull(entity.toString());
            List<String> calls = new ArrayList<>();
            ((ProxyConfiguration) entity).$$_hibernate_set_interceptor((self, method, args) -> {
                assertSame(entity, self);
                // Records the method name followed by List.of(args), for example "equals[x]", so
                // the expected list also checks that arguments are passed through.
                calls.add(method.getName() + List.of(args));
                // Chooses the reply by return type: boolean methods get true and int methods get
                // 7. Any other type, such as void persist, gets null from the map lookup.
                return Map.of(boolean.class, true, int.class, 7).get(method.getReturnType());
            });
            assertTrue(entity.isPersistent());
            assertTrue(entity.equals("x"));
            assertEquals(7, entity.hashCode());
            entity.persist();
            entity.persistAndFlush();
            entity.delete();
            assertEquals(List.of("isPersistent[]", "equals[x]", "hashCode[]", "persist[]", "persistAndFlush[]", "delete[]"), calls);
        }
    }
}
