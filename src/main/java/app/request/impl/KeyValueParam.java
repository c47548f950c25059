/*
 * A plain key and value pair used as a request parameter, with no validation and no setters.
 */
package app.request.impl;

import net.ellazo.NameValue;

public class KeyValueParam implements NameValue {
     private String key;
     private String value;

     public KeyValueParam(String key, String value) {
          this.key = key;
          this.value = value;
     }

     public String getKey() {
          return this.key;
     }

     public String getValue() {
          return this.value;
     }
}
