package kr.re.etri.did.data.ext;

import java.util.LinkedHashMap;

/**
 * Holds its entries by name, in the order they were put; written to JSON as one object.
 */
public class Device extends LinkedHashMap<String, Object> {
}
