/*
 * Holds one currency's fixed details and its changing values, with a flag that turns true whenever
 * a display string is assigned.
 */
package uk.obsavik.currency.utils

import java.math.BigDecimal

class Currency(code: String, fullName: String, countryCode: String, decimalPlaces: Int, symbol: String) {
    var code: String = code
    var fullName: String = fullName
    var countryCode: String = countryCode
    var decimalPlaces: Int = decimalPlaces
    var symbol: String = symbol
    /**
     * Both values start at zero rather than null, even though their types allow null.
     */
    var USDValue: BigDecimal? = BigDecimal("0.0")
    var displayValue: BigDecimal? = BigDecimal("0.0")
    // Assigning a display string flags it as new
    var displayString: String? = null
        set(value) {
            // Nothing in this class sets the flag back to false, so code that reads the new
            // display string has to reset it.
            hasNewDisplay = true
            field = value
        }
    var hasNewDisplay: Boolean? = false

}
