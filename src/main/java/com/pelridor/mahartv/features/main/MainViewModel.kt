/*
 * Declares a ViewModel subclass that holds no state and adds no behaviour.
 */
package com.pelridor.mahartv.features.main

import androidx.lifecycle.ViewModel

class MainViewModel: ViewModel() {
}
