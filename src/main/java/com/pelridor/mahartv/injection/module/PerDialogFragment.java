/*
 * Runtime-retained scope for bindings kept for the life of one dialog fragment's component.
 */
package com.pelridor.mahartv.injection.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerDialogFragment {
}
