/*
 * Pairs a dialog name with whether that dialog's work is still in progress.
 */
package com.pelridor.mahartv.data.local

data class InProgressDialog(val dialogName: String,val inProgress : Boolean)
