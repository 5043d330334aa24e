/*
 * Starts the application through Main.start() under different system properties and checks the
 * result. It covers LDAP-backed logins and their roles, roles taken from a claim name or from a
 * registered RoleDecoder bean, and a bean proxy that creates one instance. It also covers Flyway
 * with migration off, the message of a failing start step, and persisting and deleting a Panache
 * entity. One in-memory LDAP directory serves the whole class, and the properties each test sets
 * are cleared after it.
 */
package io.quarkus.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.elytron.security.runtime.DefaultRoleDecoder;
import io.quarkus.elytron.security.runtime.DefaultRoleDecoder_Bean;
import io.quarkus.elytron.security.runtime.PasswordIdentityProvider;
import io.quarkus.hibernate.orm.panache.PanacheEntity;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.enterprise.context.spi.CreationalContext;
import javax.persistence.Entity;

import org.flywaydb.core.Flyway;
import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.wildfly.security.authz.AuthorizationIdentity;
import org.wildfly.security.authz.MapAttributes;
import org.wildfly.security.authz.RoleDecoder;
import org.wildfly.security.authz.Roles;

class StartupTest {

    /**
     * Shared by every test: started once before them all and shut down after them.
     */
    static InMemoryDirectoryServer directory;

    @Entity(name = "Item")
    public static class Item extends PanacheEntity {
        public String name;
    }

    @BeforeAll
    static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=pim,dc=example");
        // Port 0 lets the listener pick a free port, which getListenPort reads back below.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        directory = new InMemoryDirectoryServer(config);
        // The true argument clears the directory before the LDIF entries load, and loading
        // finishes before the server accepts connections.
        directory.importFromLDIF(true, "stubs/directory.ldif");
        directory.startListening();
        System.setProperty("quarkus.security.ldap.url", "ldap://localhost:" + directory.getListenPort());
    }

    @AfterAll
    static void stopDirectory() {
        directory.shutDown(true);
    }

    @AfterEach
    void clearSettings() {
        // Removes each property a test may set, so one test's settings do not leak into the next
        // start; the LDAP URL is kept.
        List.of("quarkus.security.roles-claim-name", "quarkus.datasource.jdbc.url", "quarkus.flyway.migrate-at-start",
                "quarkus.hibernate-orm.entities", "quarkus.hibernate-orm.database.generation").forEach(System::clearProperty);
    }

    /**
     * Returns the role set from authenticate; the tests below expect null when a login fails.
     */
    static Set<String> login(BeanContainer container, String user, String password) throws Exception {
        return container.instance(PasswordIdentityProvider.class).authenticate(user, password);
    }

    @Test
    void eachRealmLogsInItsUsersThroughTheDomain() throws Exception {
        BeanContainer container = Main.start();
        // Each user gets a role of its own plus the shared user role.
        assertEquals(Set.of("admin", "user"), login(container, "alice", "alicepw"));
        assertEquals(Set.of("editor", "user"), login(container, "bob", "bobpw"));
        assertEquals(Set.of("auditor", "user"), login(container, "carol", "carolpw"));
        // A wrong password, an unknown user and an empty password all give null rather than an
        // exception.
        assertNull(login(container, "alice", "bobpw"));
        assertNull(login(container, "nobody", "alicepw"));
        assertNull(login(container, "bob", ""));
        assertNull(login(container, "carol", ""));
    }

    @Test
    void rolesComeFromTheClaimNameOrTheRoleDecoderBean() throws Exception {
        // A claim name the users lack makes alice's login succeed with an empty set rather than
        // null.
        System.setProperty("quarkus.security.roles-claim-name", "other");
        BeanContainer container = Main.start();
        assertEquals(Set.of(), login(container, "alice", "alicepw"));
        // Registering a RoleDecoder after start replaces bob's roles with the decoder's output, so
        // the bean takes precedence over the claim name.
        container.register(RoleDecoder.class, () -> identity -> Roles.of("decoded"));
        assertEquals(Set.of("decoded"), login(container, "bob", "bobpw"));
    }

    @Test
    void beanGivesOneProxyOverOneInstance() {
        AtomicInteger created = new AtomicInteger();
        // The decoder reads roles from the groups attribute, which matches the identity built
        // below.
        InjectableReferenceProvider<String> config = context -> "groups";
        // The subclass counts how often create runs while keeping its behaviour.
        DefaultRoleDecoder_Bean bean = new DefaultRoleDecoder_Bean(() -> config) {
            @Override
            public DefaultRoleDecoder create(CreationalContext context) {
                created.incrementAndGet();
                return super.create(context);
            }
        };
        new BeanContainer();
        DefaultRoleDecoder proxy = bean.get(null);
        // Repeated get calls return the same proxy object.
        assertSame(proxy, bean.get(null));
        AuthorizationIdentity identity = AuthorizationIdentity.basicIdentity(new MapAttributes(Map.of("groups", Set.of("a"))));
        assertTrue(proxy.decodeRoles(identity).contains("a"));
        proxy.decodeRoles(identity);
        // Two decodeRoles calls through the proxy made only one DefaultRoleDecoder, so the
        // instance is created once and reused.
        assertEquals(1, created.get());
    }

    @Test
    void nothingIsMigratedWithMigrateAtStartOff() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while no connection is open.
        System.setProperty("quarkus.datasource.jdbc.url", "jdbc:h2:mem:off;DB_CLOSE_DELAY=-1");
        System.setProperty("quarkus.flyway.migrate-at-start", "false");
        // With migration off, Flyway reports no applied migrations.
        assertEquals(0, Main.start().instance(Flyway.class).info().applied().length);
    }

    @Test
    void failingStartNamesItsStep() {
        // IFEXISTS=TRUE makes H2 refuse to create the missing file database, so opening it fails.
        System.setProperty("quarkus.datasource.jdbc.url", "jdbc:h2:./target/missing;IFEXISTS=TRUE");
        Exception e = assertThrows(IllegalStateException.class, Main::start);
        // The failure message must name the build step that threw, and it is passed as the
        // assertion text to aid diagnosis.
        assertTrue(e.getMessage().contains("FlywayProcessor.createBeansAndStartActions"), e.getMessage());
    }

    @Test
    void entityIsPersistedFoundAndDeleted() {
        // Registers this test's own entity class, and the next property makes Hibernate create its
        // table at start.
        System.setProperty("quarkus.hibernate-orm.entities", Item.class.getName());
        System.setProperty("quarkus.hibernate-orm.database.generation", "create");
        BeanContainer container = Main.start();
        Session session = container.instance(Session.class);
        Item item = new Item();
        item.name = "pen";
        // persistAndFlush runs inside this transaction on the container's Session.
        session.beginTransaction();
        item.persistAndFlush();
        assertTrue(item.isPersistent());
        session.getTransaction().commit();
        // A second session is fetched for the lookup and delete, in a new transaction.
        session = container.instance(Session.class);
        session.beginTransaction();
        Item found = session.get(Item.class, item.id);
        assertEquals("pen", found.name);
        found.delete();
        // After delete the entity reports that it is not persistent, even before commit.
        assertFalse(found.isPersistent());
        session.getTransaction().commit();
    }
}
