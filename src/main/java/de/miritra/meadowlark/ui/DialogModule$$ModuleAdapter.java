/*
 * Registers DialogModule's two AlertDialog providers with Dagger, each under its own qualifier
 * key. Each provider asks the linker for the activity Context when the graph is linked, then
 * builds a new dialog with it on every get. The dialogs therefore only work in a graph that also
 * contains ActivityModule.
 */
package de.miritra.meadowlark.ui;

import android.app.AlertDialog;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Written by hand in the form of DomainModule$$ModuleAdapter. Each dialog is keyed by its
 * qualifier, as MainActivity$$InjectAdapter requests it.
 */
public final class DialogModule$$ModuleAdapter extends ModuleAdapter<DialogModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};
    /**
     * This is the same key ActivityModule$$ModuleAdapter contributes. If the two strings drift
     * apart, linking finds no binding for the dialogs' Context.
     */
    private static final String ACTIVITY_CONTEXT = "@de.miritra.meadowlark.di.ActivityContext()/android.content.Context";

    public DialogModule$$ModuleAdapter() {
        super(DialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    /**
     * DialogModule has a no-argument constructor, so Dagger can create this module itself, unlike
     * ActivityModule.
     */
    @Override public DialogModule newModule() {
        return new DialogModule();
    }

    @Override public void getBindings(BindingsGroup map, DialogModule module) {
        // Two qualifiers on the same AlertDialog type keep these bindings apart; without them the
        // two keys would collide.
        map.contributeProvidesBinding("@de.miritra.meadowlark.ui.NotLoggedInDialog()/android.app.AlertDialog", new ProvideNotLoggedInDialogProvidesAdapter(module));
        map.contributeProvidesBinding("@de.miritra.meadowlark.ui.NoConnectionDialog()/android.app.AlertDialog", new ProvideNoConnectionDialogProvidesAdapter(module));
    }

    public static final class ProvideNotLoggedInDialogProvidesAdapter extends ProvidesBinding<AlertDialog> implements Provider<AlertDialog> {
        private final DialogModule module;
        private Binding<Context> context;

        public ProvideNotLoggedInDialogProvidesAdapter(DialogModule module) {
            super("@de.miritra.meadowlark.ui.NotLoggedInDialog()/android.app.AlertDialog", false, "de.miritra.meadowlark.ui.DialogModule", "provideNotLoggedInDialog");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Runs when the graph links, before any get. context is therefore null only if get is
            // called on an unlinked binding.
            context = (Binding<Context>) linker.requestBinding(ACTIVITY_CONTEXT, DialogModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reporting the Context binding lets the graph check and link it together with this
            // provider.
            getBindings.add(context);
        }

        @Override
        public AlertDialog get() {
            // Nothing is cached: every injection of @NotLoggedInDialog gets a freshly built
            // dialog.
            return module.provideNotLoggedInDialog(context.get());
        }
    }

    public static final class ProvideNoConnectionDialogProvidesAdapter extends ProvidesBinding<AlertDialog> implements Provider<AlertDialog> {
        private final DialogModule module;
        private Binding<Context> context;

        public ProvideNoConnectionDialogProvidesAdapter(DialogModule module) {
            super("@de.miritra.meadowlark.ui.NoConnectionDialog()/android.app.AlertDialog", false, "de.miritra.meadowlark.ui.DialogModule", "provideNoConnectionDialog");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Resolves the same activity Context as the not-logged-in provider.
            context = (Binding<Context>) linker.requestBinding(ACTIVITY_CONTEXT, DialogModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(context);
        }

        @Override
        public AlertDialog get() {
            // Like the other provider, this builds a new dialog on each call.
            return module.provideNoConnectionDialog(context.get());
        }
    }
}
