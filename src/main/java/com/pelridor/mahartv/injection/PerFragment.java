/*
 * Scope annotation, kept at runtime, for bindings tied to one fragment.
 */
package com.pelridor.mahartv.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
