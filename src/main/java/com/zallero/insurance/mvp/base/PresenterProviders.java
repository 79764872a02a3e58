/*
 * Builds a screen's presenters once, by reflection, when the providers object is constructed. The
 * classes named by @RequiresPresenter come first, then those named by @CreatePresenter. Next, each
 * @InjectPresenter field in the class and its superclasses gets a presenter, reusing one already
 * created if its class matches exactly. PresenterDispatch then iterates the resulting list, and
 * getPresenter reads it by index.
 */
package com.zallero.insurance.mvp.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zallero.insurance.mvp.annotation.CreatePresenter;
import com.zallero.insurance.mvp.annotation.InjectPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates a screen's presenters: first those named by @RequiresPresenter / @CreatePresenter on the
 * class, then one for each @InjectPresenter field (a field whose type is already created gets that
 * same instance).
 */
public class PresenterProviders {

    private final List<BasePresenter> presenters = new ArrayList<>();

    private PresenterProviders(Object owner) {
        Class<?> type = owner.getClass();
        RequiresPresenter requires = type.getAnnotation(RequiresPresenter.class);
        if (requires != null) {
            for (Class<? extends BasePresenter> c : requires.presenter()) {
                presenters.add(newPresenter(c));
            }
        }
        CreatePresenter create = type.getAnnotation(CreatePresenter.class);
        if (create != null) {
            for (Class<? extends BasePresenter> c : create.presenter()) {
                presenters.add(newPresenter(c));
            }
        }
        // Walks from the concrete class up through each superclass, stopping before Object, so
        // @InjectPresenter fields declared in a base screen are filled as well.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(InjectPresenter.class) == null) {
                    continue;
                }
                // Reuse is by exact class: a FooPresenter field gets the FooPresenter created from
                // an annotation, and two fields of that type share one instance. A field typed as
                // a supertype gets a new instance of its own.
                BasePresenter presenter = find(field.getType());
                if (presenter == null) {
                    // asSubclass throws ClassCastException when an annotated field's type is not a
                    // BasePresenter.
                    presenter = newPresenter(field.getType().asSubclass(BasePresenter.class));
                    presenters.add(presenter);
                }
                try {
                    field.setAccessible(true);
                    field.set(owner, presenter);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static PresenterProviders ofActivity(Activity activity) {
        return new PresenterProviders(activity);
    }

    public static PresenterProviders ofFragment(Fragment fragment) {
        return new PresenterProviders(fragment);
    }

    private BasePresenter find(Class<?> type) {
        for (BasePresenter p : presenters) {
            if (p.getClass() == type) {
                return p;
            }
        }
        return null;
    }

    /**
     * Requires an accessible no-argument constructor; a failure becomes an IllegalStateException
     * that names the class, raised while the screen builds its presenters.
     */
    private static BasePresenter newPresenter(Class<? extends BasePresenter> type) {
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("can't create " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P getPresenter(int index) {
        // Indexes follow creation order. For example, with one presenter, getPresenter(0) returns
        // it and getPresenter(1) returns null rather than throwing.
        return index < presenters.size() ? (P) presenters.get(index) : null;
    }

    /**
     * Package-private and returns the live list, which PresenterDispatch iterates.
     */
    List<BasePresenter> getPresenters() {
        return presenters;
    }
}
