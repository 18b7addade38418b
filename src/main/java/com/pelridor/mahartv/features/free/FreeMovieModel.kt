/*
 * Declares FreeMovieModel, an abstract class with no members or body.
 */
package com.pelridor.mahartv.features.free

abstract class FreeMovieModel
