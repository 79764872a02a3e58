/*
 * Class-level runtime annotation naming presenter classes to create; because it is @Inherited,
 * subclasses of an annotated screen get it too.
 */
package com.zallero.insurance.mvp.annotation;

import com.zallero.insurance.mvp.base.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Same as RequiresPresenter, under the name some screens use.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    /**
     * PresenterProviders creates these after any classes named by RequiresPresenter, so when both
     * annotations are present the RequiresPresenter ones take the lower getPresenter indexes.
     */
    Class<? extends BasePresenter>[] presenter();
}
