package com.pelridor.mahartv.features.base;

/**
 * Base interface that any class that wishes to be a view in the MVP pattern must implement.
 */
public interface MvpView {
}
