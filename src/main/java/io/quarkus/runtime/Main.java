/*
 * Starts the runtime and authenticates users given on the command line. start loads config,
 * creates the bean container, registers the role decoder and the identity provider, stores the
 * container in a StartupContext, runs the startup tasks in array order, then registers the Flyway,
 * session factory and session suppliers the tasks leave in the context. main then looks up the
 * identity provider and prints the outcome for each pair.
 */
package io.quarkus.runtime;

import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.deployment.steps.ElytronDeploymentProcessor$build_1720347412;
import io.quarkus.deployment.steps.ElytronDeploymentProcessor$identityManager_1083663394;
import io.quarkus.deployment.steps.ElytronDeploymentProcessor$loadRealm_1854033922;
import io.quarkus.deployment.steps.ElytronPropertiesProcessor$configureFileRealmAuthConfig1255023268;
import io.quarkus.deployment.steps.ElytronSecurityJdbcProcessor$configureJdbcRealmAuthConfig_173765586;
import io.quarkus.deployment.steps.ElytronSecurityLdapProcessor$configureLdapRealmAuthConfig1882363507;
import io.quarkus.deployment.steps.FlywayProcessor$createBeansAndStartActions_1520831253;
import io.quarkus.deployment.steps.HibernateOrmCdiProcessor$generateDataSourceBeans_560149093;
import io.quarkus.elytron.security.runtime.DefaultRoleDecoder;
import io.quarkus.elytron.security.runtime.DefaultRoleDecoder_Bean;
import io.quarkus.elytron.security.runtime.PasswordIdentityProvider;
import io.quarkus.runtime.generated.Config;

import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.flywaydb.core.Flyway;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class Main {

    // Authenticates each `user password` pair of the arguments through the identity provider.
    public static void main(String[] args) throws Exception {
        PasswordIdentityProvider identityProvider = start().instance(PasswordIdentityProvider.class);
        // Arguments are read in pairs: user1 pw1 user2 pw2 checks two users, and with an odd count
        // the last argument is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) {
            Set<String> roles = identityProvider.authenticate(args[i], args[i + 1]);
            System.out.println(args[i] + ": " + (roles == null ? "authentication failed" : "roles " + roles));
        }
    }

    @SuppressWarnings("unchecked")
    public static BeanContainer start() {
        // Runs first so the realm settings are in place before any task runs.
        Config.load();
        // Constructing it makes it BeanContainer.current(), which other classes use for their
        // lookups.
        BeanContainer container = new BeanContainer();
        // Answers a @ConfigProperty injection point from Config: its name, else the default value.
        InjectableReferenceProvider<String> configProperty = creationalContext -> {
            // Works only inside CurrentInjectionPointProvider.get, which sets the current point;
            // findFirst().get() throws when that point has no ConfigProperty qualifier.
            ConfigProperty property = (ConfigProperty) CurrentInjectionPointProvider.current().getQualifiers().stream()
                    .filter(ConfigProperty.class::isInstance).findFirst().get();
            return Config.get(property.name(), property.defaultValue());
        };
        // Must come before the next line, which looks up a DefaultRoleDecoder in the container.
        container.register(new DefaultRoleDecoder_Bean(() -> configProperty));
        PasswordIdentityProvider identityProvider = new PasswordIdentityProvider(container.instance(DefaultRoleDecoder.class));
        // The constant supplier makes each lookup return this same object, so a domain set on it
        // later is seen by main.
        container.register(PasswordIdentityProvider.class, () -> identityProvider);
        StartupContext context = new StartupContext();
        context.putValue("proxykey112", container);
        StartupTask[] tasks = {
            new FlywayProcessor$createBeansAndStartActions_1520831253(),
            new HibernateOrmCdiProcessor$generateDataSourceBeans_560149093(),
            new ElytronPropertiesProcessor$configureFileRealmAuthConfig1255023268(),
            new ElytronDeploymentProcessor$loadRealm_1854033922(),
            new ElytronSecurityLdapProcessor$configureLdapRealmAuthConfig1882363507(),
            new ElytronSecurityJdbcProcessor$configureJdbcRealmAuthConfig_173765586(),
            new ElytronDeploymentProcessor$build_1720347412(),
            new ElytronDeploymentProcessor$identityManager_1083663394()
        };
        // Tasks run in array order; the first failure stops start and is rethrown with the step
        // name last set on the context.
        for (StartupTask task : tasks) {
            try {
                task.deploy(context);
            } catch (RuntimeException e) {
                throw new IllegalStateException("Startup step " + context.getCurrentBuildStepName() + " failed", e);
            }
        }
        // These suppliers come from the context only after the tasks have run, so until start
        // returns, lookups of Flyway, SessionFactory or Session find nothing.
        container.register(Flyway.class, (Supplier<Flyway>) context.getValue("proxykey79"));
        container.register(SessionFactory.class, (Supplier<SessionFactory>) context.getValue("proxykey89"));
        container.register(Session.class, (Supplier<Session>) context.getValue("proxykey90"));
        return container;
    }
}
