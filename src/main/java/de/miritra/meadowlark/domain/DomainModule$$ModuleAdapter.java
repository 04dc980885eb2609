/*
 * Registers each provider method of DomainModule with the Dagger 1 object graph under a string
 * key, so the graph can build SharedPreferences, its Editor, SecurePreferences and the three
 * repository interfaces. getBindings hands one adapter per method to the BindingsGroup. The linker
 * then calls each adapter's attach to look up the bindings it needs and reads them back through
 * getDependencies. After that, get calls the matching DomainModule method with the resolved
 * dependency. All six adapters made in one getBindings call hold the same DomainModule instance.
 */
package de.miritra.meadowlark.domain;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.miritra.meadowlark.domain.repository.MyConnectionRepository;
import de.miritra.meadowlark.domain.repository.MyDataRepository;
import de.miritra.meadowlark.domain.repository.MyLocalDataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;
import de.miritra.meadowlark.util.SecurePreferences;

import java.util.Set;

import javax.inject.Provider;

public final class DomainModule$$ModuleAdapter extends ModuleAdapter<DomainModule> {

    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public DomainModule$$ModuleAdapter() {
        // The empty arrays mean the module injects no types, has no static injections and includes
        // no modules. The flags false, false, true mean it overrides nothing, is not complete and
        // is a library, which matches the module annotation.
        super(DomainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    /**
     * The module has no fields, so any new instance behaves the same as a supplied one.
     */
    @Override public DomainModule newModule() {
        return new DomainModule();
    }

    /**
     * Keys are fully qualified class names, using the binary $ form for the nested Editor type. A
     * key here must equal the exact string another adapter passes to requestBinding, or the lookup
     * misses; the Editor adapter, for example, asks for android.content.SharedPreferences, which
     * is contributed here.
     */
    @Override public void getBindings(BindingsGroup map, DomainModule module) {
        map.contributeProvidesBinding("de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository", new ProvideConnectionRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("de.miritra.meadowlark.domain.repository.interfaces.DataRepository", new ProvideDataRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository", new ProvideLocalDataRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("de.miritra.meadowlark.util.SecurePreferences", new ProvideSecurePreferencesProvidesAdapter(module));
        map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
        map.contributeProvidesBinding("android.content.SharedPreferences$Editor", new ProvideSharedPreferencesEditorProvidesAdapter(module));
    }

    /**
     * The true singleton flag in the constructor makes the graph keep the first Editor it gets and
     * hand that same Editor to every consumer.
     */
    public static final class ProvideSharedPreferencesEditorProvidesAdapter extends ProvidesBinding<SharedPreferences.Editor> implements Provider<SharedPreferences.Editor> {
        private final DomainModule module;
        /**
         * Null until attach runs, so get must not be called before the graph is linked.
         */
        private Binding<SharedPreferences> sharedPreferences;

        public ProvideSharedPreferencesEditorProvidesAdapter(DomainModule module) {
            super("android.content.SharedPreferences$Editor", true, "de.miritra.meadowlark.domain.DomainModule", "provideSharedPreferencesEditor");
            this.module = module;
            // Marks this as a library binding, so the graph does not report it as an error if
            // nothing uses it during full validation.
            setLibrary(true);
        }

        @Override 
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Passes this adapter's class loader so the linker can load the binding for the
            // requested type, and names DomainModule as the class that requires it.
            sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DomainModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Listing the single dependency lets the graph check that it exists and detect cycles.
            // Nothing goes into injectMembersBindings because this binding does no member
            // injection.
            getBindings.add(sharedPreferences);
        }

        @Override
        public SharedPreferences.Editor get() {
            // The SharedPreferences binding is itself a singleton, so the Editor is always made
            // from the same preferences object.
            return module.provideSharedPreferencesEditor(sharedPreferences.get());
        }
    }

    public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
        private final DomainModule module;
        private Binding<Context> context;

        public ProvideSharedPreferencesProvidesAdapter(DomainModule module) {
            super("android.content.SharedPreferences", true, "de.miritra.meadowlark.domain.DomainModule", "provideSharedPreferences");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // The key is the plain Context type with no qualifier, and DomainModule provides no
            // Context of its own, so another module in the same graph must bind it.
            context = (Binding<Context>) linker.requestBinding("android.content.Context", DomainModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(context);
        }

        @Override
        public SharedPreferences get() {
            return module.provideSharedPreferences(context.get());
        }
    }

    public static final class ProvideSecurePreferencesProvidesAdapter extends ProvidesBinding<SecurePreferences> implements Provider<SecurePreferences> {
        private final DomainModule module;
        private Binding<Context> context;

        public ProvideSecurePreferencesProvidesAdapter(DomainModule module) {
            // Unlike the other five adapters, this one has its singleton flag set to false. So get
            // runs on every injection, and each consumer receives a new SecurePreferences.
            super("de.miritra.meadowlark.util.SecurePreferences", false, "de.miritra.meadowlark.domain.DomainModule", "provideSecurePreferences");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            context = (Binding<Context>) linker.requestBinding("android.content.Context", DomainModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(context);
        }

        @Override
        public SecurePreferences get() {
            return module.provideSecurePreferences(context.get());
        }
    }

    /**
     * The three repository adapters share one shape. Each requests the concrete class key rather
     * than the interface and returns that object typed as the interface, so consumers of the
     * interface get whatever the graph builds for the concrete class.
     */
    public static final class ProvideLocalDataRepositoryProvidesAdapter extends ProvidesBinding<LocalDataRepository> implements Provider<LocalDataRepository> {
        private final DomainModule module;
        private Binding<MyLocalDataRepository> repository;

        public ProvideLocalDataRepositoryProvidesAdapter(DomainModule module) {
            super("de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository", true, "de.miritra.meadowlark.domain.DomainModule", "provideLocalDataRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Resolved from whatever binding the graph holds for MyLocalDataRepository, since this
            // module contributes none for that class.
            repository = (Binding<MyLocalDataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.MyLocalDataRepository", DomainModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(repository);
        }

        @Override
        public LocalDataRepository get() {
            // Because the singleton flag is set, the graph calls this at most once and reuses the
            // result for every LocalDataRepository request.
            return module.provideLocalDataRepository(repository.get());
        }
    }

    public static final class ProvideDataRepositoryProvidesAdapter extends ProvidesBinding<DataRepository> implements Provider<DataRepository> {
        private final DomainModule module;
        private Binding<MyDataRepository> repository;

        public ProvideDataRepositoryProvidesAdapter(DomainModule module) {
            super("de.miritra.meadowlark.domain.repository.interfaces.DataRepository", true, "de.miritra.meadowlark.domain.DomainModule", "provideDataRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests the concrete class, so the linker has to find a separate binding for
            // MyDataRepository.
            repository = (Binding<MyDataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.MyDataRepository", DomainModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(repository);
        }

        @Override
        public DataRepository get() {
            return module.provideDataRepository(repository.get());
        }
    }

    public static final class ProvideConnectionRepositoryProvidesAdapter extends ProvidesBinding<ConnectionRepository> implements Provider<ConnectionRepository> {
        private final DomainModule module;
        private Binding<MyConnectionRepository> repository;

        public ProvideConnectionRepositoryProvidesAdapter(DomainModule module) {
            super("de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository", true, "de.miritra.meadowlark.domain.DomainModule", "provideConnectionRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // As with the other two repositories, this dependency is the concrete class, not the
            // ConnectionRepository interface being provided.
            repository = (Binding<MyConnectionRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.MyConnectionRepository", DomainModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(repository);
        }

        @Override
        public ConnectionRepository get() {
            return module.provideConnectionRepository(repository.get());
        }
    }
}
