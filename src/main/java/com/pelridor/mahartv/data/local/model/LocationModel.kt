/*
 * Holds one latitude and longitude pair as mutable double values.
 */
package com.pelridor.mahartv.data.local.model

data class LocationModel(
    var lat :Double ,
    var long : Double
)
