// Stand-in for ARouter's @Route (com.alibaba:arouter-annotation): kept at run time so ARouter.init can read it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only path; ARouter's also has group, name, extras and priority.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /** The route path, e.g. "/login/phoneCode". */
    String path();
}
