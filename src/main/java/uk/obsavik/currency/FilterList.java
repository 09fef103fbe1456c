/*
 * Precomputes search keys from a currency list: codes in input order, and a map from full name to
 * code. Two currencies with the same full name keep only the later code.
 */
package uk.obsavik.currency;

import java.util.ArrayList;
import java.util.HashMap;

import uk.obsavik.currency.utils.Currency;

public class FilterList {

    public ArrayList<String> codes;
    public HashMap<String, String> namesToCodes;

    public FilterList(ArrayList<Currency> currencies) {
        codes = new ArrayList<>();
        namesToCodes = new HashMap<>();
        for (Currency currency: currencies) {
            codes.add(currency.getCode());
            namesToCodes.put(currency.getFullName(), currency.getCode());
        }
        System.out.println("Added "+codes.size());
    }
}
