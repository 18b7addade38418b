/*
 * Declares two private string constants, compiled under the JVM class name SeriesFragmentKt.
 */
@file:JvmName("SeriesFragmentKt")

package com.pelridor.mahartv.features.seriesfragment

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
